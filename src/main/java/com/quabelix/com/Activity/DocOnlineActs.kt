/*
 * Declares another activity with no behaviour beyond HoleBaseActivity.
 */
package com.quabelix.com.Activity

import com.quabelix.com.Base.HoleBaseActivity

public class DocOnlineActs: HoleBaseActivity() {

}
