package com.redmadrobot.domain.model.auth

/**
 * Цифровой отпечаток сертификата пользователя.
 */
data class CertificateFingerprint(val fingerprint: String)
