/*
 * Holds one media item's metadata in mutable, mostly nullable fields and moves it across Android
 * components through a Parcel. writeToParcel writes the fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. Equality and hashing
 * depend only on path, so two items with the same path match in lists and sets whatever their
 * selection, size or other fields hold.
 */
package com.ellevan.destiny.databean.mediapicker

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

/************
 * uri : content://media/external/file/272
 * path : /storage/sdcard0/Download/AndroidRequest.jar
 * folderId : 0
 * folderName : Download
 * duration: 320000
 * size : 15235
 * isSelected : false
 */

class MediaInfo() : Parcelable {
    /**
     * Kept as a string so it parcels with writeString; toUri turns it into a Uri on demand.
     */
    var uriStr: String? = null

    /** 文件路径 */
    var path: String? = null

    /** mime */
    var mime: String? = null

    /** 文件所属文件夹（选择器使用） */
    var folderId: Int? = null

    /** 文件所属文件夹名字 （选择器使用） */
    var folderName: String? = null

    /** 持续时间 */
    var duration: Long = 0

    var dateToken: Long = 0

    /** 文件大小 */
    var size: Long = 0

    /** 是否选中（选择器使用） */
    var isSelected: Boolean = false

    var width: Int? = null

    var height: Int? = null

    constructor(parcel: Parcel) : this() {
        uriStr = parcel.readString()
        path = parcel.readString()
        mime = parcel.readString()
        // readValue gives back null when writeValue wrote null, so an unknown folderId stays null
        // after the round trip.
        folderId = parcel.readValue(Int::class.java.classLoader) as? Int
        folderName = parcel.readString()
        duration = parcel.readLong()
        dateToken = parcel.readLong()
        size = parcel.readLong()
        // The boolean travels as one byte, 1 for true and 0 for false, matching writeToParcel.
        isSelected = parcel.readByte() != 0.toByte()
        width = parcel.readValue(Int::class.java.classLoader) as? Int
        height = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    /**
     * Only path is compared, so two items whose paths are both null also count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is MediaInfo) {
            return false
        }
        return other.path == path
    }

    // equal by path, as equals() says, so hashed sets and maps find the item whatever its state
    override fun hashCode(): Int {
        return path?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "MediaInfo(uriStr=${uriStr}, path=${path}, mime=${mime}, " +
                "folderId=${folderId}, folderName=${folderName}, duration=${duration}, " +
                "dateToken=${dateToken}, size=${size}, isSelected=${isSelected}, " +
                "width=${width}, height=${height})"
    }


    /**
     * The write order must match the Parcel constructor field by field; adding or moving a field
     * on one side only shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uriStr)
        parcel.writeString(path)
        parcel.writeString(mime)
        parcel.writeValue(folderId)
        parcel.writeString(folderName)
        parcel.writeLong(duration)
        parcel.writeLong(dateToken)
        parcel.writeLong(size)
        parcel.writeByte(if (isSelected) 1 else 0)
        parcel.writeValue(width)
        parcel.writeValue(height)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun toUri(): Uri {
        return Uri.parse(uriStr ?: "")
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MediaInfo> = object : Parcelable.Creator<MediaInfo> {
            override fun createFromParcel(parcel: Parcel): MediaInfo {
                return MediaInfo(parcel)
            }

            override fun newArray(size: Int): Array<MediaInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

}
