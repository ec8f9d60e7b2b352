package com.redmadrobot.domain.model.offer

/** Категория карты пользователя.  */
enum class CardType(val value: String? = null) {
    /** Все карты  */
    ALL,

    /** Карта премиальная МИР SUPREME  */
    PREMIUM_MIR_SUPREME("supreme"),

    /** Классическая карта  */
    CLASSIC("classic");

    /**
     * ALL carries a null value. These constants duplicate the enum values and must stay equal to
     * them.
     */
    companion object {
        /** Значение для передачи в запросе для премиальной карты МИР SUPREME  */
        const val PREMIUM_MIR_SUPREME_TYPE: String = "supreme"

        /** Значение для передачи в запросе для классической карты  */
        const val CLASSIC_TYPE: String = "classic"
    }
}
