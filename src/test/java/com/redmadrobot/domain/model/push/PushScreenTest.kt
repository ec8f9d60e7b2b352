/*
 * Feeds sample links to PushScreen.getPushScreenWithId and checks the screen and id each one
 * resolves to.
 */
package com.redmadrobot.domain.model.push

import org.junit.Assert.assertEquals
import org.junit.Test

/** The links the app opens: each pattern picks its screen and id, the first match winning. */
class PushScreenTest {

    /**
     * Each assertion takes the link as its message, so a failure names the link that resolved
     * wrongly.
     */
    @Test
    fun `each link goes to the screen its pattern names, with the id it carries`() {
        // Links without an id expect an empty string, and the mir link expects its id from the
        // parentPromoId query parameter.
        mapOf(
            "https://loyalty.example/promo-action/42" to PushScreenWithId(PushScreen.PROMO_DETAILS, "42"),
            "https://loyalty.example/promo" to PushScreenWithId(PushScreen.PROMO, ""),
            "https://loyalty.example/personal/cashback" to PushScreenWithId(PushScreen.CASH_BACK, ""),
            "https://loyalty.example/partners/c1" to PushScreenWithId(PushScreen.PARTNERS_DETAILS, "c1"),
            "https://loyalty.example/personal/bonus" to PushScreenWithId(PushScreen.GAME_MAIN, ""),
            "https://loyalty.example/" to PushScreenWithId(PushScreen.HOME, ""),
            "mir://promo-group?parentPromoId=7" to PushScreenWithId(PushScreen.OFFERS_GROUP, "7"),
            "https://other.example/page" to PushScreenWithId(PushScreen.DEFAULT, ""),
        ).forEach { (link, expected) -> assertEquals(link, expected, PushScreen.getPushScreenWithId(link)) }
        // The link that falls through to DEFAULT is also expected to count as external.
        assertEquals(true, PushScreen.isExternalPush("https://other.example/page"))
    }
}
