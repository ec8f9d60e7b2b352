/*
 * Onboarding start screen built on OnboardingFragment: it supplies the base class with its pager,
 * page indicator, presenter and flags, and in render swaps the indicator for the continue button
 * on the last page. The presenter comes from ViewModelProviders in onCreate. Views are looked up
 * once by id and kept in viewCache, which onDestroyView empties through onCleanup so a new view
 * hierarchy is searched afresh.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.redmadrobot.app.view.SimpleButtonView
import me.relex.circleindicator.CircleIndicator

class StartOnboardingFragment : OnboardingFragment() {
	private var viewCache: HashMap<Int, View>? = null
	
	/**
	 * Set through setImmersive and returned by isImmersive; starts true.
	 */
	private var backEnabled: Boolean = true
	
	private val cancelButtonVisible: Boolean = true
	
	lateinit var viewModel: BaseScreenPresenter
	
	override fun setImmersive(immersive: Boolean) {
		backEnabled = immersive
	}
	
	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		return inflater.inflate(2131558548, container, false)
	}
	
	/**
	 * Only valid once the view exists: a null lookup fails the cast.
	 */
	override fun createIndicator(): CircleIndicator {
		return findCachedView(
			ViewResourceIds.fragment_start_onboarding_indicator) as CircleIndicator
	}
	
	override fun createViewPager(): ViewPager {
		return findCachedView(
			ViewResourceIds.fragment_start_onboarding_viewpager) as ViewPager
	}
	
	override fun createController(): BaseScreenPresenter {
		return viewModel
	}
	
	override fun isCancelButtonVisible(): Boolean {
		return cancelButtonVisible
	}
	
	override fun isImmersive(): Boolean {
		return backEnabled
	}
	
	override fun render(viewState: ViewState2) {
		super.render(viewState)
		
		(findCachedView(ViewResourceIds.fragment_start_onboarding_indicator) as CircleIndicator).visibility = when {
			viewState.isLastPage -> View.GONE
			else -> View.VISIBLE
		}
		
		(findCachedView(ViewResourceIds.fragment_start_onboarding_button_continue) as SimpleButtonView).visibility =
		when {
			viewState.isLastPage -> View.VISIBLE
			else -> View.GONE
		}
	}
	
	/**
	 * Returns null while the fragment has no view; a miss calls findViewById and stores the
	 * result, so the next call for that id skips the search.
	 */
	fun findCachedView(id: Int): View? {
		if (viewCache == null) viewCache = HashMap()
		var v: View? = viewCache!![id]
		return if (v != null) {
			v
		} else {
			v = view ?: return null
			val r = v.findViewById<View>(id)
			viewCache!![id] = r
			r
		}
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// The !! asserts that both buttons exist in the inflated layout.
		findCachedView(ViewResourceIds.fragment_start_onboarding_button_cancel)!!.run {
			this as ImageButton
			setupCancelButton(this, null)
		}
		
		findCachedView(ViewResourceIds.fragment_start_onboarding_button_continue)!!.run {
			this as SimpleButtonView
			// Continue runs ShowNextPageAction with this fragment through throttleClick.
			throttleClick(action = ShowNextPageAction(this@StartOnboardingFragment))
		}
	}
	
	/**
	 * viewModel is assigned before super.onCreate, so createController can return it during that call
	 * without an uninitialised lateinit error.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		viewModel = ViewModelProviders.of(this, OnboardingPresenter.ViewModelFactory()).get(
			BaseScreenPresenter::class.java
		)
		super.onCreate(savedInstanceState)
	}
	
	override fun onDestroyView() {
		super.onDestroyView()
		onCleanup()
	}
	
	
	override fun onCleanup() {
		if (viewCache != null) {
			viewCache!!.clear()
		}
	}
}
