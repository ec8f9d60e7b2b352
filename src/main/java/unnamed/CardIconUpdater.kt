package unnamed

import com.redmadrobot.domain.model.bankcards.Card

/**
 * Runs when a card is bound: it may record that a supreme card is bound, then picks the success
 * icon and emits a Success screen state.
 */
internal class CardIconUpdater(
    private val viewModel: ScreenOpenViewModel,
    private val registrationOnly: Boolean,
) : (Card) -> Unit {

    override fun invoke(card: Card) {
        val isSupreme = card.cardProductIds.isSupreme()
        if (isSupreme) {
            // With registrationOnly set, the flag is stored only during the registration flow;
            // otherwise it is stored for any supreme card.
            val isUpdateAvailable = !registrationOnly || viewModel.currentState.isRegistrationFlow
            if (isUpdateAvailable) {
                viewModel.userUseCase.settingsRepository.setSupremeOnboardingVisibility(true)
            }
        }

        // Confetti is shown for every card except the first one.
        val isShowConfettiView = !viewModel.currentState.isFirstCard
        val bankName = card.bankName
        val bankId = card.bankId

        // The bank name is checked first, and the bank id only if no name matches. Each branch
        // picks the binoculars icon for a supreme card and the cup icon otherwise. Names and ids
        // are compared with string resources read on each call.
        val successCardIconResId: Int =
            when {
                bankName == viewModel.context.getString(R.string.bank_name_akbars) -> {
                    if (isSupreme) R.drawable.ic_akbars_binoculars else R.drawable.ic_akbars_cup
                }
                bankName == viewModel.context.getString(R.string.bank_name_alfa) -> {
                    if (isSupreme) R.drawable.ic_alfa_binoculars else R.drawable.ic_alfa_cup
                }
                bankName == viewModel.context.getString(R.string.bank_name_ozon) -> {
                    if (isSupreme) R.drawable.ic_ozon_binoculars else R.drawable.ic_ozon_cup
                }
                bankName == viewModel.context.getString(R.string.bank_name_gazprombank) -> {
                    if (isSupreme) R.drawable.ic_gazprombank_binoculars else R.drawable.ic_gazprombank_cup
                }
                bankName == viewModel.context.getString(R.string.bank_name_raiffeisen) -> {
                    if (isSupreme) R.drawable.ic_raiffeisen_binoculars else R.drawable.ic_raiffeisen_cup
                }
                bankName == viewModel.context.getString(R.string.bank_name_sber) -> {
                    if (isSupreme) R.drawable.ic_sber_binoculars else R.drawable.ic_sber_cup
                }
                bankName == viewModel.context.getString(R.string.bank_name_rosselhozbank) -> {
                    if (isSupreme) R.drawable.ic_rshb_binoculars else R.drawable.ic_rshb_cup
                }
                bankName == viewModel.context.getString(R.string.bank_name_tinkoff) -> {
                    if (isSupreme) R.drawable.ic_tinkoff_binoculars else R.drawable.ic_tinkoff_cup
                }
                bankName == viewModel.context.getString(R.string.bank_name_otkritie) -> {
                    if (isSupreme) R.drawable.ic_otkritie_binoculars else R.drawable.ic_otkritie_cup
                }
                bankName == viewModel.context.getString(R.string.bank_name_unistream) -> {
                    if (isSupreme) R.drawable.ic_unistream_binoculars else R.drawable.ic_unistream_cup
                }
                bankId == viewModel.context.getString(R.string.bank_id_akbars) -> {
                    if (isSupreme) R.drawable.ic_akbars_binoculars else R.drawable.ic_akbars_cup
                }
                bankId == viewModel.context.getString(R.string.bank_id_alfa) -> {
                    if (isSupreme) R.drawable.ic_alfa_binoculars else R.drawable.ic_alfa_cup
                }
                bankId == viewModel.context.getString(R.string.bank_id_ozon) -> {
                    if (isSupreme) R.drawable.ic_ozon_binoculars else R.drawable.ic_ozon_cup
                }
                bankId == viewModel.context.getString(R.string.bank_id_gazprombank) -> {
                    if (isSupreme) R.drawable.ic_gazprombank_binoculars else R.drawable.ic_gazprombank_cup
                }
                bankId == viewModel.context.getString(R.string.bank_id_raiffeisen) -> {
                    if (isSupreme) R.drawable.ic_raiffeisen_binoculars else R.drawable.ic_raiffeisen_cup
                }
                bankId == viewModel.context.getString(R.string.bank_id_sber) -> {
                    if (isSupreme) R.drawable.ic_sber_binoculars else R.drawable.ic_sber_cup
                }
                bankId == viewModel.context.getString(R.string.bank_id_rosselhozbank) -> {
                    if (isSupreme) R.drawable.ic_rshb_binoculars else R.drawable.ic_rshb_cup
                }
                bankId == viewModel.context.getString(R.string.bank_id_tinkoff) -> {
                    if (isSupreme) R.drawable.ic_tinkoff_binoculars else R.drawable.ic_tinkoff_cup
                }
                bankId == viewModel.context.getString(R.string.bank_id_otkritie) -> {
                    if (isSupreme) R.drawable.ic_otkritie_binoculars else R.drawable.ic_otkritie_cup
                }
                bankId == viewModel.context.getString(R.string.bank_id_unistream) -> {
                    if (isSupreme) R.drawable.ic_unistream_binoculars else R.drawable.ic_unistream_cup
                }
                else -> {
                    // Fallback when neither the name nor the id matches a known bank.
                    if (isSupreme) R.drawable.ic_vtb_binoculars else R.drawable.ic_toursim_cup
                }
            }

        // Bottom navigation stays disabled while the success screen is shown.
        val newState = viewModel.currentState.copy(
            screenState = CardAdditionViewState.ScreenState.Success(
                successCardIconResId = successCardIconResId,
                isSupremeCardBound = isSupreme,
                isShowConfettiView = isShowConfettiView,
                cardStatus = card.status
            ),
            isBottomNavigationEnabled = false
        )
        // currentState is updated before emitting, so anything reading it during emission sees the
        // new state.
        viewModel.currentState = newState
        viewModel.setState(newState)
    }
}
