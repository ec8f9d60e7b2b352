/*
 * Dialog that steps through MenuSection tutorial entries read from its arguments, removing each
 * from tutorialStates as it is shown. A step asks the grandparent CardScreenNavigator to reveal
 * its menu item, and that callback places the text card and a circular overlay around the item;
 * tapping the overlay moves on, and an empty queue dismisses the dialog. Button coordinates are
 * kept in the arguments for steps that get no usable location.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.redmadrobot.app.view.SimpleButtonView
import com.redmadrobot.app.view.tutorial.TutorialOverlayView
import com.redmadrobot.app.view.tutorial.TutorialView

class TutorialFragment2 : DialogFragment() {
	private var viewCache: HashMap<Int, View>? = null
	
	private var tutorialStates: MutableList<MenuSection> = mutableListOf()
	
	/**
	 * Returns null without a view; misses call findViewById and store the result.
	 */
	fun findCachedView(id: Int): View? {
		if (viewCache == null) viewCache = hashMapOf()
		val currentCachedValue: View? = viewCache!![id]
		return if (currentCachedValue != null) {
			currentCachedValue
		} else {
			val root = view ?: return null
			root.findViewById<View>(id).also { viewCache!![id] = it }
		}
	}
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setStyle(2, 2131952263)
	}
	
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		return inflater.inflate(2131558553, container)
	}
	
	override fun onDestroyView() {
		super.onDestroyView()
		viewCache?.clear()
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		// The "tutorialTag" argument must hold a non-empty MenuSection array, because first()
		// throws on an empty list.
		val tutorialStates: MutableList<MenuSection> =
			(requireArguments().getSerializable("tutorialTag") as Array<MenuSection>).toMutableList()
		this.tutorialStates = tutorialStates
		
		showTutorial(tutorialStates.first())
	}
	
	/**
	 * Because showTutorial removes each step it shows, first() here is the next step not yet
	 * shown.
	 */
	fun showNextTutorial() {
		if (tutorialStates.isNotEmpty()) {
			val tag: MenuSection = tutorialStates.first()
			showTutorial(tag)
		} else {
			dismiss()
		}
	}
	
	fun showTutorial(byId: MenuSection) {
		// Removing here is what lets showNextTutorial move forward.
		tutorialStates.remove(byId)
		
		val parent = parentFragment
		// A parent fragment is required, and it must be a TutorialFragment or the cast below
		// throws.
		if (parent == null) {
			if (context == null) {
				throw IllegalStateException("Fragment $this is not attached to any Fragment or host")
			}
			throw IllegalStateException("Fragment $this is not a child Fragment, it is directly attached to $context")
		}
		val tutorialHost = parent as TutorialFragment
		val menuItem = byId.menuItem
		// A NullPointerException while laying out the step dismisses the dialog instead of
		// propagating.
		val itemCallback = { view: View? ->
			try {
				applyMenuSection(this@TutorialFragment2, view, byId)
			} catch (e: NullPointerException) {
				dismiss()
			}
		}
		(tutorialHost.parentFragment as? CardScreenNavigator)?.showCardWithClick(menuItem, itemCallback)
		
		val overlayView = findCachedView(ViewResourceIds.fragment_tutorial_overlay_view) as TutorialOverlayView
		overlayView.throttleClick(action = object : Function0<Unit> {
			override fun invoke() {
				showNextTutorial()
			}
		})
		
		val tutorialView = findCachedView(ViewResourceIds.fragment_tutorial_view) as TutorialView
		tutorialView.throttleClick(action = EmptyTutorialAction)
	}
	
	companion object {
		fun applyMenuSection(n: TutorialFragment2, view: View?, o: MenuSection) {
			var centerMenuButton = IntArray(2)
			// Half the view width is the horizontal offset to its centre; a null view gives 2 / 2
			// = 1.
			var buttonOffset = (view?.width ?: 2) / 2
			
			view?.getLocationInWindow(centerMenuButton)
			
			// An x of 0 (null view or a view at the left edge) falls back to values saved by an
			// earlier step; with none saved, the array stays 0,0 and getInt yields 0.
			if (centerMenuButton.first() != 0) {
				n.requireArguments().putIntArray("COORDINATES_KEY", centerMenuButton)
				n.requireArguments().putInt("OFFSET_KEY", buttonOffset)
			} else {
				n.requireArguments().getIntArray("COORDINATES_KEY")?.let { centerMenuButton = it }
				buttonOffset = n.requireArguments().getInt("OFFSET_KEY")
			}
			
			with(n.findCachedView(ViewResourceIds.fragment_tutorial_view) as TutorialView) {
				val onClose = ResetPinAction(n)
				
				findViewById<View>(ViewResourceIds.view_tutorial_root).apply {
					(this as LinearLayout).background = ContextCompat.getDrawable(
						this@with.context,
						o.bgResId
					)
				}
				
				(findViewById<View>(ViewResourceIds.tutorial_view_title) as TextView).setText(o.titleResId)
				(findViewById<View>(ViewResourceIds.tutorial_view_message) as TextView).setText(o.messageResId)
				
				findViewById<View>(ViewResourceIds.tutorial_view_button_ok).apply {
					this as SimpleButtonView
					
					throttleClick(
						action = ThunkAdapter2(onClose)
					)
				}
			}
			
			// Vertical center of the highlighted menu item, above the bottom bar
			val displayHeight: Float = n.resources.displayMetrics.heightPixels.toFloat()
			val bottomBarHeight: Float = 56.0f.dpToPx()
			// E.g. a 2000 px tall, 1000 px wide display with 56.0f.dpToPx() = 168 gives 2000 -
			// 1000 / 2000 * 168 = 2000 - 84 = 1916.
			val overlayCenterY: Int = (displayHeight -
				n.resources.displayMetrics.widthPixels.toFloat() / n.resources.displayMetrics.heightPixels * bottomBarHeight).toInt()
			
			// Draw overlay
			with(n.findCachedView(ViewResourceIds.fragment_tutorial_overlay_view) as TutorialOverlayView) {
				// Circle of radius 54 dp centred on the button's middle x and overlayCenterY.
				shape = TutorialOverlayView.OverlayShape.Circle(
					(centerMenuButton[0] + buttonOffset).toFloat(),
					overlayCenterY.toFloat(),
					54.0f.dpToPx()
				)
				
				invalidate()
			}
			
			// Set tutorial margin
			(n.findCachedView(ViewResourceIds.fragment_tutorial_view) as ViewGroup).run {
				val param = layoutParams as ViewGroup.MarginLayoutParams
				// Bottom margin is circle radius plus the gap below overlayCenterY plus 16 dp;
				// with the numbers above, 162 + 84 + 48 = 294 px.
				param.setMargins(
					/* left = */ 8.dpToPxInt(),
					/* top = */ 0,
					/* right = */ 8.dpToPxInt(),
					/* bottom = */ (
							54.0f.dpToPx()
							+ (n.resources.displayMetrics.heightPixels - overlayCenterY).toFloat()
							+ 16.dpToPxInt()
						).toInt()
				)
				
				layoutParams = param
			}
		}
	}
	
	object EmptyTutorialAction : () -> Unit {
		override fun invoke() = Unit
	}
}
