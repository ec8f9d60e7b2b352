/*
 * Launches SingleActivity, signs a user in through the app graph, puts MainFragment on top, and
 * checks what the tabs, the feed and the screens opened from them show. mainScreen does that setup
 * and returns the MainFragment. idle runs the main looper, await polls the window's texts until a
 * condition holds, and click finds a text view and taps its nearest clickable ancestor. Navigation
 * goes through the AppComponent routers and the AHBottomNavigation. Screens are found by fragment
 * tag in the child fragment managers of MainFragment and of each section.
 */
package unnamed

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.redmadrobot.app.R
import com.redmadrobot.app.ui.SingleActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInRunner

/** The main screen of a signed-in user: the home feed from the stand-in server and the five sections under the bottom bar. */
@RunWith(StandInRunner::class)
class MainScreenTest {
    @Test
    fun `the home feed shows the stand-in's cashback, banners and digest`() {
        val main = mainScreen("9005550101")
        // the card holder's cashback: a sum above zero
        val balance = Regex(Regex.escape(main.getString(R.string.feed_promo_balance, 0.0).substringBefore("0")) + "[1-9][0-9]*[.,][0-9]{2}")
        // Both texts must be on screen in the same poll.
        await(main) { texts -> "Новые предложения" in texts && texts.any(balance::matches) }
        val feed = main.requireView().findViewById<RecyclerView>(R.id.fragment_feed_recycler)
        // Scrolling to the last item binds the lower blocks, so their texts enter the view tree
        // that await reads.
        feed.scrollToPosition(feed.adapter!!.itemCount - 1)
        await(main) { texts -> "Популярное" in texts && "Кешбэк 10% на кофе" in texts }
    }

    @Test
    fun `each tab shows its section, one section at a time`() {
        val main = mainScreen("+79990000091")
        val bottomBar = main.requireView().findViewById<AHBottomNavigation>(R.id.fragment_main_bottom_navigation)
        // The order matches the bar's indices 0 to 4. Each pair is a section fragment's tag and a
        // screen class that must be among that section's children.
        val sections = listOf(
            "FEED_SECTION_SCREEN" to FeedFragment::class.java,
            "CATALOG_SECTION_SCREEN" to OffersFragment::class.java,
            "REWARDS_SECTION_SCREEN" to RewardsFragment2::class.java,
            "SUPPORT_SECTION_SCREEN" to SupportFragment2::class.java,
            "PROFILE_SECTION_SCREEN" to ProfileFragment::class.java,
        )
        // Walking from tab 4 down to 0, each step selects a tab other than the one just checked.
        for ((tab, expected) in sections.withIndex().reversed()) {
            bottomBar.setCurrentItem(tab)
            idle()
            // DialogFragments are not sections and are left out; exactly one visible section must
            // remain.
            val shown = main.childFragmentManager.fragments.filter { it.isVisible && it !is androidx.fragment.app.DialogFragment }
            assertEquals(listOf(expected.first), shown.map { it.tag })
            assertTrue(shown.single().childFragmentManager.fragments.any { expected.second.isInstance(it) })
        }
        // a section keeps its own screens while another is shown; back leaves the nested screen first
        val component = Injector.componentHolder.get() as AppComponent
        // Open About inside the profile tab, switch to the feed and back: the profile section must
        // still have About on top.
        bottomBar.setCurrentItem(4)
        component.profileCicerone.router.navigateTo("ABOUT_SCREEN")
        idle()
        bottomBar.setCurrentItem(0)
        bottomBar.setCurrentItem(4)
        idle()
        val profile = main.childFragmentManager.findFragmentByTag("PROFILE_SECTION_SCREEN")!!
        assertTrue(profile.childFragmentManager.fragments.last { it.isVisible } is AboutFragment)
        // Back pops the nested About screen before anything else.
        main.requireActivity().onBackPressed()
        idle()
        assertTrue(profile.childFragmentManager.fragments.last { it.isVisible } is ProfileFragment)
    }

