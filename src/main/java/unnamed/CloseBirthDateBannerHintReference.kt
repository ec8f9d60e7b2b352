/*
 * Function object that, when invoked, asks the profile view model to close the birth-date banner
 * hint.
 */
package unnamed

class CloseBirthDateBannerHintReference(private val viewModel: ProfileViewModel) : (() -> Unit) {
    override fun invoke() {
        viewModel.closeBirthDateBannerHint()
    }
}
