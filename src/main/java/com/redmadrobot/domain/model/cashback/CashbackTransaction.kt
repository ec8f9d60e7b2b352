/*
 * Immutable cashback transaction record that Moshi serializes through
 * CashbackTransactionJsonAdapter and that Android can pass around as a Parcelable.
 */
package com.redmadrobot.domain.model.cashback

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

import org.joda.time.DateTime

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Parcelize
data class CashbackTransaction(
    val cashbackAmount: Double,
    val date: DateTime,
    val operationType: OperationType,
    val cardAcceptorName: String?,
    val mccInfo: String?
) : Parcelable
