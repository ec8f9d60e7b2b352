/*
 * Parcelable settings for a web view client. Every field is optional or has a default.
 * writeToParcel and createFromParcel must keep the same field order and encoding, or reading will
 * go out of step.
 */
package com.redmadrobot.app.ui.webview

import android.os.Parcel
import android.os.Parcelable

data class WebViewClientParameters(
    val nonRedirectDomain: String? = null,
    val connectionTimeoutMilliseconds: Long? = null,
    val shouldIgnoreTooManyRequestsError: Boolean = false
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(nonRedirectDomain)
        // The nullable Long is written as a presence flag followed by the value. For example, null
        // writes only 0, while 5000 writes 1 and then 5000.
        if (connectionTimeoutMilliseconds != null) {
            dest.writeInt(1)
            dest.writeLong(connectionTimeoutMilliseconds)
        } else {
            dest.writeInt(0)
        }
        // The Boolean is stored as an Int, 1 or 0, and is read back as any non-zero value.
        dest.writeInt(if (shouldIgnoreTooManyRequestsError) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<WebViewClientParameters> =
            object : Parcelable.Creator<WebViewClientParameters> {
                // Reads in write order: the domain string, then the flag and the Long only if the
                // flag is non-zero, then the Boolean.
                override fun createFromParcel(source: Parcel): WebViewClientParameters =
                    WebViewClientParameters(
                        source.readString(),
                        if (source.readInt() != 0) source.readLong() else null,
                        source.readInt() != 0
                    )

                override fun newArray(size: Int): Array<WebViewClientParameters?> = arrayOfNulls(size)
            }
    }

}
