/*
 * Starts app-wide services when the process is created, but only in the main process. It finds the
 * current process among the running ones by pid and compares that process's name with the package
 * name. In the main process it fills the injector, plants log trees, and sets up time zone data,
 * WorkManager with the injected worker factory, the metrics library, resources, the
 * foreground/background observer and the Rx error handler. The messaging helper is assigned in
 * every process.
 */
package com.redmadrobot.app

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Process
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import androidx.work.WorkManager
import com.redmadrobot.app.utils.AppLifecycleListener
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig
import io.reactivex.plugins.RxJavaPlugins
import net.danlew.android.joda.JodaTimeAndroid
import unnamed.AppComponent
import unnamed.AppErrorHandler
import unnamed.AppInitializer
import unnamed.BuildConfig
import unnamed.ContextLogTree
import unnamed.DefaultLogTree
import unnamed.GlobalSetup
import unnamed.Injector
import unnamed.LifecycleCallbacks
import unnamed.MessagingHelper
import unnamed.PushNotificationManager
import unnamed.ResourcesHolder
import unnamed.ResourcesProvider
import unnamed.SettingsHolder
import timber.log.Timber

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        val initializer = AppInitializer(this)
        val application = initializer.application
        val packageName = application.packageName
        val myPid = Process.myPid()
        val manager = application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // If no running process matches the pid, processInfo is null and the comparison below
        // fails, so all main-process setup is skipped.
        val processInfo = manager.runningAppProcesses.firstOrNull { it.pid == myPid }
        // Everything below is set up only in the main process
        if (packageName == processInfo?.processName) {
            Injector.context = initializer.application
            (Injector.componentHolder.get() as AppComponent).inject(initializer)
            // The context-aware tree is planted only when build config enables logs, while the
            // default tree below is always planted.
            if (BuildConfig.ENABLE_LOGS) {
                Timber.plant(ContextLogTree(initializer.application))
            }
            SettingsHolder.settings.isEnabled = true
            Timber.plant(DefaultLogTree())
            JodaTimeAndroid.init(initializer.application)
            GlobalSetup.init()

            val builder = Configuration.Builder()
            builder.setWorkerFactory(initializer.workerFactory)
            // Custom initialization builds workers through the injected factory, so worker classes
            // can take constructor arguments beyond context and parameters.
            WorkManager.initialize(initializer.application, builder.build())

            val config = YandexMetricaConfig.newConfigBuilder("YOUR_YANDEX_METRICA_API_KEY").build()
            YandexMetrica.activate(initializer.application, config)
            YandexMetrica.enableActivityAutoTracking(initializer.application)

            ResourcesHolder.provider = ResourcesProvider(initializer.application.applicationContext, null)
            // Observing the process lifecycle makes the callbacks fire when the app as a whole
            // enters the foreground or background, not per activity.
            val listener = AppLifecycleListener(LifecycleCallbacks.onForeground, LifecycleCallbacks.onBackground)
            ProcessLifecycleOwner.get().lifecycle.addObserver(listener)
            // Rx errors that cannot be delivered to a subscriber go to this handler instead of the
            // default behaviour of rethrowing them.
            RxJavaPlugins.setErrorHandler(AppErrorHandler(initializer))
        }
        // Outside the main-process check, so this runs in every process of the app.
        MessagingHelper.instance = PushNotificationManager()
    }
}
