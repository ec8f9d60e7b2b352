/*
 * Shows a searchable list of regions grouped under first-letter headers. onCreate reads the screen
 * mode from the arguments and builds RegionsViewModel with an optional router and title. It then
 * observes the view model's events and state. onViewCreated wires the views, the screen-state
 * controller, the adapter, the decorations and the search box. render turns each ScreenState2 into
 * adapter items and a ContentState for the controller.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxbinding3.appcompat.queryTextChanges
import com.redmadrobot.app.view.ErrorView
import com.redmadrobot.domain.model.user.Region
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.fragment_regions.*
import timber.log.Timber

class RegionsFragment : BaseFragment2() {

    /**
     * Assigned in onCreate; the back press and every view listener read it.
     */
    lateinit var viewModel: RegionsViewModel
    /**
     * Assigned in onViewCreated; render switches its currentState.
     */
    private lateinit var screenState: NotificationsStateController

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_regions, container, false)

    /**
     * Exits through the router taken from the parent in PROFILE_UPDATE mode, otherwise through the
     * root router. It always reports the press as handled.
     */
    override fun handleBackPressDefault(): Boolean {
        (viewModel.navigator ?: viewModel.rootRouter).exit()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The current-region text is listed both here and among the stub views.
        val contentViews = listOf<View>(fragment_regions_recycler, fragment_regions_text_view_current_region)
        val progressViews = listOf(fragment_regions_progress)
        val errorViews = listOf(fragment_regions_error)
        val stubViews = listOf<View>(
                fragment_regions_text_view_current_region,
                fragment_regions_empty_search_result_image_view,
                fragment_regions_empty_search_result_text)
        // The Lottie binder is attached to the first progress view, and that list holds exactly
        // one view.
        screenState = NotificationsStateController(
                progressViews,
                LottieProgressBinder(progressViews.first()),
                contentViews,
                stubViews,
                errorViews
        )

        // Toolbar navigation goes through the same exit path as the back press.
        fragment_regions_toolbar.setNavigationOnClickListener { handleBackPressDefault() }

        with(fragment_regions_recycler) {
            val regionsAdapter = RegionsAdapter()
            adapter = regionsAdapter
            layoutManager = LinearLayoutManager(requireContext())
            // Whether to draw a divider is decided by asking the adapter's isWithoutHeaders each
            // time.
            addItemDecoration(DividerDecoration(requireContext(), isNeedDrawDivider = regionsAdapter::isWithoutHeaders))
            // This cast requires RegionsAdapter to implement HeaderListener.
            addItemDecoration(StickyHeaderDecoration(this, adapter as StickyHeaderDecoration.HeaderListener))
        }

        fragment_regions_error.setOnRetryClickListener { viewModel.loadRegions() }

        fragment_regions_text_view_current_region.setOnClickListener {
            viewModel.onCurrentRegionIsClicked()
        }

        fragment_regions_search_region_image.setOnClickListener {
            fragment_regions_search_view.isIconified = false
        }

        // skipInitialValue drops the value emitted on subscription, so filterQuery runs only for
        // user edits. Errors are logged, and the subscription is tied to the view's lifetime.
        fragment_regions_search_view
                .queryTextChanges()
                .skipInitialValue()
                .map { it.toString() }
                .subscribe({ viewModel.filterQuery(it) }, { Timber.e(it) })
                .disposeOnDestroyView()

        // Finds an EditText nested inside the SearchView by resource ids and restyles its text and
        // hint white.
        with(fragment_regions_search_view.findViewById<View>(2131363132)
                .findViewById<EditText>(2131363133)) {
            setTextColor(ContextCompat.getColor(context, R.color.white))
            setHintTextColor(ContextCompat.getColor(context, R.color.white_50_opacity))
            setTextAppearance(R.style.WhiteTextAppearanceRobotoRegular16sp)
            // Returning true consumes the editor action after focus is cleared, which ends
            // editing.
            setOnEditorActionListener { _, _, _ ->
                fragment_regions_search_view.clearFocus()
                true
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast to a non-null RegionsScreenMode throws if the argument is missing.
        val regionsScreenMode = arguments?.getSerializable("REGIONS_SCREEN_MODE_KEY") as RegionsScreenMode
        // Only PROFILE_UPDATE needs a router, and it requires the parent fragment to implement
        // MenuTarget.
        val router = if (regionsScreenMode == RegionsScreenMode.PROFILE_UPDATE) {
            (parentFragment as MenuTarget).router
        } else {
            null
        }
        val title: String? = if (regionsScreenMode == RegionsScreenMode.PROFILE_UPDATE) {
            context?.getString(R.string.personal_info_region)
        } else {
            context?.getString(R.string.choose_place)
        }

        // If context is null, the title falls back to an empty screen name.
        viewModel = ViewModelProviders.of(this,
                        RegionsViewModel.Factory(regionsScreenMode, navigator = router, screenName = title ?: ""))
                .get(RegionsViewModel::class.java)
        // Both observers follow the fragment's lifecycle, not the view's.
        viewModel.events.observe(this, Observer(::handleEvent))
        viewModel.state.observe(this, Observer(::render))
    }

    /**
     * Adds the subscription to the base fragment's disposables. If that container is null, the
     * disposable is not kept anywhere.
     */
    private fun Disposable.disposeOnDestroyView() {
        disposables?.add(this)
    }

    private fun render(state: ScreenState2) {
        when (state) {
            is ScreenState2.ContentState -> {
                // The current-region line is shown with the region's name when one exists, and
                // hidden otherwise.
                state.currentRegion?.let { region ->
                    fragment_regions_text_view_current_region.text = region.name
                    fragment_regions_text_view_current_region.makeVisible()
                } ?: run {
                    fragment_regions_text_view_current_region.makeGone()
                }
                val regionItem = RegionItemMapper(this, state)
                // Regions are not sorted here, so headers follow first-appearance order. For
                // example, Altai, Amur, Bryansk give Header(A), Altai, Amur, Header(B), Bryansk. A
                // region with an empty name produces a null-key header.
                val items = state.regions.groupBy {
                    it.name.firstOrNull()
                }.entries.flatMap { entry ->
                    entry.key.let {
                        listOf(RegionHeaderItem(it))
                    } + entry.value.map { region ->
                        regionItem(region)
                    }
                }
                (fragment_regions_recycler.adapter as RegionsAdapter).update(items)
                // An empty list, for instance after a filter with no matches, shows the stub views
                // instead of the content.
                if (items.isEmpty()) {
                    screenState.currentState = ContentState.STUB
                } else {
                    screenState.currentState = ContentState.CONTENT
                }


            }
            is ScreenState2.ErrorState -> {
                // The error is shown in the error view first, and then the controller switches to
                // ERROR.
                ErrorView.showError(fragment_regions_error, state.error)
                screenState.currentState = ContentState.ERROR
            }
            ScreenState2.IdleState -> {
                // The idle state is displayed as loading.
                screenState.currentState = ContentState.LOADING

            }
        }
    }


}
