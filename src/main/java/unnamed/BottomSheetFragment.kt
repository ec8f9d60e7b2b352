/*
 * Makes a bottom sheet dialog fragment open stretched to the screen. When the dialog is shown, its
 * design_bottom_sheet view is handed to expandBottomSheet together with a single shared expander
 * that sets the full height. onStart then calls the onPrepare hook, which does nothing here and
 * which subclasses may override.
 */
package unnamed

import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.view.View

import com.google.android.material.bottomsheet.BottomSheetDialog

import kotlin.jvm.internal.Lambda

abstract class BottomSheetFragment : BaseBottomSheetFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            // The cast throws ClassCastException if the base dialog is not a BottomSheetDialog.
            val instance = (this as BottomSheetDialog)
            setOnShowListener {
                val view = instance.findViewById<View>(R.id.design_bottom_sheet)
                expandBottomSheet(view, BottomSheetExpander.instance)
            }
        }

    override fun onStart() {
        super.onStart()
        onPrepare()
    }

    override fun onPrepare() {}

    // Stretches the bottom sheet to the full screen height
    private class BottomSheetExpander private constructor() : Lambda<Unit>(1), Function1<View, Unit> {

        override fun invoke(bottomSheetView: View) {
            val layoutParams = bottomSheetView.layoutParams
            if (layoutParams != null) {
                // -1 is ViewGroup.LayoutParams.MATCH_PARENT; views without layout params skip this
                // and only get the minimum height.
                layoutParams.height = -1
            }

            // Uses the device display height from system resources, not the height of this window.
            bottomSheetView.minimumHeight = Resources.getSystem().displayMetrics.heightPixels
        }

        companion object {
            val instance = BottomSheetExpander()
        }
    }
}
