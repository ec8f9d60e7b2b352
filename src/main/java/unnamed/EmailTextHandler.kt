/*
 * Turns entered text into an EmailState.Filled event on the view model.
 */
package unnamed

class EmailTextHandler(private val presenter: SupportViewModel) : (String) -> Unit {
  override fun invoke(text: String) = presenter.mutableEvents.emit(EmailState.Filled(text))
}
