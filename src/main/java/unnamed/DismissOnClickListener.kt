package unnamed

import android.content.DialogInterface

/**
 * Обработчик нажатий на кнопки диалоговых окон, который просто скрывает их.
 */
object DismissOnClickListener : DialogInterface.OnClickListener {

    /**
     * Ignores which button was pressed. Any button just dismisses the dialog.
     */
    override fun onClick(dialogInterface: DialogInterface, i: Int) =
        dialogInterface.dismiss()

}
