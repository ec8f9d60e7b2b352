/*
 * Builds a full-screen alert dialog with a title, an optional message and a vertical column of
 * buttons built from a config list, where each button's click runs its config's action.
 * onCreateView fills the text views, inflates one button per config and wires the clicks. onResume
 * then stretches the dialog window to full size with a transparent background, so only the
 * inflated layout shows. Tapping the background container dismisses the dialog.
 */
package unnamed

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

abstract class BaseAlertDialogFragment : BaseFragment2() {

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

		val root = LayoutInflater.from(context).inflate(R.layout.fragment_alert_dialog, container)
		val tvTitle = root.findViewById<TextView>(R.id.fragment_alert_dialog_title)
		val tvMessage = root.findViewById<TextView>(R.id.fragment_alert_dialog_message)
		val containerButtons = root.findViewById<LinearLayout>(R.id.fragment_alert_dialog_container)
		val containerRoot = root.findViewById<LinearLayout>(R.id.fragment_alert_dialog_background)

		// Тексты и действия кнопок относятся к диалогу запроса разрешения
		val fragment = this as PermissionAlertDialogFragment
		// Two buttons are built in this order: go to settings, then not now. Each action gets its
		// index (0 or 1) and this fragment.
		val buttons = listOf(
				AlertDialogButtonConfig(getString(R.string.common_global_go_to_settings), action = DialogButtonAction(0, fragment)),
				AlertDialogButtonConfig(getString(R.string.common_global_not_now), action = DialogButtonAction(1, fragment))
		)

		tvTitle.text = getString(R.string.alertDialogTitle)
		// An empty message string hides the message view, so no blank gap is left under the title.
		if (getString(R.string.alertDialogMessage).isEmpty()) {
			tvMessage.makeGone()
		} else {
			tvMessage.text = getString(R.string.alertDialogMessage)
			tvMessage.makeVisible()
		}

		// Buttons are added in list order, each full width, with a text color resolved from the
		// config's color resource.
		buttons.forEachIndexed { _, button ->
			val actionButton = LayoutInflater.from(context).inflate(R.layout.item_bottom_sheet_report_problem_item, container) as Button
			actionButton.text = button.label
			actionButton.setTextColor(ContextCompat.getColor(requireContext(), button.colorId))
			actionButton.setOnClickListener(AlertButtonClickListener(button, this, container, containerButtons))
			actionButton.layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
			containerButtons.addView(actionButton)
		}
		containerRoot.setOnClickListener { dismissInternal(false, false) }

		return root
	}


	override fun onStart() {
		Logger.watcher.watch(this, "BaseAlertDialogFragment")
		super.onStart()
	}

	override fun onResume() {
		super.onResume()
		// This runs on every resume, and the transparent drawable lets the layout's own background
		// fill the window.
		dialog?.window?.apply {
			setLayout(MATCH_PARENT, MATCH_PARENT)
			setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
		}
	}

	override fun onStop() {
		super.onStop()
	}

	class AlertButtonClickListener(
		private val config: AlertDialogButtonConfig,
		v: BaseAlertDialogFragment,
		group: ViewGroup?,
		layout: LinearLayout?
	) : View.OnClickListener {

		override fun onClick(view: View) {
			config.action?.invoke()
		}
	}

	/**
	 * colorId falls back to R.color.black_two when omitted, and a null action makes the button do
	 * nothing when clicked.
	 */
	data class AlertDialogButtonConfig(
		val label: String,
		@ColorRes val colorId: Int = R.color.black_two,
		val action: (() -> Unit)?
	)
}
