package com.fenvaro.data.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * One row of the save queue: the source [filePath], where the result goes ([fileSavePath]), and
 * its state. [hasSaving] says the row is still to be saved (a cancelled pending row has it false);
 * [isSaving] while its save runs; then [isSavedSuccess] or [isFailure].
 * [sample] is the sample rate of the result (0: the source's), [soundType] the voice effect.
 */
class MediaSaveBean(
    @get:JvmName("getName") @set:JvmName("setName")
    var fileName: String? = null,
    @get:JvmName("getPath") @set:JvmName("setPath")
    var filePath: String? = null,
    @get:JvmName("getSavePath") @set:JvmName("setSavePath")
    var fileSavePath: String? = null,
    duration: Long = 0L,
    fileSize: Long = 0L,
    var sample: Int = 0,
    var soundType: Int = 0,
    hasSaved: Boolean = false
) : Parcelable {

    /** The editor/voice-changer form: the new name and paths, and the voice effect to apply. */
    constructor(
        newName: String?, oldFilePath: String?, newFilePath: String?, duration: Long, fileSize: Long,
        playMode: Int
    ) : this(newName, oldFilePath, newFilePath, duration, fileSize, 0, playMode)

    /** The converter form: source and target addresses and the source's size. */
    constructor(fileName: String?, sourceUrl: String?, targetUrl: String?, duration: Long, originSize: Long) :
            this(fileName, sourceUrl, targetUrl, duration, originSize, 0, 0)

    private var length = duration
    private var size = fileSize

    val duration: Long get() = length
    val fileSize: Long get() = size

    private var pending = !hasSaved
    private var saving = false
    private var failure = false
    private var savedSuccess = hasSaved

    val hasSaving: Boolean get() = pending
    val isSaving: Boolean get() = saving
    val isFailure: Boolean get() = failure
    val isSavedSuccess: Boolean get() = savedSuccess

    fun setHasSaving(hasSaving: Boolean) {
        pending = hasSaving
    }

    fun setSaving(saving: Boolean) {
        this.saving = saving
    }

    fun markFailure() {
        failure = true
        savedSuccess = false
    }

    fun markSavedSuccess() {
        savedSuccess = true
        failure = false
    }

    fun setDuration(duration: Long) {
        length = duration
    }

    fun setFileSize(fileSize: Long) {
        size = fileSize
    }

    constructor(parcel: Parcel) : this(
        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readLong(),
        parcel.readLong(), parcel.readInt(), parcel.readInt(), parcel.readInt() == 1
    ) {
        pending = parcel.readInt() == 1
        saving = parcel.readInt() == 1
        failure = parcel.readInt() == 1
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(fileName)
        parcel.writeString(filePath)
        parcel.writeString(fileSavePath)
        parcel.writeLong(duration)
        parcel.writeLong(fileSize)
        parcel.writeInt(sample)
        parcel.writeInt(soundType)
        parcel.writeInt(if (savedSuccess) 1 else 0)
        parcel.writeInt(if (pending) 1 else 0)
        parcel.writeInt(if (saving) 1 else 0)
        parcel.writeInt(if (failure) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MediaSaveBean> {
        override fun createFromParcel(parcel: Parcel): MediaSaveBean = MediaSaveBean(parcel)
        override fun newArray(size: Int): Array<MediaSaveBean?> = arrayOfNulls(size)
    }
}
