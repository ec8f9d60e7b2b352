/*
 * Describes an offer category that Moshi decodes, with both colours held as ints marked @HexColor,
 * and lets it pass between Android components as a Parcelable.
 */
package com.redmadrobot.domain.model.offer

import android.os.Parcel
import android.os.Parcelable
import com.redmadrobot.domain.utils.HexColor
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OfferCategory(
        val id: Int,
        val name: String,
        val rank: Int,
        @HexColor val bgColor: Int,
        @HexColor val textColor: Int,
        val iconUrl: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields go out in constructor order, and createFromParcel reads them back in that same order,
     * so both must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeInt(rank)
        parcel.writeInt(bgColor)
        parcel.writeInt(textColor)
        parcel.writeString(iconUrl)
    }

    companion object CREATOR : Parcelable.Creator<OfferCategory> {
        override fun createFromParcel(parcel: Parcel): OfferCategory {
            // name is asserted non-null because writeToParcel writes a non-null String there,
            // while iconUrl may come back null.
            return OfferCategory(parcel.readInt(), parcel.readString()!!, parcel.readInt(), parcel.readInt(),
                    parcel.readInt(), parcel.readString())
        }

        override fun newArray(size: Int): Array<OfferCategory?> {
            return arrayOfNulls(size)
        }
    }

}
