/*
 * A parcelable message record whose text, coordinate and size fields all start empty or zero.
 * writeToParcel writes every field in one fixed order, and the Parcel constructor reads them back
 * in that same order. CREATOR is the entry point Android's Parcelable machinery uses to rebuild
 * instances and arrays. clone uses Object.clone, so the copy holds the same field values as the
 * source.
 */
package com.hyphenate.easeui.model

import android.os.Parcel
import android.os.Parcelable

class MyEmssages() : Parcelable, Cloneable {

    var msgId: String=""
    var fromUser: String=""
    var toUser: String=""
    var url: String=""
    var addr: String=""
    var chatType: String=""
    var fileName: String=""
    var length: String=""
    var timestamp: String=""
    var msg: String=""
    var type: String=""
    var thumbnailUrl: String=""
    var security: String=""
    var lat:Double=0.0
    var lng:Double=0.0
    var fileLength:Long=0
    var height:Long=0
    var width:Long=0
    var thumbnailWidth:Long=0
    var thumbnailHeight:Long=0


    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    /**
     * The order of these writes is the whole wire format: a Parcel carries no field names, so the
     * constructor must read in exactly this sequence, and moving one line here without its partner
     * shifts every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(msgId)
        parcel.writeString(type)
        parcel.writeString(fromUser)
        parcel.writeString(toUser)
        parcel.writeString(url)

        parcel.writeDouble(lat)
        parcel.writeDouble(lng)
        parcel.writeString(addr)

        parcel.writeString(chatType)
        parcel.writeLong(fileLength)
        parcel.writeString(fileName)

        parcel.writeLong(height)
        parcel.writeLong(width)

        parcel.writeString(length)
        parcel.writeString(timestamp)
        parcel.writeString(msg)
        parcel.writeString(thumbnailUrl)
        parcel.writeString(security)
        parcel.writeLong(thumbnailWidth)
        parcel.writeLong(thumbnailHeight)
    }

    /**
     * Mirrors writeToParcel step for step; readString can return null, and Kotlin's toString on a
     * null gives the text "null" rather than an empty string.
     */
    constructor(parcel: Parcel) : this() {
        msgId = parcel.readString().toString()
        type = parcel.readString().toString()
        fromUser = parcel.readString().toString()
        toUser = parcel.readString().toString()
        url = parcel.readString().toString()

        lat = parcel.readDouble()
        lng = parcel.readDouble()
        addr = parcel.readString().toString()

        chatType = parcel.readString().toString()
        fileLength = parcel.readLong()
        fileName = parcel.readString().toString()

        height = parcel.readLong()
        width = parcel.readLong()

        length = parcel.readString().toString()
        timestamp = parcel.readString().toString()
        msg = parcel.readString().toString()
        thumbnailUrl = parcel.readString().toString()
        security = parcel.readString().toString()
        thumbnailWidth = parcel.readLong()
        thumbnailHeight= parcel.readLong()
    }

    /**
     * Zero declares that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the creator by the static name CREATOR, so the companion must keep that name.
     */
    companion object CREATOR : Parcelable.Creator<MyEmssages> {
        override fun createFromParcel(parcel: Parcel): MyEmssages {
            return MyEmssages(parcel)
        }

        override fun newArray(size: Int): Array<MyEmssages?> {
            // Parcel fills these null slots itself when reading typed arrays.
            return arrayOfNulls(size)
        }
    }


}
