/*
 * A button built from a RelativeLayout that holds a text label, optional left and right icons and
 * a progress spinner, all inflated from one layout. The init block reads standard text attributes
 * from the ProgressButton styleable and applies them to the label, with a fallback for each absent
 * attribute. Setting loading swaps the label and left icon for the spinner and disables the
 * button; clearing it restores them and enables the button again. The other methods recolor the
 * label, spinner and left icon and change the icons, text and spinner size, with every child
 * reached through a per-id view cache.
 */
package com.redmadrobot.app.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.Px
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.redmadrobot.app.R
import java.util.HashMap
import unnamed.dpToPxInt

open class ProgressButton(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : RelativeLayout(context, attrs, defStyleAttr, defStyleRes) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0, 0)

    private var _viewCache: HashMap<Int, View?>? = null

    /**
     * Fallback label size in pixels, used when android:textSize is not set.
     */
    private var defaultTextSize: Int = 0
    private var defaultTypefaceRes: Int = 0
    /**
     * Every assignment, even of the same value, reruns setState, so setting false re-enables the
     * button whatever setEnabled was given before.
     */
    var loading: Boolean = false
        set(value) {
            field = value
            setState(value)
        }

    // ======= init =======

    init {
      LayoutInflater.from(getContext()).inflate(R.layout.view_progress_button, this, true)

        val txtButton = findCachedView<TextView>(R.id.view_progress_button_text)
        defaultTextSize = 15.dpToPxInt()
        defaultTypefaceRes = R.font.dinpro_medium

        // Initialize component attributes
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProgressButton, defStyleAttr, defStyleRes)
        // A color state list comes first so that per-state colors from XML, such as a disabled
        // color, survive; a plain color, white by default, is the fallback.
        val textColorList: ColorStateList? = typedArray.getColorStateList(R.styleable.ProgressButton_android_textColor)
        if (textColorList != null) {
            txtButton.setTextColor(textColorList)
        } else {
            val textColor = typedArray.getColor(R.styleable.ProgressButton_android_textColor, Color.WHITE)
            txtButton.setTextColor(textColor)
        }

        setText(typedArray.getText(R.styleable.ProgressButton_android_text))

        // Fonts are not loaded in the layout editor preview, where isInEditMode is true.
        if (!isInEditMode) {
            val typefaceRes = typedArray.getResourceId(R.styleable.ProgressButton_android_fontFamily, defaultTypefaceRes)
            txtButton.typeface = ResourcesCompat.getFont(context, typefaceRes)
        }

        txtButton.letterSpacing = typedArray.getFloat(R.styleable.ProgressButton_android_letterSpacing, 0.05f)

        // getDimension returns pixels, which is why the unit below is COMPLEX_UNIT_PX; without the
        // attribute, 15.dpToPxInt() is used unchanged as the pixel size.
        val textSize = typedArray.getDimension(R.styleable.ProgressButton_android_textSize, defaultTextSize.toFloat())
        txtButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)

        txtButton.isAllCaps = typedArray.getBoolean(R.styleable.ProgressButton_android_textAllCaps, false)

        // This is applied last, so any attribute the text appearance style defines overrides the
        // color, size and caps set above.
        val textAppearanceRes = typedArray.getResourceId(R.styleable.ProgressButton_android_textAppearance, 0)
        if (textAppearanceRes != 0) {
            txtButton.setTextAppearance(textAppearanceRes)
        }

        // The TypedArray must be recycled once all attributes are read, so no read may follow this
        // line.
        typedArray.recycle()
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : View> findCachedView(id: Int): T {
      val cache = _viewCache ?: HashMap<Int, View?>().also { _viewCache = it }
      return cache.getOrPut(id) { findViewById<View>(id) } as T
    }

     //======= implementation =======

    /**
     * Sets the state of components, according to the [loading param]
     * that indicate either button is loading or not yet.
     */
    private fun setState(loading: Boolean) {
        // INVISIBLE rather than GONE keeps the label's space, so the button keeps its width while
        // the spinner shows.
        findCachedView<TextView>(R.id.view_progress_button_text).visibility = if (loading) View.INVISIBLE else View.VISIBLE
        // The left icon is only toggled when it has a drawable and is not GONE. An icon hidden by
        // setStartIcon(null) stays GONE.
        findCachedView<ImageView>(R.id.view_progress_button_icon_left).takeIf { it.drawable != null && it.visibility != View.GONE }?.visibility = if (!loading) View.VISIBLE else View.INVISIBLE
        findCachedView<ProgressBar>(R.id.view_progress_button_progress).visibility = if (!loading) View.GONE else View.VISIBLE
        // This goes through the setEnabled override, so the label's enabled state follows as well.
        isEnabled = !loading
    }

    //======= API =======

    fun applyEnabledAndColors(enabled: Boolean, @ColorRes backgroundColor: Int, @ColorRes textColor: Int) {
        isEnabled = enabled
        // This tints the background of this layout itself, not of a child.
        backgroundTintList = ColorStateList.valueOf(context.getColor(backgroundColor))
        setTextColor(textColor)
    }

    /**
     * Sets the button color scheme: text and progress bar.
     */
    fun setButtonContentColor(@ColorRes colorRes: Int) {
        setTextColor(colorRes)
        // Only the label, spinner and left icon follow colorRes; the right icon is left untinted.
        setProgressBarColor(colorRes)
        findCachedView<ImageView>(R.id.view_progress_button_icon_left).imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, colorRes))
    }

    /**
     * Sets the button enabled state.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Passing the state to the label lets a color state list from android:textColor show its
        // disabled color.
        findCachedView<TextView>(R.id.view_progress_button_text).isEnabled = enabled
    }

    /**
     * Loads and places button icon on the right.
     */
    fun setEndIcon(@DrawableRes drawableRes: Int?) {
        // A null argument hides the icon with GONE and keeps the old drawable; an id shows the
        // icon and loads the image.
        findCachedView<ImageView>(R.id.view_progress_button_icon_right).visibility = if (drawableRes != null) View.VISIBLE else View.GONE
        drawableRes?.let { findCachedView<ImageView>(R.id.view_progress_button_icon_right).setImageResource(it) }
    }

    /**
     * Sets the progress bar color.
     */
    fun setProgressBarColor(@ColorRes colorRes: Int) {
        // SRC_IN keeps the drawable's shape and replaces the color of its pixels with the given
        // one.
        findCachedView<ProgressBar>(R.id.view_progress_button_progress).indeterminateDrawable.setColorFilter(ContextCompat.getColor(context, colorRes), PorterDuff.Mode.SRC_IN)
    }

    /**
     * Sets the progress bar dimensions.
     */
    fun setProgressBarSize(@Px size: Int) {
        findCachedView<ProgressBar>(R.id.view_progress_button_progress).apply {
            val params = layoutParams
            params.width = size
            params.height = size
            // Reassigning layoutParams requests a new layout; changing width and height on the
            // existing object alone would not.
            layoutParams = params
        }
    }

    /**
     * Loads and places button icon on the left.
     */
    fun setStartIcon(@DrawableRes drawableRes: Int?) {
        findCachedView<ImageView>(R.id.view_progress_button_icon_left).visibility = if (drawableRes != null) View.VISIBLE else View.GONE
        drawableRes?.let { findCachedView<ImageView>(R.id.view_progress_button_icon_left).setImageResource(it) }
    }

    /**
     * Sets the button text.
     */
    fun setText(text: CharSequence?) {
        // This is the CharSequence overload, and passing null clears the label.
        findCachedView<TextView>(R.id.view_progress_button_text).text = text
    }

    /**
     * Sets the button text color.
     */
    fun setTextColor(@ColorRes colorRes: Int) {
        findCachedView<TextView>(R.id.view_progress_button_text).setTextColor(context.getColor(colorRes))
    }

    /**
     * Sets the button text from a string resource.
     */
    fun setText(@StringRes stringRes: Int) {
        // getText keeps any styling defined in the string resource.
        findCachedView<TextView>(R.id.view_progress_button_text).text = context.getText(stringRes)
    }

}
