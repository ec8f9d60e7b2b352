/*
 * Reads Card JSON through a Moshi adapter built by reflection from the Kotlin class. It checks
 * what a valid answer yields and that a missing required field fails.
 */
package com.redmadrobot.domain.model

import com.redmadrobot.domain.model.bankcards.Card
import com.redmadrobot.domain.model.bankcards.CardStatus
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CardJsonTest {
    private val adapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(Card::class.java)

    @Test
    fun readsCardAnswerThroughGeneratedAdapter() {
        // The unknown extra key is skipped, and the absent bankName reads as null.
        val card = adapter.fromJson("""{"id":"7","maskedPAN":"2200 **** 0001","status":"Registered","extra":1}""")!!
        assertEquals("7", card.id)
        assertEquals(CardStatus.REGISTERED, card.status)
        assertNull(card.bankName)
    }

    @Test(expected = JsonDataException::class)
    fun rejectsCardWithoutRequiredPan() {
        // With maskedPAN absent, the adapter throws instead of returning a card.
        adapter.fromJson("""{"id":"7","status":"Registered"}""")
    }
}
