/*
 * Carries the disclaimer, contact and device and app version strings for a feedback email footer.
 */
package com.redmadrobot.domain.model.profile

data class FeedbackEmailFooterStrings(
    val footerDisclaimer: String,
    val phoneNumber: String,
    val email: String,
    val manufacturer: String,
    val deviceModel: String,
    val osNameAndVersion: String,
    val appVersion: String
)
