/*
 * Card data that can be passed through an Android Parcel. writeToParcel writes it field by field,
 * and Creator reads the fields back in the same order. Compared with Card, it has a non-null
 * program list and adds a flag and two int values. The nested programs are written and read
 * through CardProgram's own parcel code.
 */
package com.redmadrobot.domain.model.bankcards

import android.os.Parcel
import android.os.Parcelable

data class CardItemData(
    val id: String,
    val maskedPAN: String,
    val status: CardStatus,
    val bankName: String?,
    val bankId: String?,
    val cardRegistrationDate: String?,
    val isUserSupreme: Boolean,
    val iconRes: Int,
    val bankCardIconColor: Int,
    val cardPrograms: List<CardProgram>,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(maskedPAN)
        // Status is stored by its enum name, and createFromParcel rebuilds it with enumValueOf,
        // which throws when no constant has that name.
        parcel.writeString(status.name)
        // Nullable strings go through writeString unchanged, and readString returns them, null
        // included.
        parcel.writeString(bankName)
        parcel.writeString(bankId)
        parcel.writeString(cardRegistrationDate)
        // The flag is written as 1 or 0, and any non-zero int is read back as true.
        parcel.writeInt(if (isUserSupreme) 1 else 0)
        parcel.writeInt(iconRes)
        parcel.writeInt(bankCardIconColor)
        // The count comes before the programs so the reader knows how many to read. For example,
        // two programs write 2 and then each program's fields.
        parcel.writeInt(cardPrograms.size)
        cardPrograms.forEach { it.writeToParcel(parcel, 0) }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CardItemData> {
        override fun createFromParcel(parcel: Parcel): CardItemData {
            // Reads must follow the exact order of writeToParcel. The !! asserts non-null only for
            // fields that come from non-null properties.
            val id = parcel.readString()!!
            val maskedPAN = parcel.readString()!!
            val status = enumValueOf<CardStatus>(parcel.readString()!!)
            val bankName = parcel.readString()
            val bankId = parcel.readString()
            val cardRegistrationDate = parcel.readString()
            val isUserSupreme = parcel.readInt() != 0
            val iconRes = parcel.readInt()
            val bankCardIconColor = parcel.readInt()
            val cardProgramsCount = parcel.readInt()
            // Capacity is preset to the count. An empty list writes 0, so repeat runs zero times
            // and the list stays empty.
            val cardPrograms = ArrayList<CardProgram>(cardProgramsCount).apply {
                repeat(cardProgramsCount) {
                    add(CardProgram.CREATOR.createFromParcel(parcel))
                }
            }

            return CardItemData(
                id = id,
                maskedPAN = maskedPAN,
                status = status,
                bankName = bankName,
                bankId = bankId,
                cardRegistrationDate = cardRegistrationDate,
                isUserSupreme = isUserSupreme,
                iconRes = iconRes,
                bankCardIconColor = bankCardIconColor,
                cardPrograms = cardPrograms,
            )
        }

        override fun newArray(size: Int): Array<CardItemData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CardItemData> = Creator()
    }
}
