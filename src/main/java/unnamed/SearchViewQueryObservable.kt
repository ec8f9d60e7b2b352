/*
 * Emits SearchView query text events as an Rx observable: the current query is the initial value,
 * followed by each text change and each submit, with the flag true only for submits. Subscribing
 * installs a listener that is also the subscription's disposable, and disposing it removes the
 * listener from the view.
 */
package unnamed

import android.os.Looper
import androidx.appcompat.widget.SearchView
import com.jakewharton.rxbinding3.InitialValueObservable
import com.jakewharton.rxbinding3.appcompat.SearchViewQueryTextEvent
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable
import io.reactivex.disposables.Disposables

class SearchViewQueryObservable(private val view: SearchView) :
    InitialValueObservable<SearchViewQueryTextEvent>() {

    override val initialValue: SearchViewQueryTextEvent
        get() {
            val query = view.query
            return SearchViewQueryTextEvent(view, query, false)
        }

    override fun subscribeListener(observer: Observer<in SearchViewQueryTextEvent>) {
        // Listeners may only be set on the main thread; from any other thread the observer gets an
        // empty disposable and then an error, and no listener is installed.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            observer.onSubscribe(Disposables.empty())
            observer.onError(
                IllegalStateException(
                    "Expected to be called on the main thread but was " + Thread.currentThread().name
                )
            )
            return
        }
        val listener = QueryTextListener(view, observer)
        observer.onSubscribe(listener)
        // setOnQueryTextListener replaces any listener already on the view, so only the latest
        // subscriber receives events.
        view.setOnQueryTextListener(listener)
    }

    private class QueryTextListener(
        private val view: SearchView,
        private val observer: Observer<in SearchViewQueryTextEvent>
    ) : MainThreadDisposable(), SearchView.OnQueryTextListener {
        override fun onQueryTextChange(newText: String): Boolean {
            if (!isDisposed) {
                observer.onNext(SearchViewQueryTextEvent(view, newText, false))
                return true
            }
            // Returning false after disposal lets the SearchView handle the change itself.
            return false
        }

        override fun onQueryTextSubmit(submittedText: String): Boolean {
            if (!isDisposed) {
                // The submitted event carries the view's current query rather than submittedText.
                val query = view.query
                observer.onNext(SearchViewQueryTextEvent(view, query, true))
                return true
            }
            return false
        }

        /**
         * MainThreadDisposable runs onDispose on the main thread, where the listener is detached.
         */
        override fun onDispose() {
            view.setOnQueryTextListener(null)
        }
    }
}
