package com.quabelix.com.Activity

import com.quabelix.com.R

/**
 * The privacy policy, from the string resources.
 */
class PrivacyAct : AgreeMentAct(R.string.privacy_title, R.string.privacy_content)
