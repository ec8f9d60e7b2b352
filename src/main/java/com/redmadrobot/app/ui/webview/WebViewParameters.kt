package com.redmadrobot.app.ui.webview

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import unnamed.PurchaseType

/**
 * Параметры экрана для показа страниц
 *
 * @param titleResId ресурс заголовка
 * @param url ссылка на страницу
 * @param isActivity признак, что это экран для показа активити, иначе вью
 * @param shouldStopLoadingWhenClosed признак, что надо не загружать страницу, если экран уже закрылся
 */
data class WebViewParameters(
    @StringRes val titleResId: Int,
    val url: String,
    val shouldStopLoadingWhenClosed: Boolean = false,
    val isActivity: Boolean = true,
    @StringRes val errorAlertText: Int? = null,
    val webViewScreenType: PurchaseType = PurchaseType.UNDEFINED
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Write order must match createFromParcel field for field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(titleResId)
        dest.writeString(url)
        dest.writeInt(if (shouldStopLoadingWhenClosed) 1 else 0)
        dest.writeInt(if (isActivity) 1 else 0)
        // The 1 or 0 presence flag distinguishes null from any resource id.
        if (errorAlertText != null) {
            dest.writeInt(1)
            dest.writeInt(errorAlertText)
        } else {
            dest.writeInt(0)
        }
        // The enum travels by name. On reading, valueOf throws if the name is not a PurchaseType
        // constant, so renaming a constant breaks parcels written earlier.
        dest.writeString(webViewScreenType.name)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<WebViewParameters> = object : Parcelable.Creator<WebViewParameters> {
            override fun createFromParcel(source: Parcel): WebViewParameters = WebViewParameters(
                source.readInt(),
                source.readString()!!,
                source.readInt() != 0,
                source.readInt() != 0,
                if (source.readInt() != 0) source.readInt() else null,
                PurchaseType.valueOf(source.readString()!!)
            )

            override fun newArray(size: Int): Array<WebViewParameters?> = arrayOfNulls(size)
        }

    }
}
