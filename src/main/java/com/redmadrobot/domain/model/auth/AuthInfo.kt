package com.redmadrobot.domain.model.auth

/**
 * Информация о том, существует ли в Банке пользователь и привязал ли он карту к своему личному кабинету.
 *
 * @property userExists true, если пользователь со своим ключом уже существует в Банке.
 * @property userHasRegisteredCard true, если пользователь привязал карту к своему личному кабинету.
 */
class AuthInfo(
    val userHasRegisteredCard: Boolean,
    val userExists: Boolean
)
