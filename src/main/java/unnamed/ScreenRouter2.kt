/*
 * Builds a new fragment for each screen-name key and converts that screen's untyped args into the
 * bundle or screen-args object the fragment reads. createFragment and finishHost override hooks of
 * ScreenFragmentAdapter. Names must match exactly, and an unknown or null name throws
 * IllegalArgumentException. Branches using as? accept missing or wrong-typed args and pass null
 * on. Branches using a plain as cast throw on null or mismatched args, so callers must pass
 * exactly the expected type.
 */
package unnamed

import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.redmadrobot.app.ui.pdfview.PdfViewParameters

/**
 * Fragments go into containerId through the activity's supportFragmentManager; the activity is
 * kept so finishHost can close it.
 */
class ScreenRouter2(val activity: BaseTopErrorActivity, containerId: Int) : ScreenFragmentAdapter(activity.supportFragmentManager, containerId) {
    override fun createFragment(screenName: String?, args: Any?): Fragment {
        return when (screenName) {
            "ONBOARDING_SCREEN" -> StartOnboardingFragment()
            "PHONE_INPUT_SCREEN" -> PhoneInputFragment().apply { putArgs(PhoneInputScreenArgs(args as? PhoneInputFragment.NavArgs)) }
            "PHONE_CHANGE_CONFIRMATION_SCREEN" -> {
                // A plain cast: a null arg or one that is not an OtpParamsContainer throws before
                // any fragment is created.
                val otpParamsContainer = args as OtpParamsContainer
                PhoneVerificationFragment().apply {
                    arguments = Bundle().apply {
                        putString("PHONE_KEY", otpParamsContainer.phoneNumber)
                        putString("SESSION_DATA_KEY", otpParamsContainer.sessionData)
                        // These key names must match the ones PhoneVerificationFragment reads; the
                        // seconds value is stored as a Long.
                        putLong("SECONDS_TO_NEXT_ALLOWED_REQUEST_KEY", otpParamsContainer.secondsToNextAllowedRequest)
                    }
                }
            }
            "PHONE_CONFIRMATION_SCREEN" -> {
                // Same keys and values as the change-confirmation branch, but it creates a
                // different fragment class.
                val otpParamsContainer = args as OtpParamsContainer
                SmsConfirmationFragment().apply {
                    arguments = Bundle().apply {
                        putString("PHONE_KEY", otpParamsContainer.phoneNumber)
                        putString("SESSION_DATA_KEY", otpParamsContainer.sessionData)
                        putLong("SECONDS_TO_NEXT_ALLOWED_REQUEST_KEY", otpParamsContainer.secondsToNextAllowedRequest)
                    }
                }
            }
            "MAIN_SCREEN" -> {
                // A safe cast: any arg that is not a CardModel, including null, stores null under
                // MENU_ITEM_KEY.
                val menuItem = args as? CardModel
                MainFragment().apply {
                    arguments = Bundle().apply { putSerializable("MENU_ITEM_KEY", menuItem) }
                }
            }

            "REGIONS_SCREEN" -> {
                // A null arg or one of another type throws here; RegionsScreenMode must be
                // Serializable to compile with putSerializable.
                val regionsScreenMode = args as RegionsScreenMode
                RegionsFragment().apply {
                    arguments = Bundle().apply { putSerializable("REGIONS_SCREEN_MODE_KEY", regionsScreenMode) }
                }
            }
            "USER_DATA_FILL_SCREEN" -> UserDataFillView()
            "PIN_CREATE_SCREEN" -> PinCreateFragment().apply { putArgs(PinCreateScreenArgs(args as? PinCreateArguments)) }
            "PIN_INPUT_SCREEN" -> PinInputFragment().apply { putArgs(PinInputScreenArgs(args as? PinInputState2)) }
            "FINGERPRINT" -> FingerprintFragment().apply { putArgs(FingerprintScreenArgs(args as? PinMode)) }

            //Offers
            "OFFERS_GROUP" -> {
                // The promo id must be passed as a String; anything else, including null, throws.
                val parentPromoId = args as String
                OffersGroupFragment().apply { putArgs(OffersGroupScreenArgs(parentPromoId)) }
            }

            "PDF_VIEW" -> {
                // The parameters are wrapped in PdfViewScreenArgs rather than written into a raw
                // bundle.
                val data = args as PdfViewParameters
                PdfViewFragment().apply { putArgs(PdfViewScreenArgs(data)) }
            }

            "NEW_MIR_PASS_SCREEN" -> NewMirPassFragment()
            "GEO_REQUEST_SCREEN" -> GeoRequestFragment()
            "MIR_PASS_LIST_SCREEN" -> MirPassListFragment()
            "MIR_PASS_OPERATIONS" -> MirPassOperationsFragment()
            "UPDATE_FORCE" -> UpdateForceFragment()

            "GAME_MAIN_SCREEN" -> GameMainFragment()
            "GAME_HISTORY_SCREEN" -> GameHistoryFragment()
            "GAME_TASKS_LIST_SCREEN" -> GameTasksFragment()
            "GAME_PRIZES_LIST_SCREEN" -> GamePrizesListFragment()
            "GAME_ONBOARDING_SCREEN" -> GameOnboardingFragment().apply { putArgs(GameOnboardingScreenArgs(args as? ScreenOpenContext)) }

            "CHAT_SCREEN" -> ChatFragment().apply { putArgs(ChatScreenArgs(args as? Uri)) }

            "SUPREME_ONBOARDING_SCREEN" -> {
                // Uses the same CONTEXT_KEY and CardAdditionContext type as the
                // CARD_ADDITION_SCREEN branch.
                val screenOpenContext = args as CardAdditionContext
                OnboardingFragment2().apply {
                    arguments = Bundle().apply { putSerializable("CONTEXT_KEY", screenOpenContext) }
                }
            }
            "PHONE_EDIT" -> {
                // PhoneEditFragment reads this value back in onCreate under the same
                // CURRENT_PHONE_KEY.
                val currentPhone = args as String
                PhoneEditFragment().apply {
                    arguments = Bundle().apply { putString("CURRENT_PHONE_KEY", currentPhone) }
                }
            }
            "NOTIFICATIONS_SCREEN" -> NotificationsFragment()
            "CARD_ADDITION_SCREEN" -> {
                val screenOpenContext = args as CardAdditionContext
                CardAdditionFragment().apply {
                    arguments = Bundle().apply { putSerializable("CONTEXT_KEY", screenOpenContext) }
                }
            }
            "FAVOURITES_SCREEN" -> FavouritesFragment()
            else -> throw IllegalArgumentException("Unknown screen $screenName")
        }
    }

    /**
     * Closing the host finishes the whole activity rather than removing a single fragment.
     */
    override fun finishHost() {
        activity.finish()
    }
}
