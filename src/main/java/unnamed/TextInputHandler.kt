/*
 * Stores the text on the presenter first, then calls update so it sees the new value.
 */
package unnamed

class TextInputHandler(private val presenter: InputPresenter) : (String) -> Unit {

    override fun invoke(text: String) {
        presenter.inputText = text
        presenter.update()
    }

}
