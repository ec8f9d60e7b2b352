package unnamed

import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

class ScreenResultRouter : au7() {

    val resultSubject: Subject<Pair<Int, Any?>> = PublishSubject.create<Pair<Int, Any?>>().toSerialized()

    override fun e(command: String, data: Any?) {
        a(ScreenResultEvent(command, data))
    }

    override fun g(result: Int, data: Any?): Boolean {
        // Results are always published, even when no handler is registered; true means one was
        // found.
        resultSubject.onNext(result to data)
        val flows = b[result]
        if (flows != null) {
            flows.a(data)
        }
        return flows != null
    }
}
