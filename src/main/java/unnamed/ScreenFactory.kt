/*
 * Maps string screen keys to new fragment instances for ScreenFragmentAdapter and hands exit to a
 * callback supplied by the caller. Screens that need input get it through args. The args value is
 * cast to the type that key expects, then either written into a Bundle set as arguments or passed
 * through putArgs with a writer object for that screen.
 */
package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.redmadrobot.app.ui.pdfview.PdfViewParameters
import com.redmadrobot.app.ui.webview.WebViewInfo
import com.redmadrobot.domain.model.prizes.Prize

class ScreenFactory(
    fragmentManager: FragmentManager,
    containerId: Int,
    private val onExit: () -> Unit
) : ScreenFragmentAdapter(fragmentManager, containerId) {

    /**
     * Every call builds a new fragment; a null or unlisted key reaches else and throws
     * IllegalArgumentException.
     */
    override fun createFragment(key: String?, args: Any?): Fragment {
        return when (key) {
            "SUPPORT_SCREEN" -> SupportFragment2()

            "REWARDS_SCREEN" -> RewardsFragment2()

            "REGIONS_SCREEN" -> {
                // If args is null or of another type, this cast throws before any fragment is
                // built.
                args as RegionsScreenMode

                RegionsFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable("REGIONS_SCREEN_MODE_KEY", args)
                    }
                }
            }

            "OFFERS_LIST" -> {
                args as OffersListParams

                OffersListFragment().apply {
                    arguments = Bundle().apply {
                        // A null categoryId is stored as -1 and a null isPersonal as false, so the
                        // fragment always finds both keys.
                        putInt("ID_KEY", args.categoryId ?: -1)
                        putString("CATEGORY_NAME_KEY", args.title)
                        putBoolean("PERSONAL_KEY", args.isPersonal ?: false)
                    }
                }
            }

            "PROFILE_SCREEN" -> ProfileFragment()

            "PDF_VIEW" -> {
                // Unlike the Bundle cases, this screen gets its arguments through putArgs and a
                // writer built from the typed args.
                args as PdfViewParameters
                PdfViewFragment().apply {
                    putArgs(PdfViewArgsSetter(args))
                }
            }

            "WEB_VIEW" -> {
                args as WebViewInfo
                WebViewFragment().apply {
                    putArgs(WebViewInfoBundleWriter(args))
                }
            }

            "BANK_PROMO_DETAILS_SCREEN" -> BankPromoDetailsFragment()

            "PRIZES_SCREEN" -> PrizesFragment()

            "CASHBACK_SCREEN" -> BaseCashbackFragmentImpl()

            "ABOUT_SCREEN" -> AboutFragment()

            "CATALOG_SCREEN" -> OffersFragment()

            "FEED_SCREEN" -> FeedFragment()

            "PRIZE_DETAILS" -> {
                args as Prize
                PrizeDetailsFragment().apply {
                    putArgs(PrizeArgsInitializer(args))
                }
            }

            "CARD_ADDITION_SCREEN" -> {
                args as ScreenName
                CardAdditionFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable("CONTEXT_KEY", args)
                    }
                }
            }

            "BANK_CARDS_SCREEN" -> CardAdditionPresenter()

            else -> throw IllegalArgumentException("Unknown screen " + key)
        }
    }

    /**
     * What exiting does is left entirely to the onExit lambda passed in at construction.
     */
    override fun exit() {
        onExit()
    }
}
