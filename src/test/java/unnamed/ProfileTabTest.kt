package unnamed

import android.app.Application
import android.os.Looper
import com.redmadrobot.domain.model.user.Sex
import org.joda.time.DateTimeZone
import org.junit.Assert.assertEquals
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
    private val component get() = Injector.apply { context = RuntimeEnvironment.getApplication() }.componentHolder.get() as AppComponent

    @Test
    fun `the profile loads from the server and a saved edit keeps the untouched fields`() {
        // Birth dates travel as Moscow calendar dates, as the app's users see them.
        DateTimeZone.setDefault(DateTimeZone.forOffsetHours(3))
        component.signInOnStandIn("+79990000051")
        val screen = ProfileViewModel.Factory(ScreenResultRouter()).create(ProfileViewModel::class.java)

        screen.loadProfile()
        val loaded = awaitContent(screen) { it.initialValue.name == "Иван" }
        assertEquals(Sex.MALE, loaded.initialValue.sex)
        assertEquals(BannerState.Content.Band.FULL, loaded.band)

        screen.onFieldsChanged(SetSexReducer(Sex.FEMALE))
        assertTrue((screen.state.value as BannerState.Content).editableValue.updateEnable)
        screen.submitProfile()
        val saved = awaitContent(screen) { it.initialValue.sex == Sex.FEMALE }
        assertEquals("Иван", saved.initialValue.name)
        assertEquals(loaded.initialValue.birthDate, saved.initialValue.birthDate)
        assertEquals(BannerState.Content.Band.FULL, saved.band)
    }

    private fun awaitContent(screen: ProfileViewModel, done: (BannerState.Content) -> Boolean): BannerState.Content {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            (screen.state.value as? BannerState.Content)?.takeIf(done)?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("no content: " + screen.state.value)
    }
}
