/*
 * Launches the app's launcher activity twice under Robolectric and checks which root screen
 * SingleActivity shows. The first launch uses fresh storage; the second comes after the onboarding
 * flag is cleared and a refresh token is stored.
 */
package com.redmadrobot.app.ui

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import com.redmadrobot.app.App
import com.redmadrobot.app.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.StandInRunner
import unnamed.AppComponent
import unnamed.Injector
import unnamed.PinInputFragment
import unnamed.StartOnboardingFragment

@RunWith(StandInRunner::class)
class SingleActivityTest {
    @Test
    fun `the start runs App then SingleActivity, which opens the onboarding on a first run and the PIN input once a PIN encrypted the token`() {
        // The manifest's App must be the running application, so its setup has run before the
        // activity starts.
        assertTrue(RuntimeEnvironment.getApplication() is App)

        val firstRun = launch()
        val screen = firstRun.screen()
        assertTrue(screen is StartOnboardingFragment)
        // Checks that the pager is actually shown, not only that the fragment is attached.
        assertTrue(screen!!.requireView().findViewById<View>(R.id.fragment_start_onboarding_viewpager).isShown)

        val component = Injector.componentHolder.get() as AppComponent
        // The second launch's view model takes its start checks from this same component, so these
        // writes decide its first screen.
        component.onboardingStorage.needToShowOnboarding = false
        component.appPreferences.setEncryptedRefreshToken("encrypted-refresh-token")
        firstRun.pause().stop().destroy()
        val secondRun = launch()
        assertTrue(secondRun.screen() is PinInputFragment)
        secondRun.pause().stop().destroy()  // its navigator leaves the app's router
    }

    private fun launch(): ActivityController<SingleActivity> {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // setup takes the activity through create, start and resume; idling the main looper then
        // runs the work posted to the main thread before the screen is read.
        return Robolectric.buildActivity(SingleActivity::class.java, intent).setup().also {
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun ActivityController<SingleActivity>.screen(): Fragment? =
        get().supportFragmentManager.findFragmentById(R.id.activity_start_container_screens)
}
