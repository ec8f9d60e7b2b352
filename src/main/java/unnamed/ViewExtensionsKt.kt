/*
 * Kotlin extension helpers that give views, text fields, snackbars and image views shorter ways to
 * change visibility, margins, keyboard state, input masks and remote images. Pixel sizes come from
 * the system display density through dpToPx and dpToPxInt, and the margin and corner-radius
 * helpers reuse them. Image loading goes through setImageFromUrl, with setLogoFromUrl and loadSvg
 * adding sizing, a foreground logo or a tint before delegating to it.
 */
@file:JvmName("ViewExtensionsKt")

package unnamed

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.google.android.material.snackbar.Snackbar

fun EditText.addMask(
    mask: String,
    includeMaskInText: Boolean,
    maskFilledAction: (isMaskFilled: Boolean, extractedValue: String) -> Unit,
) {
    // The watcher's listener only relays whether the mask is filled and the extracted value to
    // maskFilledAction.
    val maskAutoComplete = MaskedWatcher(mask, true, this, null, object : MaskedWatcher.MaskFilledListener {
        override fun onMaskFilled(isMaskFilled: Boolean, extractedValue: String) {
            maskFilledAction(isMaskFilled, extractedValue)
        }
    })
    // One watcher serves as both the focus listener and the text listener, so focus changes and
    // edits go through the same mask state.
    onFocusChangeListener = maskAutoComplete
    addTextChangedListener(maskAutoComplete)
    // When includeMaskInText is set, the hint becomes the formatter's output for its own mask with
    // an empty value.
    if (includeMaskInText) {
        val maskFormatter = maskAutoComplete.asMaskFormatter
        hint = maskFormatter.formatMask(maskFormatter.mask, "")
    }
}

/**
 * Colours are colour resource ids, applied to the snackbar background, message and action. It
 * returns the same Snackbar so calls can be chained.
 */
fun Snackbar.decorate(backColor: Int, fontColor: Int): Snackbar {
    val sbLayout = view as Snackbar.SnackbarLayout
    sbLayout.setBackgroundColor(ContextCompat.getColor(view.context, backColor))
    val textView = sbLayout.findViewById<TextView>(R.id.snackbar_text)
    textView.setTextColor(view.context.getColor(fontColor))
    // text appearance style resource
    textView.setTextAppearance(2131951857)
    // Unlimited lines with no ellipsis keep long messages whole instead of truncated.
    textView.maxLines = Int.MAX_VALUE
    textView.ellipsize = null
    val actionTextView = sbLayout.findViewById<View>(R.id.snackbar_action) as TextView
    actionTextView.setTextColor(view.context.getColor(fontColor))
    actionTextView.setTextAppearance(2131951857)
    return this
}

fun View.disable() {
    isEnabled = false
}

/**
 * Example: at a density of 2.0, 8f becomes 16f pixels.
 */
fun Float.dpToPx() = this * Resources.getSystem().displayMetrics.density

/**
 * Truncates toward zero, so 3 dp at density 1.5 gives 4.5, which becomes 4 px.
 */
fun Int.dpToPxInt() = (this * Resources.getSystem().displayMetrics.density).toInt()

fun View.enable() {
    isEnabled = true
}

/**
 * Formats the whole string with the mask and keeps one cached MaskFormatter per mask string, so
 * repeated calls with the same mask build it only once.
 */
fun String.formatByMask(mask: String): String {
    // Formatters are cached per mask
    val maskFormatter = MaskFormatter.cache[mask]
        ?: MaskFormatter(mask, emptyList()).also { MaskFormatter.cache[mask] = it }
    return maskFormatter.format(
        NamedIndex(this, this.length), false
    ).result.value
}

/**
 * Throws if the layout params are null or not MarginLayoutParams. Every margin helper below relies
 * on this cast.
 */
fun View.getMarginLayoutParams() = layoutParams as ViewGroup.MarginLayoutParams

/**
 * Acts only on a visible view, so it clears the animation started by showAsSkeleton.
 */
fun View.hideAsSkeleton() {
    if (visibility == View.VISIBLE) {
        visibility = View.GONE
        clearAnimation()
    }
}

fun Activity.hideKeyboard() {
    val inputMethodManager = getSystemService(
        Context.INPUT_METHOD_SERVICE
    ) as InputMethodManager
    //Find the currently focused view, so we can grab the correct window token from it.
    var view = currentFocus

    //If no view currently has focus, create a new one, just so we can grab a window token from it
    if (view == null) {
        view = View(this)
    }
    inputMethodManager.hideSoftInputFromWindow(
        view.windowToken, 0
    )
}

/**
 * Uses this view's own window token, which exists only while the view is attached to a window.
 */
fun View.hideKeyboard() {
    val imm = this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as
            InputMethodManager
    imm.hideSoftInputFromWindow(this.windowToken, 0)
}

fun View.makeGone() {
    visibility = View.GONE
}

fun View.makeInvisible() {
    visibility = View.INVISIBLE
}

fun View.makeVisible() {
    visibility = View.VISIBLE
}

/**
 * False always means GONE, never INVISIBLE, so the view also frees its layout space.
 */
