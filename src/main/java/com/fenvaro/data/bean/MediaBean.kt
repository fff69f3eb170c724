package com.fenvaro.data.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * One media file shown in a list: the picker's audio and video rows, the selected list, the
 * portfolio. [uniqueKey] names the file's cover in the cache (the md5 of its path); [fileCoverUrl]
 * is the media-store uri or cover address of the file, when it has one.
 */
data class MediaBean(
    var fileCoverUrl: String? = null,
    var filePath: String? = null,
    var fileName: String? = null,
    var fileSize: Long = 0L,
    var lastModified: Long = 0L,
    var duration: Long = 0L,
    var audioAlbumId: Long = 0L,
    var saveType: String? = null,
    var folderPath: String? = null,
    var uniqueKey: String? = null,
    var quality: Long = 0L
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readLong(),
        parcel.readLong(), parcel.readLong(), parcel.readLong(), parcel.readString(),
        parcel.readString(), parcel.readString(), parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fileCoverUrl)
        parcel.writeString(filePath)
        parcel.writeString(fileName)
        parcel.writeLong(fileSize)
        parcel.writeLong(lastModified)
        parcel.writeLong(duration)
        parcel.writeLong(audioAlbumId)
        parcel.writeString(saveType)
        parcel.writeString(folderPath)
        parcel.writeString(uniqueKey)
        parcel.writeLong(quality)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MediaBean> {
        override fun createFromParcel(parcel: Parcel): MediaBean = MediaBean(parcel)
        override fun newArray(size: Int): Array<MediaBean?> = arrayOfNulls(size)
    }
}
