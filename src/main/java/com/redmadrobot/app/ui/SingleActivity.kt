/*
 * The app's single host activity. It injects the navigator holder, builds its view model from an
 * error message extra, and reacts to live data by opening a forced update screen or a force-logout
 * dialog. Intents, both at creation and through onNewIntent, are checked for shared content, which
 * opens the chat screen, and for notification extras or deeplinks, which are tracked and routed
 * through the view model. The navigator is attached in onResumeFragments and detached in onPause,
 * so screen commands apply only while the activity is resumed.
 */
package com.redmadrobot.app.ui

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProviders
import com.redmadrobot.app.utils.keyboard.KeyboardBehaviorDetector
import com.redmadrobot.app.view.TopErrorView
import com.redmadrobot.domain.model.push.FeedPushParams
import com.redmadrobot.domain.model.push.PushPayload
import com.redmadrobot.domain.model.push.PushScreen
import javax.inject.Inject
import ru.terrakok.cicerone.Navigator
import ru.terrakok.cicerone.NavigatorHolder
import unnamed.AppComponent
import unnamed.AppMigrationForceLogoutDialogFragment
import unnamed.BaseTopErrorActivity
import unnamed.ConsumeInsetsListener
import unnamed.DefaultPushAction
import unnamed.Injector
import unnamed.OpenChatAction
import unnamed.PushButtonClickEvent
import unnamed.PushHandler
import unnamed.PushIntentExtra
import unnamed.R
import unnamed.ScreenRouter2
import unnamed.SideEffect
import unnamed.SingleActivityViewModel
import unnamed.TopErrorSwipeUpListener
import unnamed.WindowInsetsListener

class SingleActivity : BaseTopErrorActivity() {
    @Inject
    lateinit var navigatorHolder: NavigatorHolder

    /**
     * Created on first use in onResumeFragments, after setContentView has added the container it
     * places screens into.
     */
    private val navigator: Navigator by lazy {
        ScreenRouter2(this, R.id.activity_start_container_screens)
    }

    /**
     * Assigned in onCreate before either intent handler runs; both handlers dereference it, so
     * they must not be called earlier.
     */
    lateinit var viewModel: SingleActivityViewModel

    /**
     * Going back from the top level closes the activity and always reports the event as handled.
     */
    override fun navigateBack(): Boolean {
        finish()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the theme applies to the window and to the layout inflated
        // next.
        setTheme(R.style.MainTheme2)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_start)

        ViewCompat.setOnApplyWindowInsetsListener(window.decorView, WindowInsetsListener(window, this))

        keyboardDetector = KeyboardBehaviorDetector(this).also(lifecycle::addObserver)

        (Injector.componentHolder.get() as AppComponent).inject(this)
        keyboardDetector = KeyboardBehaviorDetector(this).also(lifecycle::addObserver)

        // The error message extra may be null when the activity was started without it.
        val factory = SingleActivityViewModel.Factory(
            intent.getStringExtra("ERROR_MESSAGE_KEY")
        )
        viewModel = ViewModelProviders.of(this, factory)[SingleActivityViewModel::class.java]
        // The cast narrows isAppVersionSupported to LiveData<Boolean>. A false value opens the
        // forced update screen, and true does nothing.
        @Suppress("UNCHECKED_CAST")
        (viewModel.isAppVersionSupported as LiveData<Boolean>).observe(this, { isShow ->
            if (!isShow) {
                viewModel.router.navigateTo("UPDATE_FORCE", null)
            }
        })

        // Every emission shows a new dialog instance.
        viewModel.reLoginRequired.observe(this) { AppMigrationForceLogoutDialogFragment().show2(supportFragmentManager) }

        findViewById<FrameLayout>(R.id.activity_start_container_screens).setOnApplyWindowInsetsListener(ConsumeInsetsListener)
        // On creation, notification handling runs before send handling; onNewIntent runs them in
        // the opposite order.
        handleNotificationIntent(intent)