fun View.makeVisibleOrGone(visible: Boolean) {
    if (visible) makeVisible() else makeGone()
}

/**
 * Replaces only the end margin, converting marginDp to pixels.
 */
fun View.setEndMargin(marginDp: Int) {
    getMarginLayoutParams().marginEnd = marginDp.dpToPxInt()
}

/**
 * Loads url into the image view with Glide, applying disk caching of all variants, an optional
 * placeholder and error drawable, optional caller tweaks, optional corner rounding in dp and a 300
 * ms cross-fade.
 */
fun ImageView.setImageFromUrl(
    url: String?,
    @DrawableRes placeholder: Int? = null,
    @DrawableRes error: Int? = null,
    requestModifier: ((RequestBuilder<Drawable>) -> RequestBuilder<Drawable>)? = null,
    cornerRadius: Int = 0,
) {
    val baseRequest = Glide.with(context).load(url)
    // The caller's modifier runs first, and the cache, placeholder, error and transform settings
    // are applied after it.
    val request = requestModifier?.invoke(baseRequest) ?: baseRequest

    val options = request.diskCacheStrategy(DiskCacheStrategy.ALL)

    placeholder?.let { options.placeholder(it) }
    error?.let { options.error(it) }
    // Rounding follows a centre crop, and the radius is in dp. For example, 8 at density 2.0 gives
    // 16 px corners.
    if (cornerRadius > 0) {
        options.transform(
            MultiTransformation(CenterCrop(), RoundedCorners(cornerRadius.dpToPxInt()))
        )
    }

    // Cross-fade enabled fades the placeholder out while the loaded image fades in over 300 ms.
    options.transition(
        DrawableTransitionOptions.withCrossFade(
            DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()
        )
    ).into(this)
}

/**
 * Focus is requested first because showSoftInput targets this view as the input receiver.
 */
fun View.setKeyboardFocusViewImmediate() {
    requestFocus()
    val inputMethodManager = context.getSystemService(
        Context.INPUT_METHOD_SERVICE
    ) as InputMethodManager
    inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun View.setKeyboardFocusViewImmediateFromDialog() {
    requestFocus()
    val inputMethodManager = context.getSystemService(
        Context.INPUT_METHOD_SERVICE
    ) as InputMethodManager
    // toggleSoftInput flips the keyboard state without a target view, so calling it while the
    // keyboard is showing hides it.
    inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
}

// placeholder and logo default to drawable resource ids
fun ImageView.setLogoFromUrl(
    url: String?,
    size: Int? = null,
    @DrawableRes placeholder: Int = 2131231088,
    requestModifier: ((RequestBuilder<Drawable>) -> RequestBuilder<Drawable>)? = null,
    cornerRadius: Int,
    @DrawableRes logo: Int = 2131231271,
) {
    // No error drawable is passed. The wrapped modifier first applies size as a square override
    // when it is given, then the caller's requestModifier.
    setImageFromUrl(url, placeholder, null, { request ->
        val sized = size?.let { request.override(it) } ?: request
        requestModifier?.invoke(sized) ?: sized
    }, cornerRadius)
    // The logo drawable is drawn over the loaded image as the view's foreground, stretched to fill
    // the view.
    foreground = resources.getDrawable(logo, context.theme)
    foregroundGravity = Gravity.FILL
}

/** Loads an icon the server gives as a URL over the placeholder, tinted with the colour resource. */
fun ImageView.loadSvg(url: String?, @DrawableRes placeholder: Int, tint: Int) {
    imageTintList = android.content.res.ColorStateList.valueOf(context.getColor(tint))
    // The placeholder also serves as the error drawable, so a failed load keeps the tinted
    // placeholder.
    setImageFromUrl(url, placeholder, placeholder)
}

// Margins are in dp; a null margin keeps the current value
fun View.setMargins(
    startDp: Int? = null,
    topDp: Int? = null,
    endDp: Int? = null,
    bottomDp: Int? = null,
) {
    // Example: setMargins(topDp = 4) at density 2.0 sets topMargin to 8 px and leaves the other
    // three margins unchanged.
    val params = getMarginLayoutParams()
    params.marginStart = startDp?.dpToPxInt() ?: params.marginStart
    params.topMargin = topDp?.dpToPxInt() ?: params.topMargin
    params.marginEnd = endDp?.dpToPxInt() ?: params.marginEnd
    params.bottomMargin = bottomDp?.dpToPxInt() ?: params.bottomMargin
}

/**
 * Any non-null text, even an empty one, keeps the view visible; only null hides it.
 */
fun TextView.setTextOrMakeGone(text: CharSequence?) {
    this.text = text
    makeVisibleOrGone(text != null)
}

/**
 * Empty or whitespace-only text hides the view just as null does, but the text is still assigned.
 */
fun TextView.setTextOrMakeGoneIfBlank(text: CharSequence?) {
    this.text = text
    makeVisibleOrGone(!text.isNullOrBlank())
}

/**
 * Starts the animation only when the view turns visible, so calling it on a view that is already
 * shown does not restart it.
 */
fun View.showAsSkeleton(animation: Animation) {
    if (visibility != View.VISIBLE) {
        visibility = View.VISIBLE
        startAnimation(animation)
    }
}
