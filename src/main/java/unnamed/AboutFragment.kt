/*
 * Drives the about screen. onViewCreated builds a StateViewGroup over the content, progress and
 * error containers, and wires the toolbar, the tinted header, the version label and the retry
 * button. onActivityCreated then gets the AboutViewModel and observes its message events and load
 * state. Each state emission switches the StateViewGroup to content, loading or error. viewModel
 * is lateinit and is only assigned in onActivityCreated, which runs after onViewCreated, so
 * listeners set earlier touch it only when clicked.
 */
package unnamed

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toolbar

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders

import com.redmadrobot.app.view.ErrorView

class AboutFragment : BaseFragment() {

    /**
     * Set by setImmersive and returned by isImmersive.
     */
    private var isUserVisible = false
    lateinit var viewModel: AboutViewModel
    lateinit var screenState: StateViewGroup

    /**
     * Back press leaves the screen through the view model's router and returns true to report the
     * press as handled.
     */
    override fun handleBackPressDefault(): Boolean {
        viewModel.router.exit()
        return true
    }

    override fun setImmersive(immersive: Boolean) {
        isUserVisible = immersive
    }

    override fun isImmersive(): Boolean = isUserVisible

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_about, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().apply {
            val containerContent = findViewById<LinearLayout>(R.id.fragment_about_container_content)
            val containerProgress = findViewById<View>(R.id.fragment_about_container_progress)
            val containerError = findViewById<ErrorView>(R.id.fragment_about_container_error)
            // Later setCurrentState calls choose which of these views is shown, with the Lottie
            // binder driving the progress container.
            screenState = StateViewGroup(
                containerContent,
                containerProgress,
                LottieProgressBinder(containerProgress), containerError
            )

            findViewById<Toolbar>(R.id.fragment_about_toolbar).apply {
                // The toolbar's navigation icon exits the same way as a back press.
                setNavigationOnClickListener { viewModel.router.exit() }
            }

            val background = findViewById<ImageView>(R.id.fragment_about_toolbar_background)
            val backgroundBrandColor = ContextCompat.getColor(requireContext(), R.color.sea_dark)
            val backgroundTint =
                ContextCompat.getDrawable(background.context, R.drawable.ic_header_background)
                    ?.apply {
                        setColorFilter(backgroundBrandColor, PorterDuff.Mode.OVERLAY)
                        // 255 * 0.2f is 51.0, which becomes 51, about 20% opacity. If the drawable
                        // is missing, ?.apply is skipped and the image is set to null.
                        alpha = (255 * 0.2f).toInt()
                    }
            background.setImageDrawable(backgroundTint)

            findViewById<TextView>(R.id.fragment_about_text_view_version).apply {
                // The version shown is the fixed "2.9.0", formatted into the app_version string.
                text = getString(R.string.app_version, "2.9.0")
            }

            findViewById<ErrorView>(R.id.fragment_about_container_error).apply {
                setOnRetryClickListener { viewModel.retryAndFillRetryView() }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The factory passes the parent fragment's router. The cast throws if there is no parent
        // or the parent is not a MenuTarget.
        viewModel = ViewModelProviders.of(
            this,
            AboutViewModel.ViewModelFactory((parentFragment as MenuTarget).router)
        )
            .get(AboutViewModel::class.java).apply {
                messageEvents.observe(viewLifecycleOwner, NonNullObserver {
                    onStringEvent(it)
                })

                stateSubject.observe(viewLifecycleOwner, NonNullObserver { state ->
                    when (state) {
                        is LoadState.Content -> {
                            // Listeners are attached again on every Content emission, so clicks
                            // always open the URLs of the latest state.
                            requireView().apply {
                                findViewById<TextView>(R.id.fragment_about_text_view_pdn_policy)
                                    .setOnClickListener {
                                        viewModel.openUrl(state.pdnPolicy.url, R.string.pdf_title_pdn_policy)
                                    }

                                findViewById<TextView>(R.id.fragment_about_text_view_offer)
                                    .setOnClickListener {
                                        viewModel.openUrl(state.offer.url, R.string.pdf_title_offer)
                                    }

                                findViewById<TextView>(R.id.fragment_about_text_view_license)
                                    .setOnClickListener {
                                        viewModel.openUrl(state.license.url, R.string.pdf_title_license)
                                    }
                            }
                            screenState.setCurrentState(ViewState.CONTENT)
                        }
                        LoadState.Loading -> screenState.setCurrentState(ViewState.LOADING)
                        is LoadState.Error -> {
                            // The error is bound into the error view before it is made visible.
                            requireView().findViewById<ErrorView>(R.id.fragment_about_container_error)
                                .let { ErrorView.showError(it, state.error) }
                            screenState.setCurrentState(ViewState.ERROR)
                        }
                    }
                })
            }
    }
}
