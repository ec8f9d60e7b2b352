package unnamed

/**
 * Base fragment for all the fragments, which using tutorials
 */
abstract class TutorialFragment : BaseFragment2() {
    /**
     * Shows the tutorial dialog for the given sections through the parent fragment manager.
     */
    fun showTutorial(vararg stateList: MenuSection) =
        TutorialFragment2()
            .apply { withArguments(TutorialArgsWriter(stateList)) }
            .show(parentFragmentManager, "TutorialDialogFragment")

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
