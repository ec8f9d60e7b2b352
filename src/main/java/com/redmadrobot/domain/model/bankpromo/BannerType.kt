package com.redmadrobot.domain.model.bankpromo

enum class BannerType {
    GAME,
    PROMO,
    SERVICES
}