    @Test
    fun `back leaves a tab's nested screen for the one under it, and the catalog's first screen leaves the app`() {
        val main = mainScreen("+79990000094")
        val activity = main.requireActivity()
        val bottomBar = main.requireView().findViewById<AHBottomNavigation>(R.id.fragment_main_bottom_navigation)
        // The top visible child of the section with that tag, looked up again on each call because
        // the fragments change with navigation.
        val top = { tab: String -> main.childFragmentManager.findFragmentByTag(tab)!!.childFragmentManager.fragments.last { it.isVisible } }
        // a button of the tab's screen opens a screen inside the tab, and back returns to the one under it
        fun backFrom(tab: String, button: Int, opened: Class<*>, under: Class<*>) {
            top(tab).requireView().findViewById<View>(button).performClick()
            idle()
            assertTrue(opened.isInstance(top(tab)))
            activity.onBackPressed()
            idle()
            assertTrue(under.isInstance(top(tab)))
            assertFalse(activity.isFinishing)
        }
        bottomBar.setCurrentItem(3)
        idle()
        backFrom("SUPPORT_SECTION_SCREEN", R.id.fragment_support_faq_text_view, WebViewFragment::class.java, SupportFragment2::class.java)
        bottomBar.setCurrentItem(4)
        idle()
        (Injector.componentHolder.get() as AppComponent).profileCicerone.router.navigateTo("BANK_CARDS_SCREEN")
        idle()
        backFrom("PROFILE_SECTION_SCREEN", R.id.fragment_bank_cards_add_card_button, CardAdditionFragment::class.java, CardAdditionPresenter::class.java)
        // the catalog's first screen hands back to the main screen
        bottomBar.setCurrentItem(1)
        idle()
        activity.onBackPressed()
        // Tab 1 has no nested screen here, so a single back press reaches the activity.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun `the MIR pass box opens the stand-in's passes`() {
        val main = mainScreen("+79990000093")
        await(main) { texts -> "Mir Pass" in texts }
        click(main, "Mir Pass")
        await(main.requireActivity()) { texts -> "IVANOV IVAN" in texts && "до 31.12.2030" in texts }
    }

    @Test
    fun `the game card opens the game's onboarding once, then the game with the stand-in's points`() {
        // A user who never opened the game (the app graph outlives a test, and its preferences with it).
        (Injector.componentHolder.get() as AppComponent).appPreferences.preferences.edit().remove("NEED_TO_SHOW_GAME_ONBOARDING_KEY").commit()
        val main = mainScreen("+79990000092")
        await(main) { texts -> "Игра" in texts }
        // The first tap shows onboarding as the activity's top screen; router.exit leaves it, and
        // the second tap must go straight to the game.
        click(main, "Игра")
        idle()
        val screens = main.requireActivity().supportFragmentManager
        assertTrue(screens.findFragmentById(R.id.activity_start_container_screens) is GameOnboardingFragment)
        (Injector.componentHolder.get() as AppComponent).router.exit()
        await(main) { texts -> "Игра" in texts }
        click(main, "Игра")
        // 500 is the balance this account starts with on the server.
        await(main.requireActivity()) { texts -> "Баланс" in texts && "500" in texts }
        assertTrue(screens.findFragmentById(R.id.activity_start_container_screens) is GameMainFragment)
    }

