package unnamed

import android.view.View

/**
 * Передаёт нажатие кнопки во viewModel экрана [AboutFragment]
 */
class ButtonClickListener(private val host: AboutFragment) : View.OnClickListener {

    /**
     * The clicked view is ignored; every click fires the same command.
     */
    override fun onClick(v: View?) {
        host.viewModel.buttonClickCommand.call()
    }
}
