package com.quabelix.com.Activity

import com.quabelix.com.R

/**
 * The hospital's qualifications for its online services, from the string resources.
 */
class ZiZhiZhanShiAct : AgreeMentAct(R.string.zizhi_title, R.string.zizhi_content)
