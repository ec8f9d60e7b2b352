package unnamed

import android.os.Build
import io.reactivex.Completable
import io.reactivex.functions.Function

/**
 * Opens the chat session with the given token (empty when the stored session is still valid),
 * sending this device's maker and model.
 */
class ChatSettingsConnector(private val chatUseCase: ChatUseCase) : Function<String, Completable> {
    override fun apply(token: String): Completable =
        chatUseCase.chatRepository.sendMessageAsync(token, Build.MANUFACTURER, Build.MODEL)
}
