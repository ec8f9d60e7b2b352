/*
 * Lists the sort orders. Through @Json, each constant's JSON name equals its value string, so
 * serialising an OfferOrder and reading .value give the same text.
 */
package com.redmadrobot.domain.model.offer

import com.squareup.moshi.Json

/**Модель сортировки*/
enum class OfferOrder(val value: String) {
    @Json(name = "Default")
    DEFAULT("Default"),

    @Json(name = "BrandName")
    BRAND_NAME("BrandName"),

    @Json(name = "BrandRank")
    BRAND_RANK("BrandRank"),

    @Json(name = "Newest")
    NEWEST("Newest"),

    @Json(name = "Nearest")
    NEAREST("Nearest"),

    @Json(name = "StartDateProximity")
    START_DATE_PROXIMITY("StartDateProximity");

    /**
     * Compile-time copies of the value strings, usable where a constant expression is required,
     * such as annotation arguments.
     */
    companion object {

        const val DEFAULT_TYPE = "Default"
        const val BRAND_NAME_TYPE = "BrandName"
        const val BRAND_RANK_TYPE = "BrandRank"
        const val NEWEST_TYPE = "Newest"
        const val NEAREST_TYPE = "Nearest"
        const val START_DATE_PROXIMITY_TYPE = "StartDateProximity"
    }
}