    @Test
    fun `a phone changed right after sign-in returns to the profile tab, not to the sign-in's first screen`() {
        // Leaves PIN creation as the root under the main screen, as a fresh sign-in does;
        // returning from the phone change must not fall back to it.
        val main = mainScreen("+79990000095", under = "PIN_CREATE_SCREEN")
        main.requireView().findViewById<AHBottomNavigation>(R.id.fragment_main_bottom_navigation).setCurrentItem(4)
        // The code is requested straight from the repository; its sessionData and 60 are handed to
        // the OTP screen as a sign-in flow would.
        val sent = UserComponent.holder.get().userRepository.sendPhoneChangeCode("+79990000096").blockingGet()
        val router = (Injector.componentHolder.get() as AppComponent).router
        router.navigateTo("PHONE_CHANGE_CONFIRMATION_SCREEN", OtpParamsContainer("+79990000096", sent.sessionData, 60))
        idle()
        val screens = main.requireActivity().supportFragmentManager
        (screens.findFragmentById(R.id.activity_start_container_screens) as OtpFragment).viewModel.showMessage(server.StandInServer.start().lastCode("+79990000096"))
        await(main.requireActivity()) { texts -> "+7 999 000-00-96" in texts }
        // Identity, not type: the same MainFragment must be back on top, not a newly created one.
        assertTrue(screens.findFragmentById(R.id.activity_start_container_screens) === main)
        assertTrue(main.childFragmentManager.findFragmentByTag("PROFILE_SECTION_SCREEN")!!.isVisible)
    }

    @Test
    fun `the feed's add-card box opens card addition in the feed, and back returns to the feed`() {
        val main = mainScreen("+79990000097")
        await(main) { texts -> "Добавить карту" in texts }
        click(main, "Добавить карту")
        idle()
        val feed = main.childFragmentManager.findFragmentByTag("FEED_SECTION_SCREEN")!!
        // The feed section's own stack holds card addition, so it stays inside the tab.
        assertTrue(feed.childFragmentManager.fragments.last { it.isVisible } is CardAdditionFragment)
        main.requireActivity().onBackPressed()
        idle()
        assertTrue(feed.childFragmentManager.fragments.last { it.isVisible } is FeedFragment)
    }

    @Test
    fun `the rewards tab's no-card dialog opens card addition over the main screen, which back and continue leave for the tab's cashback`() {
        val main = mainScreen("+79990000098")
        val component = Injector.componentHolder.get() as AppComponent
        // Removes the account's card; single() fails unless there is exactly one. With no card
        // left, the rewards tab shows its dialog.
        component.cardRepository.run { deleteCard(getCards().blockingGet().single().id, "1").blockingAwait() }
        main.requireView().findViewById<AHBottomNavigation>(R.id.fragment_main_bottom_navigation).setCurrentItem(2)
        val screens = main.requireActivity().supportFragmentManager
        // Searches each fragment manager depth-first, because the dialog may belong to a nested
        // fragment; null when none is found.
        fun dialog(fragments: androidx.fragment.app.FragmentManager): NoCardDialogFragment? =
            fragments.fragments.firstNotNullOfOrNull { it as? NoCardDialogFragment ?: dialog(it.childFragmentManager) }
        // Waits for the dialog, taps its button, and returns the CardAdditionFragment's view from
        // the activity's container. The cast fails if card addition opened anywhere but over the
        // main screen.
        fun addCard(): View {
            awaitOnMain("no dialog") { dialog(screens) != null }
            click(dialog(screens)!!, "Привязать карту")
            idle()
            return (screens.findFragmentById(R.id.activity_start_container_screens) as CardAdditionFragment).requireView()
        }
        addCard()
        // Back leaves card addition for MainFragment, and the dialog appears again, which the
        // second addCard waits for.
        main.requireActivity().onBackPressed()
        idle()
        assertTrue(screens.findFragmentById(R.id.activity_start_container_screens) is MainFragment)
        val addition = addCard()
        addition.findViewById<android.widget.EditText>(R.id.fragment_card_addition_edit_card_number).setText("2204123400001111")
        addition.findViewById<View>(R.id.fragment_card_addition_button).performClick()
        // The continue button shows only once the server has bound the card.
        awaitOnMain("not bound") { addition.findViewById<View>(R.id.fragment_card_addition_button_continue_success).isShown }
        addition.findViewById<View>(R.id.fragment_card_addition_button_continue_success).performClick()
        idle()
        assertTrue(screens.findFragmentById(R.id.activity_start_container_screens) is MainFragment)
        // the tab reloads on the card just bound: its cashback shows, and no dialog asks for a card
        awaitOnMain("no cashback") { main.requireView().findViewById<View>(R.id.view_cashback_header_sum)?.isShown == true }
        // After a card is bound, the tab must not ask for one again.
        assertEquals(null, dialog(screens))
    }

