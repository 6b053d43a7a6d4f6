/*
 * Serializable holder for one nullable access_token, which stays null until it is assigned.
 */
package com.quabelix.com.modle

import java.io.Serializable

class TokenBean:Serializable{
   var access_token:String? =null
}
