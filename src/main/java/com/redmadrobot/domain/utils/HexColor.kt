package com.redmadrobot.domain.utils

import unnamed.ValueQualifier

/**
 * RUNTIME retention keeps this qualifier readable through reflection when the app runs.
 */
@Retention(AnnotationRetention.RUNTIME)
@ValueQualifier
annotation class HexColor
