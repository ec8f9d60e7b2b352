/*
 * Hosts RewardsFragment in RewardsTestActivity after signing a user in and binding cards on the
 * StandInServer. Tests navigate with the host's router and use screen to find the current child in
 * rewardsRootContainer. They lay out RecyclerViews by hand so rows exist and read texts from the
 * view trees. Before each test the default Joda zone is set to UTC+3, and after each the activity
 * is paused, stopped and destroyed. The cases cover the cashback total and history, prizes and
 * their errors, the bank cards list and card addition.
 */
package unnamed

import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cards.pay.paycardsrecognizer.sdk.Card
import cards.pay.paycardsrecognizer.sdk.ui.ScanCardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import server.StandInRunner

/** Host of the rewards tab here: it takes back-press listeners and screen callbacks as SingleActivity does. */
class RewardsTestActivity : androidx.appcompat.app.AppCompatActivity(), BackPressHandler, ScreenCallback {
    /**
     * Every member is a no-op, so back presses and screen callbacks from the tab have no effect in
     * this host.
     */
    override fun addBackPressListener(listener: Toggleable) {}
    override fun removeBackPressListener(listener: Toggleable) {}
    override fun handleBackPress() {}
    override fun onValueChanged(s: String, id: Int) {}
    override fun onDismiss2() {}
}

/** Rewards tab against the stand-in: cashback and its history, prizes, and the bank cards reached from it. */
@RunWith(StandInRunner::class)
@Config(application = Application::class)
class RewardsTabTest {
    /**
     * These are set by open, and each test must call open before using app, host or activity.
     */
    private lateinit var app: AppComponent
    private lateinit var host: RewardsFragment
    private lateinit var activity: org.robolectric.android.controller.ActivityController<RewardsTestActivity>

    /**
     * Returns the child in the tab's root container if it has the given type, else null, so
     * polling lambdas can wait for a screen to appear.
     */
    private fun <T> screen(type: Class<T>): T? = host.childFragmentManager.findFragmentById(R.id.rewardsRootContainer)?.let { if (type.isInstance(it)) type.cast(it) else null }

