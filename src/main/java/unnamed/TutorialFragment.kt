package unnamed

/**
 * Base fragment for all the fragments, which using tutorials
 */
abstract class TutorialFragment : BaseFragment2() {
    /**
     * Shows the tutorial dialog for the given sections as this fragment's child.
     */
    fun showTutorial(vararg stateList: MenuSection) =
        TutorialFragment2()
            .apply { withArguments(TutorialArgsWriter(stateList)) }
            .show(childFragmentManager, "TutorialDialogFragment")

    override fun onStart() {
        super.onStart()
        onCleanup()
    }

    /**
     * Override it in subclasses. It will be called each time onStart() called.
     */
    override fun onCleanup() {
    }
}
