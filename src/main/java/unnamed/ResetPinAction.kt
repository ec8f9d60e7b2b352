/*
 * Invoked as a callback, it moves the tutorial fragment to its next tutorial.
 */
package unnamed

class ResetPinAction(private val fragment: TutorialFragment2) : () -> Unit {
	override fun invoke() {
		fragment.showNextTutorial()
	}
}
