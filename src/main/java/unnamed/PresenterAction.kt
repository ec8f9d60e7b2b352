/*
 * Asks the company details fragment to switch to a light status bar.
 */
package unnamed

class PresenterAction(private val presenter: CompanyDetailsFragment) : Function0<Unit> {
    override fun invoke() {
        presenter.setLightStatusBar()
    }
}
