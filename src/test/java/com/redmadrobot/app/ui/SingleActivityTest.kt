package com.redmadrobot.app.ui

import android.os.Looper
import android.view.View
import com.redmadrobot.app.App
import com.redmadrobot.app.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInRunner
import unnamed.StartOnboardingFragment

@RunWith(StandInRunner::class)
class SingleActivityTest {

    @Test
    fun `the start runs App then SingleActivity, which opens the onboarding on a first run`() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is App)

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(SingleActivity::class.java, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val screen = activity.supportFragmentManager.findFragmentById(R.id.activity_start_container_screens)
        assertTrue(screen is StartOnboardingFragment)
        assertTrue(screen!!.requireView().findViewById<View>(R.id.fragment_start_onboarding_viewpager).isShown)
    }
}
