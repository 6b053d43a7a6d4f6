/*
 * Parcelable record of four nullable strings and a boolean, written to and read from a Parcel
 * field by field.
 */
package com.quabelix.com.modle

import android.os.Parcel
import android.os.Parcelable

class CallModle():Parcelable  {
    var depName: String? = "";
    var person: String? = "";
    var time: String? = "";
    var count: String? = "";
    var isTrue=false
    /**
     * Reads must follow the exact order writeToParcel uses; swapping two lines would put each
     * value into the wrong field.
     */
    constructor(parcel: Parcel) : this() {
        depName = parcel.readString()
        person = parcel.readString()
        time = parcel.readString()
        count = parcel.readString()
        // The flag travels as one byte, 1 or 0; any non-zero byte reads back as true.
        isTrue = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(depName)
        parcel.writeString(person)
        parcel.writeString(time)
        parcel.writeString(count)
        parcel.writeByte(if (isTrue) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field Android looks up to rebuild
     * instances.
     */
    companion object CREATOR : Parcelable.Creator<CallModle> {
        override fun createFromParcel(parcel: Parcel): CallModle {
            return CallModle(parcel)
        }

        override fun newArray(size: Int): Array<CallModle?> {
            return arrayOfNulls(size)
        }
    }

}
