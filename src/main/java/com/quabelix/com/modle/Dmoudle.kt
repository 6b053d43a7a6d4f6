/*
 * Parcelable with no state: writeToParcel writes nothing and the Parcel constructor reads nothing,
 * so each round trip yields a fresh empty instance. CREATOR is the companion Android looks up to
 * rebuild it.
 */
package com.quabelix.com.modle

import android.os.Parcel
import android.os.Parcelable

class Dmoudle() :Parcelable{

    constructor(parcel: Parcel) : this()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }
    companion object CREATOR : Parcelable.Creator<Dmoudle> {
        override fun createFromParcel(parcel: Parcel): Dmoudle {
            return Dmoudle(parcel)
        }

        override fun newArray(size: Int): Array<Dmoudle?> {
            return arrayOfNulls(size)
        }
    }
}
