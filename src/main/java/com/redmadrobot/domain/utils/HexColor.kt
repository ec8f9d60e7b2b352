/*
 * Moshi JSON qualifier, kept at runtime so adapters can find it by reflection.
 */
package com.redmadrobot.domain.utils

import com.squareup.moshi.JsonQualifier

@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class HexColor
