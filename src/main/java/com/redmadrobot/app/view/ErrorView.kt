/*
 * An error panel with a description, an optional image, a background color and a retry button that
 * can show progress. Each property setter writes straight into the inflated child views. For that
 * reason, init inflates the layout first and only then copies the XML attributes through those
 * setters. showError maps a throwable to a message resource.
 */
package com.redmadrobot.app.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.UiThread
import com.redmadrobot.app.R
import unnamed.isNetworkError
import unnamed.throttleClick

class ErrorView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
    var errorDescription: String = ""
        set(value) {
            field = value
            findViewById<TextView>(R.id.view_error_text_view_description).text = field
        }

    var retryButtonCaption: String = ""
        set(value) {
            field = value
            findViewById<ProgressButton>(R.id.view_error_button_retry).setText(field)
        }

    @ColorRes
    var errorBackgroundColor: Int = R.color.appGray
        set(value) {
            field = value
            // getDrawable on a color resource id yields a drawable of that color, which replaces
            // the container's background outright.
            findViewById<LinearLayout>(R.id.error_container).background = context.getDrawable(field)
        }

    var shouldShowImage: Boolean = true
        set(value) {
            field = value
            findViewById<ImageView>(R.id.view_error_image).visibility =
                if (field) VISIBLE else GONE
        }

    var loading: Boolean = false
        set(value) {
            // The value is compared first, so a repeated assignment leaves the button untouched.
            // While loading, the button is not clickable.
            if (field != value) {
                field = value
                findViewById<ProgressButton>(R.id.view_error_button_retry).run {
                    isClickable = !field
                    loading = field
                }
            }
        }

    @DrawableRes
    var imageId: Int = R.drawable.img_error_red_close
        set(value) {
            field = value
            findViewById<ImageView>(R.id.view_error_image).setImageResource(field)
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_error, this, true)

        val styledAttributes = context.obtainStyledAttributes(attrs,
                R.styleable.ErrorView)
        // Indices into R.styleable.ErrorView
        try {
            errorDescription = styledAttributes.getString(1) ?: ""
            retryButtonCaption = styledAttributes.getString(3) ?: ""
            errorBackgroundColor = styledAttributes.getResourceId(0, R.color.appGray)
            shouldShowImage = styledAttributes.getBoolean(4, true)
            imageId = styledAttributes.getResourceId(2, R.drawable.img_error_red_close)
        } finally {
            styledAttributes.recycle()
        }
    }

    @UiThread
    fun setBackground(@ColorRes styleId: Int) {
        errorBackgroundColor = styleId
    }

    @UiThread
    fun setOnRetryClickListener(listener: () -> Unit) {
        findViewById<ProgressButton>(R.id.view_error_button_retry).throttleClick {
            // This is set before the callback, so the button shows progress and ignores clicks
            // while the retry runs. It stays loading until something sets loading back to false,
            // such as showError.
            loading = true
            listener()
        }
    }

    /**
     * The error stays shown; only the retry button is offered or hidden.
     */
    fun setError(retryVisible: Boolean) {
        findViewById<ProgressButton>(R.id.view_error_button_retry).visibility = if (retryVisible) View.VISIBLE else View.GONE
    }

    @UiThread
    fun setOnRetryClickListenerWithoutLoader(listener: () -> Unit) {
        findViewById<ProgressButton>(R.id.view_error_button_retry).apply {
            // Unlike setOnRetryClickListener, this uses no throttling and sets no loading state.
            setOnClickListener { listener() }
        }
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        @UiThread
        fun showError(view: ErrorView,
                      throwable: Throwable? = null,
                      @StringRes networkErrorMessage: Int = R.string.error_view_default_network_error_message,
                      @StringRes defaultMessage: Int = R.string.error_view_default_network_error_message,
                      isLoadingState: Boolean = false) {
            // This is applied first, so the default of false clears a loading state left by a
            // throttled retry click.
            view.loading = isLoadingState
            // isNetworkError is called on a nullable receiver, so a null throwable is passed to
            // that extension as is. Both message defaults are the same resource.
            val errorMessage = if (throwable.isNetworkError()) networkErrorMessage else
                defaultMessage
            // The caption is reset on each call, overwriting any caption set from XML.
            view.retryButtonCaption = view.context.getString(R.string.common_global_repeat)
            view.errorDescription = view.context.getString(errorMessage)
        }
    }

}