        findViewById<TopErrorView>(R.id.main_top_error).setOnSwipeUpListener(TopErrorSwipeUpListener(this))
        handleSendIntent(intent)
    }

    private fun handleSendIntent(intent: Intent) {
        var callingPackage = intent.getStringExtra("androidx.core.app.EXTRA_CALLING_PACKAGE")
        if (callingPackage == null) {
            callingPackage = intent.getStringExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE")
        }

        val componentName: ComponentName? = intent.getParcelableExtra<ComponentName>("androidx.core.app.EXTRA_CALLING_ACTIVITY")
            ?: intent.getParcelableExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY")

        val action = intent.action
        // Only send actions that carry a stream uri open the chat screen, with the uri wrapped as
        // the push payload; other intents are ignored.
        if (Intent.ACTION_SEND == action || Intent.ACTION_SEND_MULTIPLE == action) {
            val uri = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
            if (uri != null) {
                viewModel.run {
                    PushHandler.openScreen(
                        router,
                        PushScreen.CHAT,
                        OpenChatAction(chatInteractor),
                        PushPayload.Data(uri)
                    )
                }
            }
        }
    }

    /**
     * Attaching here rather than in onResume ensures fragment state is restored before queued
     * navigation commands are applied.
     */
    override fun onResumeFragments() {
        super.onResumeFragments()
        navigatorHolder.setNavigator(navigator)
    }

    /**
     * A null intent is ignored.
     */
    override fun onNewIntent(newIntent: Intent?) {
        super.onNewIntent(newIntent)
        newIntent?.let {
            handleSendIntent(it)
            handleNotificationIntent(it)
        }
    }

    private fun handleNotificationIntent(intent: Intent) {
        // Skip intents relaunched from the recent apps list
        if (intent.flags == Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) return

        val notificationId = intent.getStringExtra(PushIntentExtra.NOTIFICATION_ID.value)
        // A blank deeplink counts as absent, the same as a missing one.
        val deeplink = intent.getStringExtra(PushIntentExtra.DEEPLINK.value)?.takeUnless { it.isBlank() }
        if (notificationId != null) {
            viewModel.let {
                // pushParams is null when there is no deeplink or it maps to no push screen.
                val pushParams: FeedPushParams? = deeplink?.let(PushScreen.Companion::getPushScreenWithId)?.run {
                    PushHandler.buildParams(PushHandler.parseId(this), screen, null, null)
                }

                // The first matching check decides the category, so params that are both promo and
                // partner are tracked as PROMO_SCREEN.
                it.pushAnalytics.tracker.trackClick(
                    when {
                        pushParams == null -> PushButtonClickEvent.CatcherType.OTHER
                        pushParams.isPromoPush -> PushButtonClickEvent.CatcherType.PROMO_SCREEN
                        pushParams.isPartnerPush -> PushButtonClickEvent.CatcherType.PARTNER
                        pushParams.isHomePush -> PushButtonClickEvent.CatcherType.HOME_SCREEN
                        pushParams.isCashbackPush -> PushButtonClickEvent.CatcherType.CASHBACK
                        pushParams.isProfilePush -> PushButtonClickEvent.CatcherType.PROFILE_SCREEN
                        pushParams.isAddCardPush -> PushButtonClickEvent.CatcherType.ADD_CARD
                        pushParams.isGameMainPush -> PushButtonClickEvent.CatcherType.GAME
                        pushParams.isOffersGroup -> PushButtonClickEvent.CatcherType.ACHIEVEMENTS
                        else -> PushButtonClickEvent.CatcherType.OTHER
                    }
                )

                it.pushAnalytics.tracker.trackOpen(notificationId)
                if (pushParams == null) {
                    // Queue the default action and run the pending commands for the current state
                    val command = SideEffect.SideEffectBase.RunAction(DefaultPushAction(it))
                    it.commandQueue.listeners.add(command)
                    it.commandQueue.notifyListeners(it.commandQueue.authChangeStateRepository.isEnabled)
                }
            }
        }

        // A deeplink extra takes precedence over an ACTION_VIEW data uri. Either one is handled
        // even when no notification id is present.
        if (deeplink != null) viewModel.handleDeeplink(deeplink)
        else if (intent.action == Intent.ACTION_VIEW) intent.data?.toString()?.let(viewModel::handleDeeplink)
    }

    override fun onPause() {
        // Detached before super.onPause; while no navigator is set, the holder keeps commands
        // until the next attach.
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    override fun onDestroy() {
        // The injector's component is released whenever this activity is destroyed.
        Injector.componentHolder.release()
        super.onDestroy()
    }
}
