// Stands in for net.opacapp:multiline-collapsingtoolbar (not served): the collapsing toolbar
// layout of material components, whose title setters and scrims the callers use.
package net.opacapp.multilinecollapsingtoolbar

import android.content.Context
import android.util.AttributeSet

class CollapsingToolbarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : com.google.android.material.appbar.CollapsingToolbarLayout(context, attrs)
