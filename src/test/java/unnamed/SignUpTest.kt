/*
 * Drives the app's sign-up and sign-in screens in a Robolectric activity launched from the
 * package's launch intent. Helpers signUp, firstCard and registered prepare server and preference
 * state through the app graph's use cases. A screen is then opened as a new root on the graph's
 * router, its views or shadowed system services are acted on, and await polls for the next
 * fragment in the screen container. Relaunch tests destroy the first activity and build another
 * one that works on the same graph.
 */
package unnamed

import android.Manifest
import android.app.KeyguardManager
import android.hardware.biometrics.BiometricManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.work.impl.WorkManagerImpl
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.redmadrobot.app.R
import com.redmadrobot.app.ui.SingleActivity
import com.redmadrobot.domain.model.auth.TokensPair
import com.redmadrobot.domain.model.user.Sex
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import server.StandInRunner

/** A new phone's sign-up screens, as the root router opens them, against the stand-in server. */
@RunWith(StandInRunner::class)
class SignUpTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * setup takes the activity through create, start, resume and visible, so its first screen is
     * already attached when a test begins.
     */
    private val activity = Robolectric.buildActivity(SingleActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
    private val component = Injector.componentHolder.get() as AppComponent

    /** The app graph outlives a test (its holder is static): each test's phone signs out, as after the last wrong PIN. */
    private val device = component.context

    /** App.onCreate initialises WorkManager once a process; each test's App starts a new one. */
    @After
    fun signOut() {
        component.resettable.reset()
        // Runs after every test, whether it passed or failed, so the next test starts with a reset
        // graph.
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun `a new phone's card of a bank outside the programme is refused, a programme card is kept for the sign-up`() {
        signUp("+79990000201")
        // The REGISTRATION context opens card addition as part of sign-up.
        val card = open<CardAdditionFragment>("CARD_ADDITION_SCREEN", CardAdditionContext.REGISTRATION)
        card.addCard("2201123456789018")
        // The first card is refused by the server, and the error screen shows its message.
        await { card.viewModel.currentState.screenState is CardAdditionViewState.ScreenState.Error }
        assertTrue(card.text(R.id.view_card_addition_error_text).startsWith("Карты этого банка не участвуют в программе"))
        // The error's action button returns to card input, so a second number can be entered.
        card.click(R.id.view_card_addition_error_button_action)
        card.addCard("2202007654321097")
        await { card.viewModel.currentState.screenState is CardAdditionViewState.ScreenState.Success }
        assertTrue(component.preferenceStore.getFirstCardId()!!.isNotEmpty())
        assertTrue(component.preferenceStore.isSupremeOnboardingVisible())  // the card's product is supreme
        // Continue after a successful card goes to PIN creation.
        card.click(R.id.fragment_card_addition_button_continue_success)
        assertTrue(shown() is PinCreateFragment)
    }

    @Test
    fun `confirm stays off until birth date and sex are given, then the profile is registered with the sex last tapped and the fingerprint offered`() {
        sensorWithFingerprint()
        signUp("+79990000202")
        firstCard()
        val form = open<UserDataFillView>("USER_DATA_FILL_SCREEN")
        form.click(R.id.fragment_user_data_fill_button_male)
        form.click(R.id.fragment_user_data_fill_button_female)
        // The taps end on male, and the female button must end unchecked. A chosen sex alone still
        // leaves confirm disabled.
        form.click(R.id.fragment_user_data_fill_button_male)
        assertFalse(form.requireView().findViewById<CompoundButton>(R.id.fragment_user_data_fill_button_female).isChecked)
        assertFalse(form.requireView().findViewById<View>(R.id.fragment_user_data_fill_button_confirm).isEnabled)
        // Focus is taken before typing, as a user would; a full date in day.month.year form
        // enables confirm.
        form.requireView().findViewById<EditText>(R.id.view_base_text_input_edit).apply { requestFocus(); setText("14.03.1990") }
        assertTrue(form.requireView().findViewById<View>(R.id.fragment_user_data_fill_button_confirm).isEnabled)
        form.click(R.id.fragment_user_data_fill_button_confirm)
        // The fingerprint screen follows only because sensorWithFingerprint made the device able
        // to authenticate.
        await { shown() is FingerprintFragment }
        val profile = UserComponent.holder.get().userRepository.fetchProfile().blockingGet()
        // Compared as local dates, so the time of day and zone of the stored date do not matter.
        assertEquals(DateTime.parse("1990-03-14").toLocalDate(), profile.birthDate.toLocalDate())
        assertEquals(Sex.MALE, profile.sex)
        // Once the profile is registered, the register token is no longer needed.
        assertFalse(component.preferenceStore.isNeedToUseRegisterToken())
    }

    @Test
    fun `the fingerprint turned on unlocks a later launch, and one not recognised leaves the PIN pad`() {
        sensorWithFingerprint()
        registered("+79990000203")
        open<FingerprintFragment>("FINGERPRINT").click(R.id.fragment_fingerprint_button_confirm)
        // The prompt must exist before the shadow can end its session.
        promptShown()
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        await { shown() is GeoRequestFragment }
        assertTrue(component.authUseCase.isBiometricAuthEnabled())

        // The first activity is torn down and a second is launched from the same intent; the graph
        // and preferences carry over, so it opens on the PIN pad.
        activity.pause().stop().destroy()
        val later = Robolectric.buildActivity(SingleActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        assertTrue(shown(later) is PinInputFragment)
        promptShown()
        // One unrecognised fingerprint keeps the PIN pad; only a successful one goes on to the
        // main screen.
        ShadowBiometricPrompt.failCurrentSessionOnce()
        idle()
        assertTrue(shown(later) is PinInputFragment)
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        await { shown(later) is MainFragment }
    }

    @Test
    fun `location granted, the region found there is confirmed and saved, the supreme onboarding shows once, then the main screen`() {
        registered("+79990000204")
        component.preferenceStore.setSupremeOnboardingVisibility(true)  // a supreme card was added at sign-up
        val geo = open<GeoRequestFragment>("GEO_REQUEST_SCREEN")
        answerPermissions(granted = true)
        // A fix is sent again on every round until the sheet with this tag appears, so a fix sent
        // before location updates began is not lost.
        val sheet = await { gpsFix(59.94, 30.31); geo.childFragmentManager.findFragmentByTag("GeoRequestSuccessBottomDialogFragment") }
        assertEquals("Ваш регион — Санкт-Петербург?", sheet.text(R.id.fragment_geo_request_bottom_dialog_title))
        sheet.click(R.id.fragment_geo_request_bottom_dialog_ok_button)
        val onboarding = await { shown() as? OnboardingFragment2 }
        // After the region is confirmed, the profile holds regionId 78, and the onboarding flag is
        // cleared, so it shows only once.
        assertEquals(78, UserComponent.holder.get().userRepository.fetchProfile().blockingGet().region.regionId)
        assertFalse(component.preferenceStore.isSupremeOnboardingVisible())
        onboarding.click(R.id.fragment_supreme_onboarding_continue_button)
        assertTrue(shown() is MainFragment)
    }

    @Test
    fun `a PIN made after the geo request was answered once goes on to the main screen`() {
        Shadow.extract<ShadowBiometricManager>(device.getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)  // no sensor
        registered("+79990000208")
        component.preferenceStore.setGeoRequestScreenShown(true)  // at an earlier sign-in
        val pin = open<PinCreateFragment>("PIN_CREATE_SCREEN")
        val input = pin.requireView().findViewById<com.redmadrobot.app.view.HiddenEditText>(R.id.fragment_pin_create_hidden_pin)
        // The PIN is typed twice, once to enter it and once to confirm it, with the looper idled
        // after each.
        repeat(2) { "1234".forEach(input::addChar); idle() }
        await { shown() is MainFragment }
    }

    @Test
    fun `location refused, the region is chosen from the list`() {
        registered("+79990000205")
        val geo = open<GeoRequestFragment>("GEO_REQUEST_SCREEN")
        answerPermissions(granted = false)
        // A refused permission opens no bottom sheet, and the region is chosen from the list
        // instead.
        assertTrue(geo.childFragmentManager.fragments.isEmpty())
        geo.click(R.id.fragment_geo_request_choose_button)
        assertTrue(shown() is RegionsFragment)
    }

    @Test
    fun `the code screen reads the SMS the user shares and goes on to the card addition, a refused share leaves it empty`() {
        val phone = "+79990000206"
        val sent = component.authUseCase.requestVerificationCode(phone).blockingGet()
        // The code screen gets the session from a real code request and 60 seconds until the next
        // request.
        val screen = open<SmsConfirmationFragment>("PHONE_CONFIRMATION_SCREEN", OtpParamsContainer(phone, sent.sessionData, 60))
        val cells = screen.requireView().findViewById<android.view.ViewGroup>(R.id.fragment_otp_otp_enter)
        smsArrives(share = false)
        // After a refused share, every code cell is still empty.
        assertEquals("", (0 until cells.childCount).joinToString("") { (cells.getChildAt(it) as com.redmadrobot.app.view.OtpEnterView.CellView).codeText.text })
        smsArrives(share = true)
        await { shown() is CardAdditionFragment }
    }

    @Test
    fun `a sign-in after a relaunch mid-sign-up, its card bound and no PIN made, goes on to PIN creation`() {
        val phone = "+79990000207"
        val first = component.authUseCase.requestVerificationCode(phone).blockingGet()
        component.authUseCase.verifySmsCode(first.sessionData, server.StandInServer.start().lastCode(phone)).blockingGet()
        // The card is bound but no PIN is saved before the relaunch.
        firstCard()
        activity.pause().stop().destroy()
        val later = Robolectric.buildActivity(SingleActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        val sent = component.authUseCase.requestVerificationCode(phone).blockingGet()
        await { shown(later) is PhoneInputFragment }  // the later launch opens the phone screen
        // The code screen is opened directly on the router, as the phone screen would open it.
        component.router.newRootScreen("PHONE_CONFIRMATION_SCREEN", OtpParamsContainer(phone, sent.sessionData, 60))
        await { shown(later) is SmsConfirmationFragment }
        smsArrives(share = true, on = later)
        await { shown(later) is PinCreateFragment }
    }

    /** Google Play services' SMS User Consent: the SMS's broadcast, the consent screen the app opens for it, the user's answer. */
    private fun smsArrives(share: Boolean, on: org.robolectric.android.controller.ActivityController<SingleActivity> = activity) {
        // The broadcast carries a consent intent; the app answers it by starting an activity for
        // result, which is read back here and then answered.
        app.sendBroadcast(launcher.LaunchRun.smsRetrieved(app.packageName, android.content.Intent("consent")))
        idle()
        val consent = shadowOf(on.get()).nextStartedActivityForResult
        val sms = android.content.Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, server.StandInServer.start().lastSms())
        // A refusal returns RESULT_CANCELED with no data; a share returns RESULT_OK with the last
        // SMS the server sent.
        shadowOf(on.get()).receiveResult(consent.intent, if (share) android.app.Activity.RESULT_OK else android.app.Activity.RESULT_CANCELED, sms.takeIf { share })
        idle()
    }

    /** The phone's SMS code checked as the code screen does: a new client, to be registered. */
    private fun signUp(phone: String) {
        val sent = component.authUseCase.requestVerificationCode(phone).blockingGet()
        component.authUseCase.verifySmsCode(sent.sessionData, server.StandInServer.start().lastCode(phone)).blockingGet()
        // Every signed-up phone gets the PIN "1234".
        component.authUseCase.savePin("1234").blockingAwait()
    }

    /** The first card added as the card screen does: its id is kept for the registration. */
    private fun firstCard() {
        val authApi = component.retrofitFactory.createService(AuthApi::class.java, component.serverConfigStore.currentServer)
        // The returned card id is stored as the first card, which registered later reads.
        component.preferenceStore.setFirstCardId(component.retrofitFactory
            .createService(UserApi::class.java, component.serverConfigStore.currentServer).addCard(authApi, "2200001234567891"))
    }

    /** A new phone signed up with a card, registered as the personal data screen does. */
    private fun registered(phone: String) {
        signUp(phone)
        firstCard()
        val cardId = component.preferenceStore.getFirstCardId()
        val response = UserComponent.holder.get().userRepository.registerProfile(DateTime.parse("1990-03-14"), Sex.FEMALE, cardId, null).blockingGet()
        // The registration tokens are saved as the current pair, and the register token is turned
        // off, as the personal data screen leaves them.
        component.authTokenManager.saveTokens(TokensPair(response.refreshToken, response.accessToken))
        component.preferenceStore.setNeedToUseRegisterToken(false)
    }

    /** The device: a fingerprint enrolled, a secure lock screen, USE_BIOMETRIC granted at install. */
    private fun sensorWithFingerprint() {
        Shadow.extract<ShadowBiometricManager>(device.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        shadowOf(device.getSystemService(KeyguardManager::class.java)).setIsKeyguardSecure(true)
        shadowOf(app).grantPermissions(Manifest.permission.USE_BIOMETRIC)
    }

    private fun answerPermissions(granted: Boolean) {
        val ask = shadowOf(activity.get()).lastRequestedPermission
        if (granted) shadowOf(app).grantPermissions(*ask.requestedPermissions)
        // Each requested permission gets the result 0 (PERMISSION_GRANTED) or -1
        // (PERMISSION_DENIED); on grant the app's permissions are also granted, so later checks
        // agree with the result.
        activity.get().onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, IntArray(ask.requestedPermissions.size) { if (granted) 0 else -1 })
        idle()
    }

    private fun gpsFix(latitude: Double, longitude: Double) {
        val fix = Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            accuracy = 10f
            // The fix is stamped with the current time and a 10 metre accuracy before the shadow
            // location manager sends it.
            time = System.currentTimeMillis()
        }
        shadowOf(device.getSystemService(LocationManager::class.java)).simulateLocation(fix)
    }

    private fun <T : Fragment> open(screen: String, data: Any? = null): T {
        // Idling lets the fragment transaction commit; the unchecked cast fails only where the
        // caller uses the result as the wrong type.
        component.router.newRootScreen(screen, data)
        idle()
        @Suppress("UNCHECKED_CAST")
        return shown() as T
    }

    private fun shown(controller: org.robolectric.android.controller.ActivityController<SingleActivity> = activity): Fragment? {
        idle()
        // The fragment in the screen container, read after idling; null while the container is
        // empty.
        return controller.get().supportFragmentManager.findFragmentById(R.id.activity_start_container_screens)
    }

    private fun CardAdditionFragment.addCard(number: String) {
        requireView().findViewById<EditText>(R.id.fragment_card_addition_edit_card_number).setText(number)
        click(R.id.fragment_card_addition_button)
    }

    /** A tap: a SimpleButtonView takes it on its inner container. */
    private fun Fragment.click(id: Int) {
        val view = requireView().findViewById<View>(id)
        (view.findViewById<View>(R.id.simple_button_container) ?: view).performClick()
        idle()
    }

    private fun Fragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    /**
     * Runs only the main looper tasks that are due now, without moving the clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The biometric prompt comes up a moment after it is asked for. */
    private fun promptShown() = await {
        // Each round moves the looper clock 100 ms, so a delayed prompt gets shown.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        ShadowBiometricPrompt.getCurrentPrompt()
    }

    private fun <T> await(found: () -> T?): T {
        repeat(200) {
            idle()
            // The first result that is neither null nor false is returned; a Boolean condition
            // keeps polling while it is false.
            found()?.takeIf { it != false }?.let { return it }
            Thread.sleep(50)
        }
        // About 200 rounds of 50 ms, roughly 10 seconds, and the failure then names the fragment
        // on screen.
        throw AssertionError("not reached; shown: " + shown())
    }
}
