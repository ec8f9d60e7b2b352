/*
 * A cashback operation with its card, amount, date, type, optional merchant details and nested
 * transactions, carried as JSON through Moshi and between Android components as a Parcelable.
 * writeToParcel and Creator.createFromParcel must handle the fields in exactly the same order.
 * Enums travel as their names, the date as a Serializable, and lists as a length followed by their
 * elements.
 */
package com.redmadrobot.domain.model.cashback

import android.os.Parcel
import android.os.Parcelable
import com.redmadrobot.domain.model.bankcards.CardType
import com.squareup.moshi.JsonClass
import org.joda.time.DateTime
import java.util.ArrayList

@JsonClass(generateAdapter = true)
data class CashbackOperation(
        val maskedPAN: String,
        val cashbackAmount: Double,
        val date: DateTime,
        val operationType: OperationType,
        val companyName: String?,
        val mobileLogo: String?,
        val cardProductIds: List<CardType>?,
        val collapsed: Boolean,
        val transactions: List<CashbackTransaction>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.maskedPAN)
        parcel.writeDouble(this.cashbackAmount)
        parcel.writeSerializable(this.date)
        parcel.writeString(operationType.name)
        parcel.writeString(this.companyName)
        parcel.writeString(this.mobileLogo)

        // A 1/0 flag comes before the list so that a null list can be told apart from an empty
        // one; createFromParcel reads this flag first.
        if (this.cardProductIds != null) {
            parcel.writeInt(1)
            parcel.writeInt(this.cardProductIds.size)
            for (cardProductId in cardProductIds) {
                parcel.writeString(cardProductId.name)
            }
        } else {
            parcel.writeInt(0)
        }

        parcel.writeInt(if (collapsed) 1 else 0)

        parcel.writeInt(this.transactions.size)
        // Each transaction writes itself inline with flags 0, so the reader must consume them in
        // the same order through CashbackTransaction's CREATOR.
        for (cashbackTransactionEntity in this.transactions) {
            cashbackTransactionEntity.writeToParcel(parcel, 0)
        }
    }

    class Creator : Parcelable.Creator<CashbackOperation> {
        override fun createFromParcel(`in`: Parcel): CashbackOperation {
            val maskedPAN = `in`.readString()
            val cashbackAmount = `in`.readDouble()
            val date = `in`.readSerializable() as DateTime
            val operationType = OperationType.valueOf(`in`.readString())
            val companyName = `in`.readString()
            val mobileLogo = `in`.readString()

            val cardProductIds: ArrayList<CardType>?
            when {
                `in`.readInt() == 0 -> cardProductIds = null
                else -> {
                    val cardProductIdsSize = `in`.readInt()
                    cardProductIds = ArrayList(cardProductIdsSize)
                    // The count down from the size only repeats the read size times; for a size of
                    // 3 the loop runs with i = 3, 2, 1.
                    for (i in cardProductIdsSize downTo 1) {
                        cardProductIds.add(CardType.valueOf(`in`.readString()))
                    }
                }
            }

            val collapsed = `in`.readInt() != 0

            val transactionsSize = `in`.readInt()
            val transactions = ArrayList<CashbackTransaction>(transactionsSize)
            for (i in transactionsSize downTo 1) {
                // Looks up the static CREATOR field by reflection and reads each transaction in
                // sequence.
                @Suppress("UNCHECKED_CAST")
                transactions.add((CashbackTransaction::class.java.getField("CREATOR").get(null) as Parcelable.Creator<CashbackTransaction>).createFromParcel(`in`))
            }

            return CashbackOperation(
                maskedPAN, cashbackAmount, date, operationType, companyName, mobileLogo,
                cardProductIds, collapsed, transactions
            )
        }

        override fun newArray(size: Int): Array<CashbackOperation?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for a
         * Parcelable creator.
         */
        @JvmField
        val CREATOR = Creator()
    }
}
