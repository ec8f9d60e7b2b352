/*
 * Runs WebViewActivity unchanged under its own separate class name.
 */
package com.redmadrobot.app.ui.webview

class PortraitWebViewActivity : WebViewActivity()
