/*
 * Base view model that logs a screen_view analytics event on creation and exposes message, UI
 * event and loading streams. It also collects Rx disposables to release when the model is cleared,
 * and setLoading feeds both the loading LiveData and the event router.
 */
package unnamed

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BaseScreenViewModel(
    screenName: String? = null,
    params: Map<String, String>? = null
) : ViewModel() {

    val messageEvents = MutableLiveData<ValueHolder<String>>()

    val mutableEvents: Router2<UiEvent> = Router2()

    val events: LiveData<UiEvent> = mutableEvents

    protected val mutableLoading = MutableLiveData<Boolean>()

    val loading: LiveData<Boolean> = mutableLoading

    init {
        // The screen name and every param go into one bundle, so with neither given an empty
        // screen_view event is still logged whenever the tracker is set.
        val bundle = Bundle()
        if (screenName != null) bundle.putString("screen_name", screenName)
        params?.forEach { (key, value) -> bundle.putString(key, value) }
        AnalyticsTracker.tracker?.logEvent("screen_view", bundle)
    }

    open fun setLoading(value: Boolean) {
        // An unset value matches neither true nor false, so the first call always has an effect.
        if (loading.value == value) return
        mutableLoading.value = value
        mutableEvents.emit(BooleanFlagState(value))
    }

    protected val disposablesHolder by lazy { CompositeDisposable() }

    protected var disposable: Disposable = CompositeDisposable()

    protected fun Disposable.disposeOnDestroy(): Disposable = apply { disposablesHolder.add(this) }

    fun addDisposable(disposable: Disposable) {
        disposablesHolder.add(disposable)
    }

    /**
     * The holder is cleared, which disposes its contents but leaves it usable, while the single
     * disposable field is disposed outright.
     */
    override fun onCleared() {
        LeakWatcher.objectWatcher.watch(this, "BaseViewModel")
        disposablesHolder.clear()
        disposable.dispose()
    }
}
