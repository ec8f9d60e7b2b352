/*
 * Activity that takes a WebViewInfo from the launching intent and shows a WebViewFragment in its
 * container, passing that info as the fragment's arguments. Back navigation simply finishes the
 * activity.
 */
package com.redmadrobot.app.ui.webview

import android.os.Bundle
import com.redmadrobot.app.R
import unnamed.BaseTopErrorActivity
import unnamed.WebViewFragment
import unnamed.WebViewInfoBundleWriter
import unnamed.withArguments

open class WebViewActivity : BaseTopErrorActivity() {

    override fun navigateBack(): Boolean {
        finish()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)

        // Callers must put a WebViewInfo under this key. If the key is absent or holds another
        // type, the cast throws.
        val info = intent?.extras?.get("EXTRA_WEB_URL_INFO_KEY") as WebViewInfo

        val transaction = supportFragmentManager.beginTransaction()
        val fragment = WebViewFragment()
        fragment.withArguments(WebViewInfoBundleWriter(info))
        // replace swaps out whatever the container already holds, rather than stacking a second
        // fragment on top.
        transaction.replace(R.id.fragment_container, fragment, null)
        transaction.commit()
    }
}