    @Test
    fun `the profile's children info tutorial points at the profile tab, which stays shown`() {
        val main = mainScreen("+79990000100")
        val bottomBar = main.requireView().findViewById<AHBottomNavigation>(R.id.fragment_main_bottom_navigation)
        bottomBar.setCurrentItem(4)
        idle()
        val section = main.childFragmentManager.findFragmentByTag("PROFILE_SECTION_SCREEN")!!
        (section.childFragmentManager.fragments.single { it is ProfileFragment } as ProfileFragment).viewModel.onOpenChildrenInfoClick()
        idle()
        // The tutorial must not move the bar off the profile tab, index 4.
        assertEquals(4, bottomBar.currentItem)
        assertEquals(listOf("PROFILE_SECTION_SCREEN"), main.childFragmentManager.fragments.filter { it.isVisible && it !is androidx.fragment.app.DialogFragment }.map { it.tag })
    }

    @Test
    fun `the add-card link opens card addition in the profile tab`() {
        val main = mainScreen("+79990000099")
        (Injector.componentHolder.get() as AppComponent).pushSettingsController.deepLinkRepository.setToken("https://loyalty.example/personal/addCard")
        val profile = { main.childFragmentManager.findFragmentByTag("PROFILE_SECTION_SCREEN")?.childFragmentManager?.fragments?.lastOrNull { it.isVisible } }
        awaitOnMain("not opened") { profile() is CardAdditionFragment }
    }

    /**
     * The !! throws when no view has the text. The climb stops at the first clickable ancestor,
     * and the cast throws if it runs past the views.
     */
    private fun click(fragment: Fragment, text: String) {
        var view: View = find(fragment.requireView(), text)!!
        while (!view.isClickable) view = view.parent as View
        view.performClick()
    }

    /**
     * Depth-first; returns the first TextView whose whole text equals the given one.
     */
    private fun find(view: View, text: String): View? =
        if (view is TextView && view.text.toString() == text) view
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), text) } }

    /** [under]: the root a sign-in leaves under the main screen; none after a relaunch. */
    private fun mainScreen(phone: String, under: String? = null): MainFragment {
        val app = RuntimeEnvironment.getApplication()
        // Started with the launch intent, so the activity opens as on a real launch before the
        // user signs in.
        val activity = Robolectric.buildActivity(SingleActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        val component = Injector.componentHolder.get() as AppComponent
        component.signInOnStandIn(phone)
        component.cashbackLoader.loadCashback().blockingGet()  // this user's cashback kept, as the PIN sign-in keeps it
        // Without under, MAIN_SCREEN becomes the only root; with it, under is the root and
        // MAIN_SCREEN is pushed above it.
        if (under == null) component.router.newRootScreen("MAIN_SCREEN")
        else component.router.run { newRootScreen(under); navigateTo("MAIN_SCREEN") }
        idle()
        // The cast fails unless MainFragment is the activity's top screen after the looper has
        // run.
        return activity.supportFragmentManager.findFragmentById(R.id.activity_start_container_screens) as MainFragment
    }

    /**
     * Runs every task the main looper has due now; it does not move the looper's clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun await(fragment: MainFragment, done: (List<String>) -> Boolean) = await(fragment.requireActivity(), done)

    /**
     * Up to 100 polls, about 5 s; returns the texts that met the condition. On failure, the
     * message lists every text then on screen.
     */
    private fun await(activity: Activity, done: (List<String>) -> Boolean): List<String> {
        val root = activity.window.decorView
        repeat(100) {
            idle()
            val texts = mutableListOf<String>().also { collect(root, it) }
            if (done(texts)) return texts
            Thread.sleep(50)
        }
        throw AssertionError("not shown: " + mutableListOf<String>().also { collect(root, it) })
    }

    /**
     * Depth-first, parents before children, in child order.
     */
    private fun collect(view: View, out: MutableList<String>) {
        if (view is TextView) out += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }
}
