package com.redmadrobot.domain.model.offer

import com.squareup.moshi.JsonClass
import org.joda.time.DateTime

@JsonClass(generateAdapter = true)
data class ParentOffer(
	/**Уникальный идентификатор акции*/
	val id: String,
	/**Наименование акции*/
	val name: String,
	/**Описание акции*/
	val description: String?,
	/**Дата и время подключения к акции; null, если акция не подключена*/
	val agreementDate: DateTime?,
	/**Статус записи*/
	val status: OfferStatus?,
	val conditions: List<OfferCondition>?,
	/**Условия участия*/
	val textConditions: String?,
	/**Ссылка на правила акции*/
	val promoRulesUrl: String?,
	/**Правила  акции*/
	val rules: String?
) {
	/**
	 * Activation is allowed only for ACTIVE or CREATED; a null status disables it.
	 */
	fun activationEnable() = (status == OfferStatus.ACTIVE) || (status == OfferStatus.CREATED)
	/**
	 * This checks agreementDate alone and ignores status.
	 */
	fun isNotActivated() = agreementDate == null
}
