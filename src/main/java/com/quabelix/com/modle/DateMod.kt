/*
 * Empty class with no members.
 */
package com.quabelix.com.modle

class DateMod
