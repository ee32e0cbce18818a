/*
 * Carries the settings for a media picker, such as album and camera visibility, maximum selection,
 * grid columns, pick type, cropping, original-image choice, button text and preselected items, and
 * passes them between components through a Parcel. Property initializers supply the defaults, so a
 * new instance works without setup. The Parcel constructor first runs those initializers through
 * this() and then overwrites every field in the order writeToParcel wrote them.
 */
package com.ellevan.destiny.databean.mediapicker

import android.os.Parcel
import android.os.Parcelable
import app.core.AppUtils
import com.ellevan.destiny.R

class PickConfigModel():Parcelable {
    /** 是否显示相册 */
    var isShowAlbum: Boolean = true

    /** 最大选择数量 */
    var maxCount: Int = 9

    /** 是否显示相机 */
    var isShowCamera: Boolean = false

    /** 列数 */
    var columnNum: Int = 4

    /** 多选类别 */
    var pickType: Int = 1

    /** 是否需要裁剪 默认 false */
    var isNeedCrop = false

    /** 是否显示原图选择 */
    var isShowOrigin = false

    var isCropSquare: Boolean = true

    /**
     * The default comes from a string resource through AppUtils, so every construction, including
     * unparceling, looks that resource up before any parcel value replaces it.
     */
    var nextStepText:String? = AppUtils.getStringRes(R.string.select)

    /**
     * Null means no preselected items; writeTypedList and createTypedArrayList carry that null
     * through unchanged.
     */
    var selectedList: ArrayList<MediaInfo>? = null

    /**
     * Reads must follow writeToParcel exactly: five booleans as bytes, three ints and a string in
     * between, then the list last.
     */
    constructor(parcel: Parcel) : this() {
        isShowAlbum = parcel.readByte() != 0.toByte()
        maxCount = parcel.readInt()
        isShowCamera = parcel.readByte() != 0.toByte()
        columnNum = parcel.readInt()
        pickType = parcel.readInt()
        isNeedCrop = parcel.readByte() != 0.toByte()
        isShowOrigin = parcel.readByte() != 0.toByte()
        isCropSquare = parcel.readByte() != 0.toByte()
        nextStepText = parcel.readString()
        // Each element is rebuilt through MediaInfo.CREATOR, so it follows MediaInfo's own field
        // order.
        selectedList = parcel.createTypedArrayList(MediaInfo.CREATOR)
    }

    /**
     * Booleans become single bytes, 1 or 0; any new field needs the matching read added at the
     * same position in the constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (isShowAlbum) 1 else 0)
        parcel.writeInt(maxCount)
        parcel.writeByte(if (isShowCamera) 1 else 0)
        parcel.writeInt(columnNum)
        parcel.writeInt(pickType)
        parcel.writeByte(if (isNeedCrop) 1 else 0)
        parcel.writeByte(if (isShowOrigin) 1 else 0)
        parcel.writeByte(if (isCropSquare) 1 else 0)
        parcel.writeString(nextStepText)
        parcel.writeTypedList(selectedList)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PickConfigModel> = object : Parcelable.Creator<PickConfigModel> {
            override fun createFromParcel(parcel: Parcel): PickConfigModel {
                return PickConfigModel(parcel)
            }

            override fun newArray(size: Int): Array<PickConfigModel?> {
                return arrayOfNulls(size)
            }
        }
    }


}
