/*
 * Signs a user in on the StandInServer, gets a ProfileViewModel from a store cleared after each
 * test, and loads the profile. The tests feed the view model field changes and validated values as
 * the form would, then read BannerState.Content. awaitContent polls that state, idling the main
 * looper, until a condition holds or about ten seconds pass. The cases are a saved edit, a birth
 * date that changes only once, the banner's confirmation, and a failed name check that blocks
 * saving.
 */
package unnamed

import android.app.Application
import android.os.Looper
import com.redmadrobot.domain.model.user.Sex
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.StandInRunner

/** Profile tab: the signed-in user's profile from the stand-in server, edited and saved. */
@RunWith(StandInRunner::class)
@Config(application = Application::class)
class ProfileTabTest {
    /**
     * The getter sets Injector's context on every access before reading the component.
     */
    private val component get() = Injector.apply { context = RuntimeEnvironment.getApplication() }.componentHolder.get() as AppComponent

    /** Profile screens are made in this store and cleared after each test, so none of them takes a later test's links. */
    private val viewModels = androidx.lifecycle.ViewModelStore()

    @After
    fun clearViewModels() = viewModels.clear()

    private fun profileScreen(phone: String): ProfileViewModel {
        component.signInOnStandIn(phone)
        // loadProfile only starts the load, so callers await content afterwards.
        return androidx.lifecycle.ViewModelProvider(viewModels, ProfileViewModel.Factory(ScreenResultRouter())).get(ProfileViewModel::class.java).apply { loadProfile() }
    }

    @Test
    fun `the profile loads from the server and a saved edit keeps the untouched fields`() {
        val screen = profileScreen("+79990000051")
        val loaded = awaitContent(screen) { it.initialValue.name == "Иван" }
        assertEquals(Sex.MALE, loaded.initialValue.sex)
        assertEquals(BannerState.Content.Band.FULL, loaded.band)

        // The sex change goes through a reducer and the name through its validated value; together
        // they turn updateEnable on.
        screen.onFieldsChanged(SetSexReducer(Sex.FEMALE))
        screen.onNameValidated(TextOrNumberValue.TextValue("Мария"))
        assertTrue((screen.state.value as BannerState.Content).editableValue.updateEnable)
        screen.submitProfile()
        // After saving, initialValue is the saved profile, so untouched fields such as the birth
        // date must come back unchanged.
        val saved = awaitContent(screen) { it.initialValue.sex == Sex.FEMALE }
        assertEquals("Мария", saved.initialValue.name)
        assertEquals(loaded.initialValue.birthDate, saved.initialValue.birthDate)
        assertEquals(BannerState.Content.Band.FULL, saved.band)
    }

    @Test
    fun `the birth date changes once, and only to a possible date`() {
        val screen = profileScreen("+79990000052")
        awaitContent(screen) { it.initialValue.isBirthDateEnable }
        // Each of these dates must leave saving off: 31.02 does not exist, and the other two lie
        // outside what the screen accepts.
        for (impossible in listOf("31.02.1990", "15.04.2020", "15.04.1900")) {
            screen.onBirthdayValidated(TextOrNumberValue.TextValue(impossible))
            assertFalse(impossible, (screen.state.value as BannerState.Content).editableValue.updateEnable)
        }
        screen.onBirthdayValidated(TextOrNumberValue.TextValue("15.04.1990"))
        assertTrue((screen.state.value as BannerState.Content).editableValue.updateEnable)
        screen.submitProfile()
        // Once a birth date is saved, isBirthDateEnable turns false and the date is locked.
        val saved = awaitContent(screen) { !it.initialValue.isBirthDateEnable }
        assertEquals(LocalDate(1990, 4, 15), saved.initialValue.birthDate!!.toLocalDate())

        // A different date entered after that cannot be saved.
        screen.onBirthdayValidated(TextOrNumberValue.TextValue("16.04.1990"))
        assertFalse((screen.state.value as BannerState.Content).editableValue.updateEnable)
    }

    @Test
    fun `the banner's all-correct confirms the stored birth date, which then stays as it is`() {
        val screen = profileScreen("+79990000054")
        val loaded = awaitContent(screen) { it.initialValue.isBirthDateEnable }
        // The banner's all-correct keeps the loaded date and locks it just as a save would.
        screen.onBirthDateHintAllCorrectClick()
        val confirmed = awaitContent(screen) { !it.initialValue.isBirthDateEnable }
        assertEquals(loaded.initialValue.birthDate, confirmed.initialValue.birthDate)
    }

    @Test
    fun `a name that fails its check keeps the form from being saved, whichever field is checked after it`() {
        val screen = profileScreen("+79990000053")
        awaitContent(screen) { it.initialValue.name == "Иван" }
        // TitledScreenViewModel's name check produces the value handed to onNameValidated; the
        // Latin name with a space fails it.
        val nameCheck = TitledScreenViewModel()
        fun canSave() = (screen.state.value as BannerState.Content).editableValue.updateEnable

        screen.onNameValidated(nameCheck.validate("Olga K"))
        assertFalse(canSave())
        // Editing and validating another field afterwards must not clear the name's failure.
        screen.onEmailChanged()
        screen.onEmailValidated(TextOrNumberValue.TextValue("olga.k@mail.ru"))
        assertFalse(canSave())
        screen.onNameValidated(nameCheck.validate("Ольга"))
        assertTrue(canSave())
    }

    /**
     * Polls up to 200 times, 50 ms apart, which is about 10 seconds. Each pass idles the main
     * looper first so posted updates land, and the first Content that passes done is returned.
     * Otherwise it throws with the last state.
     */
    private fun awaitContent(screen: ProfileViewModel, done: (BannerState.Content) -> Boolean): BannerState.Content {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            (screen.state.value as? BannerState.Content)?.takeIf(done)?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("no content: " + screen.state.value)
    }
}
