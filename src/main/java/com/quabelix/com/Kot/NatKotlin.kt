/*
 * Runs a scratch main that exercises local functions returning lambdas, a curried sum, null-safe
 * calls and data-class copy, printing each result.
 */
package com.quabelix.com.Kot

import android.text.TextUtils

import com.quabelix.com.modle.NlinkData

fun main() {
    fun each(ss: String): () -> Unit {
        return {
            print(ss)
        }

    }

    fun sum(x: Int): (Int) -> (Int) -> Int{
        return{y->
            {z->
                x+y+z
            }
        }
    }

    fun sub(dividend: Int, divisor: Int): Int {
        // Integer division truncates toward zero, so 7 / 2 gives 3, and a zero divisor throws
        // ArithmeticException.
        return dividend / divisor
    }

    NlinkData.data.postValue("insnk")
    val str: String? = null
    // Prints null, because ?. short-circuits on the null string.
    println(str?.length)
    println(TextUtils.isEmpty(str))

    println("notEmpty")
    val show = { i: Int -> println(i) }
    // show returns Unit, so this prints 1 and then kotlin.Unit.
    print(show(1))

    // x=1 and y=2 are captured, then the inner lambda returns 1+2+3 = 6.
    print(sum(1)(2)(3))

    var mols = Modle(2, an = animal(CF()))
    var modle = mols.copy(age = 2)
    // modle was copied before this assignment, so it keeps age 2 while mols shows 10, and both
    // reference the same animal.
    mols.age = 10
    println(mols.toString() + "modle")

    println(modle.toString() + "modl")
}
