/*
 * A Cicerone router that also publishes every sent result on a serialized subject, in addition to
 * notifying the listener registered for that result code.
 */
package unnamed

import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import ru.terrakok.cicerone.Router
import ru.terrakok.cicerone.commands.BackTo
import ru.terrakok.cicerone.commands.Replace

class ScreenResultRouter : Router() {

    val resultSubject: Subject<Pair<Int, Any?>> = PublishSubject.create<Pair<Int, Any?>>().toSerialized()

    /**
     * BackTo(null) returns to the root screen, and then Replace swaps it, so the new screen is
     * left as the only one.
     */
    override fun newRootScreen(command: String, data: Any?) {
        executeCommands(BackTo(null), Replace(command, data))
    }

    /**
     * The subject receives the result even when no listener is registered. The return value tells
     * whether a listener for that code existed.
     */
    override fun sendResult(result: Int, data: Any?): Boolean {
        resultSubject.onNext(result to data)
        val flows = resultListeners[result]
        if (flows != null) {
            flows.onResult(data)
        }
        return flows != null
    }
}
