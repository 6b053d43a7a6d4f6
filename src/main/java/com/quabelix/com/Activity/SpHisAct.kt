/*
 * Declares an activity that adds nothing to HoleBaseActivity.
 */
package com.quabelix.com.Activity

import com.quabelix.com.Base.HoleBaseActivity

class SpHisAct : HoleBaseActivity()
