/*
 * Carries page-jump data, a payload Ob and a target Intent, through Java serialization. Ob goes
 * through default serialization, while the transient Intent is written after the default fields as
 * marshalled Parcel bytes and read back in that same order.
 */
package com.quabelix.com.modle

import android.content.Intent
import android.os.Parcel

import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * description: 页面跳转数据封装
 */
class JumpParm<T> : Serializable {
    var Ob: T? = null
    // Intent is Parcelable, not Serializable: it is written as the bytes of a Parcel.
    @Transient
    var toIntent: Intent? = null

    private fun writeObject(out: ObjectOutputStream) {
        out.defaultWriteObject()
        val parcel = Parcel.obtain()
        parcel.writeParcelable(toIntent, 0)
        out.writeObject(parcel.marshall())
        parcel.recycle()
    }

    private fun readObject(input: ObjectInputStream) {
        input.defaultReadObject()
        val bytes = input.readObject() as ByteArray
        val parcel = Parcel.obtain()
        parcel.unmarshall(bytes, 0, bytes.size)
        // Rewinds before reading, because unmarshall leaves the position at the end of the data.
        parcel.setDataPosition(0)
        toIntent = parcel.readParcelable(Intent::class.java.classLoader)
        parcel.recycle()
    }
}
