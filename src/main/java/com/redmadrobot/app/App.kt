package com.redmadrobot.app

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Process
import com.redmadrobot.app.utils.AppLifecycleListener
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig
import net.danlew.android.joda.JodaTimeAndroid
import unnamed.AppComponent
import unnamed.AppErrorHandler
import unnamed.AppInitializer
import unnamed.AppMessagingDepsProvider
import unnamed.BuildConfig
import unnamed.ContextLogTree
import unnamed.DefaultLogTree
import unnamed.GlobalSetup
import unnamed.Injector
import unnamed.LifecycleCallbacks
import unnamed.MessagingFeature
import unnamed.ResourcesHolder
import unnamed.ResourcesProvider
import unnamed.SettingsHolder
import unnamed.br
import unnamed.`is`
import unnamed.ju7
import unnamed.wk
import unnamed.zf5

/**
 * onCreate runs in every process of the app, but most setup runs only in the process whose name
 * equals the package name.
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        val initializer = AppInitializer(this)
        val application = initializer.application
        val packageName = application.packageName
        val myPid = Process.myPid()
        val manager = application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // The current process is found by pid. If no entry matches, processInfo is null and the
        // main-process block is skipped.
        val processInfo = manager.runningAppProcesses.firstOrNull { it.pid == myPid }
        // Everything below is set up only in the main process
        if (packageName == processInfo?.processName) {
            Injector.context = initializer.application
            (Injector.componentHolder.get() as AppComponent).inject(initializer)
            // The context log tree is planted only when ENABLE_LOGS is set. DefaultLogTree below
            // is planted in every build.
            if (BuildConfig.ENABLE_LOGS) {
                ju7.a(ContextLogTree(initializer.application))
            }
            SettingsHolder.settings.setEnabled(true)
            ju7.a(DefaultLogTree())
            JodaTimeAndroid.init(initializer.application)
            GlobalSetup.init()

            val builder = br.a()
            builder.a = initializer.workerFactory
            `is`.c(initializer.application, br(builder))

            val config = YandexMetricaConfig.newConfigBuilder("YOUR_YANDEX_METRICA_API_KEY").build()
            // Activity auto-tracking is enabled only after activate has been called with the same
            // application.
            YandexMetrica.activate(initializer.application, config)
            YandexMetrica.enableActivityAutoTracking(initializer.application)

            ResourcesHolder.provider = ResourcesProvider(initializer.application.applicationContext, null)
            val listener = AppLifecycleListener(LifecycleCallbacks.onForeground, LifecycleCallbacks.onBackground)
            wk.g.e.a(listener)
            zf5.a_5 = AppErrorHandler(initializer)
        }
        // This runs in every process, so the messaging feature gets its deps provider even outside
        // the main process.
        MessagingFeature.messagingDepsProvider = AppMessagingDepsProvider()
    }
}
