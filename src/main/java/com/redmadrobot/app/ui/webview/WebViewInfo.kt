/*
 * Combines page parameters and client settings into one Parcelable by writing each part's own
 * fields back to back. createFromParcel reads them in the same sequence, and each part's creator
 * consumes exactly what its writeToParcel wrote. So the page parameters must stay first on both
 * sides.
 */
package com.redmadrobot.app.ui.webview

import android.os.Parcel
import android.os.Parcelable

data class WebViewInfo(
    val webViewParameters: WebViewParameters,
    val webViewClientParameters: WebViewClientParameters = WebViewClientParameters()
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Flags of 0 are passed down, whatever flags this call received.
        webViewParameters.writeToParcel(dest, 0)
        webViewClientParameters.writeToParcel(dest, 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<WebViewInfo> = object : Parcelable.Creator<WebViewInfo> {
            override fun createFromParcel(source: Parcel): WebViewInfo = WebViewInfo(
                webViewParameters = WebViewParameters.CREATOR.createFromParcel(source),
                webViewClientParameters = WebViewClientParameters.CREATOR.createFromParcel(source)
            )

            override fun newArray(size: Int): Array<WebViewInfo?> = arrayOfNulls(size)
        }

    }

}
