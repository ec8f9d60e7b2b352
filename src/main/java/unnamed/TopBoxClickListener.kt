package unnamed

import android.view.View

/**
 * The Mir Pass list's top box: 0 opens the business lounges page, 1 the visit history, 2 the new
 * pass form.
 */
class TopBoxClickListener(private val index: Int, private val screen: MirPassListFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> screen.requireActivity().openCustomTab(screen.getString(R.string.common_mir_pass_business_halls_url))
            1 -> screen.viewModel.rootRouter.navigateTo("MIR_PASS_OPERATIONS")
            2 -> screen.viewModel.rootRouter.navigateTo("NEW_MIR_PASS_SCREEN")
        }
    }
}
