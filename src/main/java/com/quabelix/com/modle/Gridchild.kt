/*
 * Carries five values between Android components as a Parcelable. writeToParcel writes two ints
 * and then three strings, and the Parcel constructor reads them back in exactly that order, so the
 * two must change together or values land in the wrong fields.
 */
package com.quabelix.com.modle

import android.os.Parcel
import android.os.Parcelable

class Gridchild() : Parcelable {
    var heigt: Int = 0
    var weight: Int = 0
    var con: String =""
    var time: String=""
    var name: String=""

    constructor(parcel: Parcel) : this() {
        heigt = parcel.readInt()
        weight = parcel.readInt()
        // A null read becomes the text "null" through toString(), keeping the property non-null.
        con = parcel.readString().toString()
        time = parcel.readString().toString()
        name = parcel.readString().toString()
    }

    override fun toString(): String {
        return "Gridchild(heigt=$heigt, weight=$weight, con='$con', time='$time', name='$name')"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(heigt)
        parcel.writeInt(weight)
        parcel.writeString(con)
        parcel.writeString(time)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up CREATOR to rebuild instances, and newArray returns slots filled with null.
     */
    companion object CREATOR : Parcelable.Creator<Gridchild> {
        override fun createFromParcel(parcel: Parcel): Gridchild {
            return Gridchild(parcel)
        }

        override fun newArray(size: Int): Array<Gridchild?> {
            return arrayOfNulls(size)
        }
    }
}
