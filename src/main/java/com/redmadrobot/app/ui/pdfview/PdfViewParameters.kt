package com.redmadrobot.app.ui.pdfview

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes

/**
 * Параметры экрана для показа pdf по url
 *
 * @param titleResId ресурс заголовка
 * @param url ссылка на pdf файл
 * @param errorAlertText ресурс для показа алерта, если ошибка загрузки
 */
class PdfViewParameters(
    @StringRes val titleResId: Int,
    val url: String,
    @StringRes val errorAlertText: Int?
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Write order must match createFromParcel exactly. A 1 or 0 flag comes before errorAlertText
     * so that null can be told apart from any resource id.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(titleResId)
        dest.writeString(url)
        if (errorAlertText != null) {
            dest.writeInt(1)
            dest.writeInt(errorAlertText)
        } else {
            dest.writeInt(0)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PdfViewParameters> = object : Parcelable.Creator<PdfViewParameters> {
            // readString()!! holds because url is non-null when written.
            override fun createFromParcel(source: Parcel): PdfViewParameters =
                PdfViewParameters(
                    source.readInt(),
                    source.readString()!!,
                    if (source.readInt() != 0) source.readInt() else null
                )

            override fun newArray(size: Int): Array<PdfViewParameters?> = arrayOfNulls(size)
        }
    }
}
