/*
 * Function object forwarding each Boolean to the LiveData through onNext.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

class OnNextReference2(private val liveData: MutableLiveData<Boolean>) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) = liveData.onNext(p1)
}
