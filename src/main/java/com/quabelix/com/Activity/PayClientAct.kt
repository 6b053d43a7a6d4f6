/*
 * Declares an activity with no behavior beyond its HoleBaseActivity base.
 */
package com.quabelix.com.Activity

import com.quabelix.com.Base.HoleBaseActivity

class PayClientAct :HoleBaseActivity(){
}
