/*
 * Turns a domain Card into the CardItemData shown in a card list. It derives the display name, the
 * reformatted registration date, the logo drawable and the background color from the card's fields
 * and from string resources read through the given Context. Logo and color are chosen by comparing
 * the card's bankId, and then its bankName, against resource strings, so the Context must be able
 * to resolve all of those strings. The other fields are copied unchanged, except that a null
 * program list becomes empty. The mapper holds no state.
 */
package unnamed

import android.content.Context

import com.redmadrobot.domain.model.bankcards.Card
import com.redmadrobot.domain.model.bankcards.CardItemData
import com.redmadrobot.domain.model.bankcards.CardProgram
import com.redmadrobot.domain.model.bankcards.CardStatus

object CardItemDataMapper {
    /**
     * Exposed as a static method so Java callers can reach it without going through the INSTANCE
     * field.
     */
    @JvmStatic
    fun toCardItemData(card: Card, context: Context): CardItemData {
        val id = card.id
        val maskedPan = card.maskedPAN
        val status = card.status
        // A null or empty name becomes the unknown-bank string. A name over 150 characters is cut
        // to its first 150 and passed into a format resource, so a 200-character name yields the
        // formatter applied to characters 0 to 149. Any other name is kept as it is.
        val bankName = with(card.bankName.orEmpty()) {
            when {
                isEmpty() -> context.getString(R.string.common_bank_name_unknown)
                length > MAX_BANK_NAME_LENGTH -> context.getString(
                    R.string.personal_zone_card_bank_name_formatter,
                    take(MAX_BANK_NAME_LENGTH)
                )
                else -> this
            }
        }
        val bankId = card.bankId
        // A null date stays null; otherwise changeDateFormat is asked to rewrite a year-month-day
        // string such as 2021-03-05 as 05.03.2021.
        val registrationDate = card.cardRegistrationDate
            ?.changeDateFormat("yyyy-MM-dd", "dd.MM.yyyy")
        val isSuprime = card.isUserSupreme
        // The bank is matched by its id first and by the card's bank name otherwise.
        val bankImageId = when (card.bankId) {
            context.getString(R.string.bank_chb_id) ->
                R.drawable.ic_bank_light_assignedcard_ost_chb_logo

            // For this id the logo also depends on the card's state, and unregistered is checked
            // before the supreme flag, so an unregistered supreme card gets the 5-percent logo.
            context.getString(R.string.bank_svyaznoy_id) -> when {
                card.status == CardStatus.UNREGISTERED ->
                    R.drawable.ic_bank_light_extra_5_percent_logo

                // Comparing with true makes a null supreme flag behave like false.
                card.isUserSupreme == true ->
                    R.drawable.ic_bank_light_extra_15_percent_logo

                else ->
                    R.drawable.ic_bank_light_extra_10_percent_logo
            }

            context.getString(R.string.bank_alfa_id) ->
                R.drawable.ic_bank_light_dobro_logo

            context.getString(R.string.bank_home_credit_id) ->
                R.drawable.ic_bank_light_mir_charity_logo

            context.getString(R.string.bank_mega_phone_id) ->
                R.drawable.ic_psz_card_apple_pay_logo

            context.getString(R.string.bank_aero_id) ->
                R.drawable.ic_bank_light_trava_gold_logo

            context.getString(R.string.bank_ost_id) ->
                R.drawable.ic_bank_light_trava_logo

            context.getString(R.string.bank_sber_tver_id) ->
                R.drawable.ic_bank_light_vtk_integro_logo

            context.getString(R.string.bank_sber_id) ->
                R.drawable.ic_bank_light_vtk_charity_integro_logo

            context.getString(R.string.bank_umnaya_karta_id) ->
                R.drawable.ic_bank_light_umnaya_karta_logo

            else -> when (card.bankName) {
                // Reached only when bankId equals none of the id resources, which includes a null
                // bankId. Each name branch gives the same logo as the id branch in the same
                // position.
                context.getString(R.string.bank_wallet_logo) ->
                    R.drawable.ic_bank_light_assignedcard_ost_chb_logo

                context.getString(R.string.style_id_platinum)
                -> when {
                    card.status == CardStatus.UNREGISTERED ->
                        R.drawable.ic_bank_light_extra_5_percent_logo

                    card.isUserSupreme == true ->
                        R.drawable.ic_bank_light_extra_15_percent_logo

                    else ->
                        R.drawable.ic_bank_light_extra_10_percent_logo
                }

                context.getString(R.string.personal_zone_brp_dobro) ->
                    R.drawable.ic_bank_light_dobro_logo

                context.getString(R.string.personal_zone_sovkombank_mir_charity) ->
                    R.drawable.ic_bank_light_mir_charity_logo

                context.getString(R.string.personal_zone_apple_pay_name) ->
                    R.drawable.ic_psz_card_apple_pay_logo

                context.getString(R.string.personal_zone_press_gold_name) ->
                    R.drawable.ic_bank_light_trava_gold_logo

                context.getString(R.string.personal_zone_press_name) ->
                    R.drawable.ic_bank_light_trava_logo

                context.getString(R.string.personal_zone_mir_integro) ->
                    R.drawable.ic_bank_light_vtk_integro_logo

                context.getString(R.string.personal_zone_bpm_mir_integro_charity) ->
                    R.drawable.ic_bank_light_vtk_charity_integro_logo

                context.getString(R.string.personal_zone_sovkombank_umnaya_karta) ->
                    R.drawable.ic_bank_light_umnaya_karta_logo

                else -> when {
                    // Cards matching no id and no name fall back on their state: supreme or
                    // unregistered cards get one logo, and all others get the generic card-network
                    // logo.
                    card.isUserSupreme == true || card.status == CardStatus.UNREGISTERED ->
                        R.drawable.ic_bank_light_logo_white_sovetniki
                    else ->
                        R.drawable.ic_bank_light_visa_mastercard_mir_logo
                }
            }
        }
        // Status and the supreme flag are checked before any bank match. An unregistered card
        // therefore always gets the processing color, and a registered supreme card gets the
        // supreme color, whatever its bank.
        val bgColorId = when {
            card.status == CardStatus.UNREGISTERED ->
                R.color.cards_processing_background_color

            card.isUserSupreme == true ->
                R.color.cardview_background_supreme

            else -> when (card.bankId) {
                // Uses the same id-then-name order as the logo lookup, and each name branch gives
                // the same color as the id branch in the matching position. Anything unmatched
                // gets the generic card background.
                context.getString(R.string.bank_chb_id) ->
                    R.color.cards_background_chb

                context.getString(R.string.bank_svyaznoy_id) ->
                    R.color.cards_background_svyaznoi

                context.getString(R.string.bank_alfa_id) ->
                    R.color.cards_background_alfa

                context.getString(R.string.bank_home_credit_id) ->
                    R.color.cards_background_home_credit

                context.getString(R.string.bank_mega_phone_id) ->
                    R.color.cards_background_megaphone

                context.getString(R.string.bank_aero_id) ->
                    R.color.cards_background_aero

                context.getString(R.string.bank_ost_id) ->
                    R.color.cards_background_ak_bars

                context.getString(R.string.bank_sber_tver_id) ->
                    R.color.cards_background_sber

                context.getString(R.string.bank_sber_id) ->
                    R.color.cards_background_default

                context.getString(R.string.bank_umnaya_karta_id) ->
                    R.color.cards_background_umnaya_karta

                else -> when (card.bankName) {
                    context.getString(R.string.bank_wallet_logo) ->
                        R.color.cards_background_chb

                    context.getString(R.string.style_id_platinum) ->
                        R.color.cards_background_svyaznoi

                    context.getString(R.string.personal_zone_brp_dobro) ->
                        R.color.cards_background_alfa

                    context.getString(R.string.personal_zone_sovkombank_mir_charity) ->
                        R.color.cards_background_home_credit

                    context.getString(R.string.personal_zone_apple_pay_name) ->
                        R.color.cards_background_megaphone

                    context.getString(R.string.personal_zone_press_gold_name) ->
                        R.color.cards_background_aero

                    context.getString(R.string.personal_zone_press_name) ->
                        R.color.cards_background_ak_bars

                    context.getString(R.string.personal_zone_mir_integro) ->
                        R.color.cards_background_sber

                    context.getString(R.string.personal_zone_bpm_mir_integro_charity) ->
                        R.color.cards_background_default

                    context.getString(R.string.personal_zone_sovkombank_umnaya_karta) ->
                        R.color.cards_background_umnaya_karta

                    else -> R.color.cards_background
                }
            }
        }
        // Absent programs become an empty list, so CardItemData never receives null for this
        // field.
        val cardPrograms: List<CardProgram> = card.cardPrograms ?: emptyList()

        return CardItemData(
            id = id,
            maskedPAN = maskedPan,
            status = status,
            bankName = bankName,
            bankId = bankId,
            cardRegistrationDate = registrationDate,
            isUserSupreme = isSuprime,
            iconRes = bankImageId,
            bankCardIconColor = bgColorId,
            cardPrograms = cardPrograms,
        )
    }

    /**
     * Names longer than this many characters are truncated; a name of exactly 150 characters is
     * kept whole.
     */
    private const val MAX_BANK_NAME_LENGTH = 150
}
