package unnamed

/**
 * This only calls showNextTutorial on the held fragment.
 */
class ResetPinAction(private val fragment: TutorialFragment) : () -> Unit {
	override fun invoke() {
		fragment.showNextTutorial()
	}
}
