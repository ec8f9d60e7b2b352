/*
 * Drives the profile's secondary screens against the StandInServer, through view models and the
 * app component. It covers phone change by SMS code, region choice, the about screen's PDF, the
 * web view page, update and relogin, PIN change, the fingerprint switch and logout. Navigation
 * commands land in the shared screens list through navigators the tests install. ProfileViewModel
 * instances live in a ViewModelStore that is cleared after each test.
 */
package unnamed

import android.app.Application
import android.app.KeyguardManager
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.os.Looper
import android.view.View
import android.webkit.WebView
import com.redmadrobot.app.ui.pdfview.PdfViewParameters
import com.redmadrobot.app.ui.webview.PortraitWebViewActivity
import com.redmadrobot.app.ui.webview.WebViewInfo
import com.redmadrobot.app.ui.webview.WebViewParameters
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import playstore.ShadowAppUpdateManagerFactory
import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.commands.Forward
import ru.terrakok.cicerone.commands.Replace
import server.StandInRunner
import server.StandInServer

/** The profile's other screens and settings, through the app graph against the stand-in server. */
@RunWith(StandInRunner::class)
@Config(application = Application::class)
class ProfileSettingsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The getter sets Injector's context on every access before reading the component from its
     * holder.
     */
    private val component get() = Injector.apply { context = app }.componentHolder.get() as AppComponent
    /**
     * The user use case is read from UserComponent's holder on each access, not captured once.
     */
    private val users get() = UserComponent.holder.get().userUseCase
    /**
     * Every command the installed navigators receive is appended here, and tests search it by
     * command type and screen key.
     */
    private val screens = mutableListOf<Command>()

    /** Profile screens are made in this store and cleared after each test, so none of them takes a later test's links. */
    private val viewModels = androidx.lifecycle.ViewModelStore()

    @After
    fun clearViewModels() = viewModels.clear()

    /**
     * Within one test, repeated calls return the same ProfileViewModel, since the store keys it by
     * class.
     */
    private fun profileScreen() = androidx.lifecycle.ViewModelProvider(viewModels, ProfileViewModel.Factory(ScreenResultRouter())).get(ProfileViewModel::class.java)

    /** A registered user signed in by SMS code with a new PIN, as the app does: the refresh token is stored encrypted. */
    private fun signInWithPin(phone: String, pin: String) {
        // The component's resettable part is reset before signing in, so this sign-in starts from
        // that reset state.
        component.resettable.reset()
        component.signInOnStandIn(phone)
        val auth = component.authUseCase
        // The session data returned here is needed by verifySmsCode, together with the newest code
        // the server sent to this phone.
        val sent = auth.requestVerificationCode(phone).blockingGet()
        // StandInServer.start() gives the running server, and lastCode reads the newest code it
        // sent to the number.
        auth.verifySmsCode(sent.sessionData, StandInServer.start().lastCode(phone)).blockingGet()
        // andThen keeps the order: the PIN is saved, then the refresh token is encrypted.
        // blockingAwait waits for both.
        auth.savePin(pin).andThen(auth.encryptRefreshToken()).blockingAwait()
        // Installed last, this navigator appends each command it receives to screens.
        component.navigatorHolder.setNavigator { screens += it }
    }

    @Test
    fun `the phone changes with the code sent to the new number, not with a wrong one, and a resent code takes its place`() {
        component.signInOnStandIn("+79990000161")
        // The code is sent to the new number, and sent carries the session and the wait before
        // another request is allowed.
        val sent = users.userRepository.sendPhoneChangeCode("+79990000162").blockingGet()
        val code = StandInServer.start().lastCode("+79990000162")
        val screen = PhoneChangeConfirmationViewModel.Factory("+79990000162", sent.sessionData, sent.secondsToNextAllowedRequest)
            .create(PhoneChangeConfirmationViewModel::class.java)

        // Submits a code that is surely wrong: 1111 if the real code is 0000, otherwise 0000.
        screen.showMessage(if (code == "0000") "1111" else "0000")
        awaitOnMain("wrong code refused") { screen.state.screenState is OtpViewState.ScreenState.Error }
        // After the refusal, the profile still holds the old phone.
        assertEquals("+79990000161", users.userRepository.fetchProfile().blockingGet().phone)
        // Resending must bring the screen back to Content, and the next submission reads lastCode
        // again to get the newest code.
        screen.onCodeResent()
        awaitOnMain("no new code asked for") { screen.state.screenState is OtpViewState.ScreenState.Content }
        screen.showMessage(StandInServer.start().lastCode("+79990000162"))
        awaitOnMain("phone changed") { users.userRepository.fetchProfile().blockingGet().phone == "+79990000162" }
    }

    @Test
    fun `the region chosen in the profile is saved`() {
        component.signInOnStandIn("+79990000163")
        // In PROFILE_UPDATE mode, selecting a region is expected to save it to the profile, as the
        // last wait checks.
        val screen = RegionsViewModel.Factory(RegionsScreenMode.PROFILE_UPDATE, null, "REGIONS_SCREEN").create(RegionsViewModel::class.java)
        screen.loadRegions()
        // loadRegions is asynchronous, so the cast below is only valid once the state is
        // ContentState.
        awaitOnMain("regions") { screen.viewState is ScreenState2.ContentState }
        screen.selectRegion((screen.viewState as ScreenState2.ContentState).regions.first { it.name == "Казань" })
        awaitOnMain("region saved") { users.userRepository.fetchProfile().blockingGet().region.name == "Казань" }
    }

    @Test
    fun `about opens the personal data policy, downloaded as a PDF`() {
        component.signInOnStandIn("+79990000064")
        // The router gets its own Cicerone, whose navigator records commands into screens, so
        // openUrl's Forward can be found.
        val router = ScreenResultRouter().also { ru.terrakok.cicerone.Cicerone.create(it).navigatorHolder.setNavigator { c -> screens += c } }
        val about = AboutViewModel.ViewModelFactory(router).create(AboutViewModel::class.java)
        awaitOnMain("policies") { about.state is LoadState.Content }
        about.openUrl((about.state as LoadState.Content).pdnPolicy.url, R.string.pdf_title_pdn_policy)
        // Exactly one Forward to PDF_VIEW must be recorded, and its transition data carries the
        // url to download.
        val opened = screens.filterIsInstance<Forward>().single { it.screenKey == "PDF_VIEW" }.transitionData as PdfViewParameters

        val pdf = PdfDownloadViewModel.PdfDownloadViewModelFactory(router, app.cacheDir).create(PdfDownloadViewModel::class.java)
        pdf.downloadPdf(opened.url)
        awaitOnMain("PDF saved") { pdf.file.value != null }
        // A PDF file begins with the %PDF header, so this checks the saved bytes, not only that a
        // file exists.
        assertTrue(pdf.file.value!!.readText().startsWith("%PDF"))
    }

    @Test
    fun `a web page opens in the web view and shows once loaded, after a turn too`() {
        val url = "https://127.0.0.1/my-level"
        Injector.context = app  // the web view's model comes from the app graph, also when this test runs alone
        val info = WebViewInfo(WebViewParameters(R.string.bank_promo_details_title, url))
        // The info is passed under the extra key the activity reads, and setup takes the activity
        // through create, start and resume.
        val activity = Robolectric.buildActivity(PortraitWebViewActivity::class.java, Intent().putExtra("EXTRA_WEB_URL_INFO_KEY", info)).setup().get()
        val web = activity.findViewById<WebView>(R.id.fragment_web_view)
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        // The web view stays hidden until its page has loaded.
        assertNotEquals(View.VISIBLE, web.visibility)
        // Robolectric loads no page, so the client's start and finish callbacks are called by
        // hand.
        shadowOf(web).webViewClient.run { onPageStarted(web, url, null); onPageFinished(web, url) }
        // Idling runs any work the callbacks posted before the visibility is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, web.visibility)

        // turned: the page comes back from its saved state (as a recreated tab restores it), and its new web view
        // reports its loads too
        val host = Robolectric.buildActivity(RewardsTestActivity::class.java)
            .also { it.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar) }.setup().get()
        val page = WebViewFragment().withArguments(WebViewInfoBundleWriter(info))
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        // The page's state is saved while it is added. The page is then removed, and a new
        // fragment gets that state through setInitialSavedState.
        val saved = host.supportFragmentManager.saveFragmentInstanceState(page)
        host.supportFragmentManager.beginTransaction().remove(page).commitNow()
        val restoredPage = WebViewFragment().withArguments(WebViewInfoBundleWriter(info)).apply { setInitialSavedState(saved) }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, restoredPage).commitNow()
        val restored = restoredPage.requireView().findViewById<WebView>(R.id.fragment_web_view)
        // The restored fragment has a new web view, so its own client must report the load before
        // the view shows.
        shadowOf(restored).webViewClient.run { onPageStarted(restored, url, null); onPageFinished(restored, url) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, restored.visibility)
    }

    @Test
    fun `an update in the store shows in the profile, and a session older than the biometric change must sign in again`() {
        // The shadow update manager reports an available update before the profile screen asks for
        // one.
        ShadowAppUpdateManagerFactory.manager().setUpdateAvailable(300)
        component.signInOnStandIn("+79990000065")
        val screen = profileScreen()
        awaitOnMain("update offered") { screen.appUpdateAvailable.value == true }

        component.onboardingStorage.needToShowOnboarding = false
        // With onboarding done, a refresh token stored, and NEED_LOGOUT_AFTER_BIO_ALGORITHM_UPDATE
        // removed (commit writes synchronously), SingleActivityViewModel must ask for relogin as
        // soon as it is created.
        component.appPreferences.setEncryptedRefreshToken("stored before the change")
        component.appPreferences.preferences.edit().remove("NEED_LOGOUT_AFTER_BIO_ALGORITHM_UPDATE").commit()
        val start = SingleActivityViewModel.Factory(null).create(SingleActivityViewModel::class.java)
        // reLoginRequired carries Unit when a relogin is asked for; null would mean none was.
        assertEquals(Unit, start.reLoginRequired.value)
    }

    @Test
    fun `a changed PIN unlocks and the old one no longer does`() {
        signInWithPin("+79990000066", "1234")
        val auth = component.authUseCase
        auth.loginWithPin("1234").blockingAwait()
        auth.savePin("5678").blockingAwait()
        // runCatching turns the expected failure into a result, so the old PIN is required to
        // fail, not to throw out of the test.
        assertTrue(runCatching { auth.loginWithPin("1234").blockingAwait() }.isFailure)
        auth.loginWithPin("5678").blockingAwait()
    }

    @Test
    fun `fingerprint login turns on with the sensor's cipher and off with the switch`() {
        (Shadow.extract(app.getSystemService(BiometricManager::class.java)) as ShadowBiometricManager).setCanAuthenticate(true)
        // The biometric manager, keyguard and permission are all prepared before sign-in, so the
        // profile finds a device able to use fingerprints.
        shadowOf(app.getSystemService(KeyguardManager::class.java)).setIsKeyguardSecure(true)
        shadowOf(app).grantPermissions(android.Manifest.permission.USE_BIOMETRIC)
        signInWithPin("+79990000067", "1234")
        val screen = profileScreen()
        val events = mutableListOf<UiEvent>()
        // observeForever needs no lifecycle owner, and every UiEvent is kept so the Authenticating
        // event can be picked out.
        screen.events.observeForever { events += it }
        assertEquals(SwitchState.OFF, screen.biometricState.value)

        screen.onBiometricsSwitched(true)
        // Switching on emits exactly one Authenticating event. Its cipher goes to enableBiometrics
        // as a prompt's result would, and setFingerprintEnabled then reports success to the
        // screen.
        val cipher = (events.single { it is AuthState.Authenticating } as AuthState.Authenticating).cipher
        component.authUseCase.enableBiometrics(cipher).blockingAwait()
        screen.setFingerprintEnabled(true)
        assertEquals(SwitchState.ON, screen.biometricState.value)
        // Switching off turns the state OFF at once, with no prompt.
        screen.onBiometricsSwitched(false)
        assertEquals(SwitchState.OFF, screen.biometricState.value)
    }

    @Test
    fun `log out ends the session and the next start is at the phone screen`() {
        signInWithPin("+79990000068", "1234")
        // isStartMissing is false while a session is stored and true after logout.
        assertFalse(component.startupChecker.isStartMissing())
        val screen = profileScreen()
        screen.onLogoutClick()
        // Logout replaces the stack with the phone input screen, so the wait looks for a Replace
        // command with that key.
        awaitOnMain("phone screen") { screens.filterIsInstance<Replace>().any { it.screenKey == "PHONE_INPUT_SCREEN" } }
        assertTrue(component.startupChecker.isStartMissing())
    }
}