    /**
     * Collects the text of view and of every TextView below it, depth first.
     */
    private fun texts(view: View): List<String> =
        listOfNotNull((view as? TextView)?.text?.toString()) + ((view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Robolectric lays nothing out by itself, so the list is measured and placed in a 1080 by 1920
     * area to make it create rows. The raw ints carry no mode bits, so measure reads them as
     * unspecified specs of those sizes.
     */
    private fun laidOut(list: RecyclerView) = list.apply { measure(1080, 1920); layout(0, 0, 1080, 1920) }

    /**
     * The order matters: the component is taken after Injector has its context, and the user is
     * signed in and cards bound before the activity and tab exist, so the tab loads them.
     */
    private fun open(phone: String, vararg cards: String) {
        Injector.context = RuntimeEnvironment.getApplication()
        app = Injector.componentHolder.get() as AppComponent
        app.signInOnStandIn(phone)
        cards.forEach(app::bindCardOnStandIn)
        activity = Robolectric.buildActivity(RewardsTestActivity::class.java)
            .also { it.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar) }
            .setup()
        host = RewardsFragment()
        activity.get().supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
    }

    @Before
    fun moscowTime() = org.joda.time.DateTimeZone.setDefault(org.joda.time.DateTimeZone.forOffsetHours(3))

    /** The tab's navigator leaves with the paused host, so the next test's host gets the tab's commands. */
    @After
    fun close() {
        activity.pause().stop().destroy()
    }

    @Test
    fun cashbackTotalItsHistoryByMonthOverTwoPagesAndAPrizesDetails() {
        open("9005550101")  // the stand-in's user with cashback operations
        // Receiving prize o2 through the authorised api gives this user a prize for the prizes
        // screen later in the test.
        app.authZoneApiProvider.api.receiveOfferPrize("o2").blockingGet()
        // The lambda looks the list up anew on each call, since the screen may not exist yet, and
        // lays it out so its rows bind.
        val rewards = { screen(RewardsFragment2::class.java)?.view?.findViewById<RecyclerView>(R.id.fragment_rewards_recycler)?.let(::laidOut) }
        awaitOnMain("timed out") { rewards()?.let { texts(it).any { text -> text.startsWith("773,40") } } == true }  // the operations' sum

        host.router.navigateTo("CASHBACK_SCREEN")
        val history = { screen(BaseCashbackFragmentImpl::class.java)?.view?.findViewById<RecyclerView>(R.id.fragment_cashback_recycler) }
        // More than 20 items means the first page is in; scrolling to the last item is what asks
        // for the next page.
        awaitOnMain("timed out") { (history()?.adapter?.itemCount ?: 0) > 20 }
        laidOut(history()!!).scrollToPosition(history()!!.adapter!!.itemCount - 1)
        val items = { (history()!!.adapter as PrizesAdapter).items }
        // The list is laid out on every poll so new items bind; both pages together give 27
        // cashback items under 3 month headers.
        awaitOnMain("timed out") { laidOut(history()!!); items().count { it is CashbackItem } == 27 }
        assertEquals(3, items().count { it is MonthHeaderItem })

        host.router.navigateTo("PRIZES_SCREEN")
        val prizes = { screen(PrizesFragment::class.java)?.view?.findViewById<RecyclerView>(R.id.fragment_prizes_recycler) }
        awaitOnMain("timed out") { (prizes()?.adapter?.itemCount ?: 0) > 0 }
        // the toolbar's calendar asks for a period
        val prizesScreen = screen(PrizesFragment::class.java)!!
        // The first child of the toolbar's right container is the calendar button, and its dialog
        // is found and dismissed after idling.
        prizesScreen.requireView().findViewById<android.view.ViewGroup>(R.id.toolbar_view_right_container).getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (prizesScreen.childFragmentManager.fragments.single { it is SelectPeriodDialogFragment } as androidx.fragment.app.DialogFragment).dismiss()
        // Takes the first adapter position that holds a PrizeItem, skipping any other item types.
        val row = (0 until prizes()!!.adapter!!.itemCount).first { (prizes()!!.adapter as PrizesAdapter).getItem(it) is PrizeItem }
        // Laying the list out first makes the view holder for that position exist.
        laidOut(prizes()!!).findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        awaitOnMain("timed out") { screen(PrizeDetailsFragment::class.java)?.view != null }
        val details = screen(PrizeDetailsFragment::class.java)!!.requireView()
        assertEquals("Скидка 5%", details.findViewById<TextView>(R.id.fragment_prize_details_title).text.toString())
        assertEquals("Действует до конца акции", details.findViewById<TextView>(R.id.fragment_prize_details_how_apply).text.toString())
    }

    @Test
    fun prizesThatFailedOfferARetryOnTheTabsBlockAndOnThePrizesScreenWhichLoadsThemAgain() {
        open("+79990000134")
        // the tab's prizes block, bound in turn as its states come: failed, retried, loading anew
        val failed = RewardsPrizesItem(RewardsPrizesItem.RewardsPrizesState.Error(java.io.IOException("offline")) {})
        // The block is inflated from the item's own layout, outside any list, and the same holder
        // is then rebound with each state in turn.
        val block = activity.get().layoutInflater.inflate(failed.getLayoutId(), android.widget.FrameLayout(activity.get()), false)
        val holder = failed.createViewHolder(block)
        failed.bind(holder, 0)
        val retry = block.findViewById<com.redmadrobot.app.view.ProgressButton>(R.id.view_error_button_retry)
        assertEquals(View.VISIBLE, retry.visibility)
        RewardsPrizesItem(RewardsPrizesItem.RewardsPrizesState.Loading).bind(holder, 0)
        // Rebinding with Loading puts the same retry button into its loading state.
        assertTrue(retry.loading)
        RewardsPrizesItem(RewardsPrizesItem.RewardsPrizesState.Empty).bind(holder, 0)
        // Binding Empty leaves the block's recycler visible.
        assertEquals(View.VISIBLE, block.findViewById<View>(R.id.item_rewards_prizes_recycler_view).visibility)

        host.router.navigateTo("PRIZES_SCREEN")
        awaitOnMain("timed out") { screen(PrizesFragment::class.java)?.view != null }
        val prizes = screen(PrizesFragment::class.java)!!
        // Waits until the screen's own load has moved emptyState off Idle before the error is put
        // in.
        awaitOnMain("timed out") { prizes.viewModel.state.emptyState != PrizeListState.ViewState.Idle }
        with(prizes.viewModel) { updateState(state.copy(prizeList = state.prizeList.copy(error = java.io.IOException("offline")))) }  // as a failed load leaves it
        val error = prizes.requireView().findViewById<View>(R.id.fragment_prizes_error_view)
        assertEquals(View.VISIBLE, error.visibility)
        error.findViewById<View>(R.id.view_error_button_retry).performClick()
        // Retry loads the prizes from the server again, and that load hides the error view.
        awaitOnMain("the prizes loaded again") { error.visibility != View.VISIBLE }
        // The retry must not open the period dialog.
        assertTrue(prizes.childFragmentManager.fragments.none { it is SelectPeriodDialogFragment })
    }

    @Test
    fun bankCardsListOpensACardsDetailsWhoseDeletionReachesTheServer() {
        // Two cards are bound after the one the sign-up gives, so the list has three.
        open("+79990000132", "2202123456789017", "2204123456789015")
        host.router.navigateTo("BANK_CARDS_SCREEN")
        val list = { screen(CardAdditionPresenter::class.java)?.view?.findViewById<RecyclerView>(R.id.fragment_bank_cards_recycler) }
        awaitOnMain("timed out") { list()?.adapter?.itemCount == 3 }  // the sign-up's card, then the two bound
        // Position 2 holds the last bound card.
        val row = laidOut(list()!!).findViewHolderForAdapterPosition(2)!!.itemView
        assertTrue(texts(row).toString(), texts(row).containsAll(listOf("Газпромбанк", "2204 •••• •••• 9015")))

        row.findViewById<View>(R.id.item_card_layout).performClick()
        // Advances the main looper's clock by 500 ms, so work posted with a delay after the click
        // runs before the sheet is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        val sheet = screen(CardAdditionPresenter::class.java)!!.childFragmentManager.fragments.filterIsInstance<BankCardsDetailsBottomDialogFragment>().single()
        // The sheet masks the number with asterisks, while the list row shows bullets in groups of
        // four.
        assertEquals("2204********9015", sheet.requireView().findViewById<TextView>(R.id.fragment_bank_cards_details_bank_card_number).text.toString())
        sheet.requireView().findViewById<View>(R.id.fragment_bank_cards_details_delete_card_button).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        val confirm = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals("Удалить карту •• 9015?", confirm.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        // Confirming deletes the card on the server, and afterwards both the list and getCards
        // hold only the other two cards.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitOnMain("timed out") { list()?.adapter?.itemCount == 2 }
        assertEquals(listOf("2200********7891", "2202********9017"), app.cardRepository.getCards().blockingGet().map { it.maskedPAN })
    }

    @Test
    fun cardAdditionRefusesABadNumberShowsTheServersRefusalAndBindsAScannedOne() {
        open("+79990000133")
        host.router.navigateTo("BANK_CARDS_SCREEN")
        // Card addition opens on top of the cards list, with ScreenName.CARDS given as its
        // transition data.
        host.router.navigateTo("CARD_ADDITION_SCREEN", ScreenName.CARDS)
        awaitOnMain("timed out") { screen(CardAdditionFragment::class.java)?.view != null }
        val view = screen(CardAdditionFragment::class.java)!!.requireView()
        val number = view.findViewById<EditText>(R.id.fragment_card_addition_edit_card_number)
        val add = view.findViewById<View>(R.id.fragment_card_addition_button)

        // This number fails the form's own check, so the error appears on the field right after
        // the click, with no wait.
        number.setText("2202123456789010")
        add.performClick()
        assertEquals("Проверьте номер карты", number.error.toString())
        // This number passes the form's check but the server refuses it, and the refusal shows in
        // the error view.
        number.setText("2201123456789018")
        add.performClick()
        awaitOnMain("timed out") { view.findViewById<View>(R.id.fragment_card_addition_error_view).visibility == View.VISIBLE }
        assertTrue(view.findViewById<TextView>(R.id.view_card_addition_error_text).text.contains("Карты этого банка не участвуют в программе"))

        view.findViewById<View>(R.id.view_card_addition_error_button_action).performClick()
        // The number comes from the card recognizer's scan screen this time.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA)
        view.findViewById<View>(R.id.fragment_card_addition_container_scan).performClick()
        // The started intent is read from the shadow and used to build ScanCardActivity itself.
        val scan = shadowOf(activity.get()).nextStartedActivityForResult
        val scanScreen = Robolectric.buildActivity(ScanCardActivity::class.java, scan.intent).setup().get()
        assertTrue(scanScreen.supportFragmentManager.fragments.single() is ScanCardFragment)
        // A recognised card makes the scan screen set its result. receiveResult then hands that
        // result back to the host activity as the system would.
        scanScreen.onCardScanned(Card("2202123456789017"), null)
        shadowOf(activity.get()).receiveResult(scan.intent, shadowOf(scanScreen).resultCode, shadowOf(scanScreen).resultIntent)
        // The field shows the scanned number grouped by fours, and trim drops any surrounding
        // spaces.
        assertEquals("2202 1234 5678 9017", number.text.toString().trim())
        add.performClick()
        awaitOnMain("timed out") { view.findViewById<View>(R.id.fragment_card_addition_button_continue_success).visibility == View.VISIBLE }
        assertEquals(listOf("2200********7891", "2202********9017"), app.cardRepository.getCards().blockingGet().map { it.maskedPAN })
        view.findViewById<View>(R.id.fragment_card_addition_button_continue_success).performClick()
        val list = { screen(CardAdditionPresenter::class.java)?.view?.findViewById<RecyclerView>(R.id.fragment_bank_cards_recycler) }
        // Continuing returns to the cards list, which now holds two cards.
        awaitOnMain("the list under it, with the card") { list()?.adapter?.itemCount == 2 }
        // Adding a card from the list must not push a second cards list onto the tab's back stack.
        assertEquals("one cards list", 1, host.childFragmentManager.backStackEntryCount)
    }
}
