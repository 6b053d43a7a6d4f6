/*
 * Declares an empty screen that only inherits HoleBaseActivity's behavior.
 */
package com.quabelix.com.Activity

import com.quabelix.com.Base.HoleBaseActivity

class DoctorVideoAct : HoleBaseActivity(){


}
