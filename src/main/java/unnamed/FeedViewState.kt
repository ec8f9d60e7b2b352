/*
 * Holds the immutable state of the feed screen: profile, cashback, pass list, digest sections,
 * banners, promo visibility, game info, errors and loading flags. Each area is a sealed hierarchy
 * or small data class, so a renderer can branch on which case is set. The top-level data class
 * compares by value and can be derived with copy. The companion's DEFAULT is the starting point,
 * with loading on and nothing fetched.
 */
package unnamed

import com.redmadrobot.domain.model.bankpromo.Banner
import com.redmadrobot.domain.model.digest.DigestSection
import com.redmadrobot.domain.model.gamification.GameInfo
import com.redmadrobot.domain.model.mir_pass.MirPassList
import com.redmadrobot.domain.model.user.Profile
import com.redmadrobot.domain.model.user.Sex

data class FeedViewState(
    val profileState: ProfileState,
    val cashback: CashbackState,
    val mirPass: MirPassState,
    val digestSections: DigestSections,
    val banners: Banners,
    val promoAvailability: PromoAvailability,
    val errorState: ErrorState,
    val isLoading: Boolean,
    val isRefreshing: Boolean,
    val shouldShowErrorScreen: Boolean,
    val shouldShowRegionUpdate: Boolean,
    val cashbackAlreadyLoaded: Boolean,
    val bannersLoaded: Boolean,
    val game: GameState,
    val hasUnreadNotifications: Boolean
) {

    sealed class ProfileState {
        object Empty : ProfileState()
        data class Content(
            val userName: String?,
            val regionId: Int,
            val regionName: String? = null,
            val sex: Sex?,
            val error: Throwable? = null,
            val birthDateChanged: Boolean? = null,
            val birthDateDialogArgs: BirthDateBottomDialogFragment.NavArgs? = null
        ) : ProfileState() {
            companion object {
                /**
                 * Copies name, region id and name, sex and the birth-date-changed flag, and leaves
                 * error null. The dialog arguments get a null birth date when isDefaultBirthDate
                 * accepts the profile's value, so only a real date is passed on.
                 */
                fun fromProfile(profile: Profile): ProfileState =
                    Content(
                        userName = profile.name,
                        regionId = profile.region.regionId,
                        regionName = profile.region.name,
                        sex = profile.sex,
                        birthDateChanged = profile.birthDateChanged,
                        birthDateDialogArgs = BirthDateBottomDialogFragment.NavArgs(
                            name = profile.name,
                            birthDate = if (isDefaultBirthDate(profile.birthDate)) null else profile.birthDate,
                            sex = profile.sex,
                            email = profile.email
                        )
                    )
            }
        }
    }

    /**
     * Every case carries cashbackValue, including Error, so an error or empty case can still hold
     * a number. Empty and NoValue are plain classes, so unlike Value and Error they compare by
     * identity.
     */
    sealed class CashbackState(open val cashbackValue: Double?) {
        data class Value(override val cashbackValue: Double?) : CashbackState(cashbackValue)
        data class Error(override val cashbackValue: Double?, val error: Throwable) : CashbackState(cashbackValue)
        class Empty(value: Double?) : CashbackState(value)
        class NoValue(value: Double?) : CashbackState(value)

        companion object Companion {

            /**
             * One shared Empty instance with no value, used as the feed's initial cashback.
             */
            val DEFAULT = Empty(null)
        }
    }

    sealed class MirPassState {
        object Loading : MirPassState()
        data class Content(val value: MirPassList) : MirPassState()
        object Unavailable : MirPassState()

        companion object {
            val DEFAULT = Loading
            /**
             * EMPTY is a nullable null rather than one of the state cases.
             */
            val EMPTY: MirPassState? = null
        }
    }

    sealed class PromoAvailability {
        data class Content(
            val needToShowGameBanner: Boolean,
            val needToShowBankPromoBanner: Boolean
        ) : PromoAvailability()
        object Hidden : PromoAvailability()
    }

    sealed class ErrorState {
        object None : ErrorState()

        /**
         * Error is not a data class, so two Error instances with the same throwable are not equal.
         */
        class Error(val error: Throwable) : ErrorState()
    }

    /**
     * isOldData defaults to false, so callers must set it explicitly to mark data as old.
     */
    data class DigestSections(
            val digestWithFilters: List<DigestSection>,
            val state: State,
            val isOldData: Boolean = false
    ) {

        sealed class State {
            object Idle : State()
            object Loading : State()
            data class Error(val error: Throwable) : State()
        }

        companion object Companion {

            /**
             * Starts with no sections and the Idle state, not Loading.
             */
            val DEFAULT = DigestSections(listOf(), State.Idle)
        }
    }

    sealed class GameState {
        object Empty : GameState()
        data class Content(val info: GameInfo, val needShowOnboarding: Boolean) : GameState()
    }

    /**
     * isRefreshing here is separate from the top-level isRefreshing flag, so the two can differ.
     */
    data class Banners(val isRefreshing: Boolean, val state: BannersState) {
        sealed class BannersState {
            object Empty : BannersState()
            data class Content(val banners: List<Banner>) : BannersState()
            object Loading : BannersState()
        }

        companion object {

            /**
             * Banners start in Loading, not Empty, and not refreshing.
             */
            val DEFAULT = Banners(false, BannersState.Loading)
            val EMPTY: Banners? = null
        }
    }

    companion object {
        /**
         * Initial state: isLoading and shouldShowRegionUpdate are true, promos Hidden, pass list
         * and banners Loading, cashback Empty with a null value, and every other flag false.
         */
        val DEFAULT = FeedViewState(
            profileState = ProfileState.Empty,
            cashback = CashbackState.DEFAULT,
            mirPass = MirPassState.DEFAULT,
            digestSections = DigestSections.DEFAULT,
            banners = Banners.DEFAULT,
            promoAvailability = PromoAvailability.Hidden,
            errorState = ErrorState.None,
            isLoading = true,
            isRefreshing = false,
            shouldShowErrorScreen = false,
            shouldShowRegionUpdate = true,
            cashbackAlreadyLoaded = false,
            bannersLoaded = false,
            game = GameState.Empty,
            hasUnreadNotifications = false
        )
    }
}
