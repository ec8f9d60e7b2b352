/*
 * Parcelable card value for display: an id, a QR string, owner and bank names, a pass count with
 * its text, an expiry text and an active flag. writeToParcel and Creator.createFromParcel must
 * handle the fields in the same order, because a Parcel is read back by position and not by name.
 */
package com.redmadrobot.domain.model.mir_pass

import android.os.Parcel
import android.os.Parcelable

data class MirPassCardItem(
    val mpid: String,
    val qr: String,
    val ownerName: String,
    val ownerSurname: String,
    val bankName: String,
    val passCount: Int,
    val passCountText: String,
    val expirationDateText: String,
    val isActive: Boolean
) : Parcelable {
    /**
     * The surname comes first, joined by one space, so ownerName "Name" and ownerSurname "Surname"
     * give "Surname Name".
     */
    val ownerFullName get() = "$ownerSurname $ownerName"

    class Creator : Parcelable.Creator<MirPassCardItem> {
        override fun createFromParcel(source: Parcel): MirPassCardItem {
            // The reads follow the exact order of writeToParcel. Each !! throws if a null string
            // comes back.
            return MirPassCardItem(
                    mpid = source.readString()!!,
                    qr = source.readString()!!,
                    ownerName = source.readString()!!,
                    ownerSurname = source.readString()!!,
                    bankName = source.readString()!!,
                    passCount = source.readInt(),
                    passCountText = source.readString()!!,
                    expirationDateText = source.readString()!!,
                    isActive = source.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<MirPassCardItem?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MirPassCardItem> = Creator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(mpid)
        parcel.writeString(qr)
        parcel.writeString(ownerName)
        parcel.writeString(ownerSurname)
        parcel.writeString(bankName)
        parcel.writeInt(passCount)
        parcel.writeString(passCountText)
        parcel.writeString(expirationDateText)
        // The flag is written as 1 or 0. createFromParcel turns any non-zero int back into true.
        parcel.writeInt(if (isActive) 1 else 0)
    }
}
