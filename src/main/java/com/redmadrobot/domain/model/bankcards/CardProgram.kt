/*
 * Card program value that Android can pass in a Parcel. writeToParcel and CREATOR handle three
 * strings in the same order (code, name, iconUrl), so the two must change together.
 */
package com.redmadrobot.domain.model.bankcards

import android.os.Parcel
import android.os.Parcelable

data class CardProgram(
    val code: String? = null,
    val name: String,
    val iconUrl: String? = null
) : Parcelable {

    companion object {
        const val YET_CARD_PROGRAM = "YET_CARD_PROGRAM"

        @JvmField
        val CREATOR: Parcelable.Creator<CardProgram> = object : Parcelable.Creator<CardProgram> {
            override fun createFromParcel(parcel: Parcel): CardProgram?
                    = CardProgram(parcel.readString(), parcel.readString()!!, parcel.readString())
            override fun newArray(size: Int): Array<CardProgram?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(name)
        dest.writeString(iconUrl)
    }
}
