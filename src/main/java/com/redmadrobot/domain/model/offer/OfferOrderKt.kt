/*
 * Lets callers treat a missing OfferOrder as OfferOrder.DEFAULT.
 */
@file:JvmName("OfferOrderKt")

package com.redmadrobot.domain.model.offer

fun OfferOrder?.orDefault() : OfferOrder = this ?: OfferOrder.DEFAULT
