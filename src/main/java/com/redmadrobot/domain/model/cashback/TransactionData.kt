/*
 * Fuses a cashback operation with an optional transaction into one flat record, preferring
 * transaction values field by field.
 */
package com.redmadrobot.domain.model.cashback

import com.redmadrobot.domain.model.bankcards.CardType
import org.joda.time.DateTime

// Transient object for storing transaction info
// As result of fusion of CashbackOperation and CashbackTransaction
data class TransactionData(
    val maskedPAN: String,
    val cashbackAmount: Double,
    val date: DateTime,
    val operationType: OperationType,
    val companyName: String?,
    val mobileLogo: String?,
    val cardProductIds: List<CardType>?,
    val mccName: String,
) {

    companion object {

        /**
         * Amount, date and type fall back to the operation when the transaction or its value is
         * null. Company name instead uses the transaction's acceptor name, or an empty string,
         * whenever a transaction is passed; mccName is empty without one.
         */
        fun getTransactionData(
            operation: CashbackOperation,
            transaction: CashbackTransaction? = null
        ) = TransactionData(
            maskedPAN = operation.maskedPAN,
            cashbackAmount = transaction?.cashbackAmount ?: operation.cashbackAmount,
            date = transaction?.date ?: operation.date,
            operationType = transaction?.operationType ?: operation.operationType,
            companyName = if (transaction != null) transaction.cardAcceptorName ?: "" else operation.companyName,
            mobileLogo = operation.mobileLogo,
            cardProductIds = operation.cardProductIds,
            mccName = transaction?.mccInfo ?: ""
        )
    }
}
