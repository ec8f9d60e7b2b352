/*
 * Function reference bound to a possibly null MutableLiveData; each call forwards the value to
 * onNext with that LiveData as the receiver.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

internal class OnNextReference(target: MutableLiveData<Any?>?) :
        FunctionReference(1, target, RelayExtensionsKt::class.java, "onNext", "onNext(Landroidx/lifecycle/MutableLiveData;Ljava/lang/Object;)V", 1),
        SingleArgFunction<Any?, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        onNext(receiver as MutableLiveData<Any?>?, p1)
    }
}
