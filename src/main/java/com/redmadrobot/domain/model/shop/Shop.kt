package com.redmadrobot.domain.model.shop

import com.redmadrobot.domain.model.user.Coordinates
import com.squareup.moshi.JsonClass
import org.joda.time.DateTime

/**
 * Модель точки продажи.
 *
 * @property [id] идентификатор точки продажи
 * @property [brandId] идентификатор бренда
 * @property [regionId] идентификатор региона
 * @property [shopGroupId] идентификатор группы сетей точек продаж
 * @property [cityId] идентификатор города
 * @property [cityName] наименование города
 * @property [closeDate] дата закрытия
 * @property [coordinates] координаты точки
 * @property [location] адрес
 * @property [phone] телефон
 * @property [regionName] наименование региона
 * @property [metroStations] список станций метро рядом с точкой продаж
 * @property [workHours] график работы
 * @property [created] дата создания
 * @property [updated] дата обновления
 */
@JsonClass(generateAdapter = true)
data class Shop(
    val id: String,
    val brandId: String,
    val regionId: Int,
    val shopGroupId: String,
    val cityId: Int? = null,
    val cityName: String? = null,
    val closeDate: DateTime? = null,
    val coordinates: Coordinates? = null,
    val location: String? = null,
    val phone: String? = null,
    val regionName: String? = null,
    val metroStations: List<Subway>? = null,
    val workHours: List<String>? = null,
    val created: DateTime? = null,
    val updated: DateTime? = null,
)
