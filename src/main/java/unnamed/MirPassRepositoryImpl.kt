/*
 * Repository that passes the operation, digest and card-creation calls straight to the provider's
 * api, and keeps the enabled flag in a BehaviorRelay. Values given to setSubscribed are pushed
 * into the relay. Subscribers to observeEnabled get the latest value first, once one has been set,
 * and then each later value.
 */
package unnamed

import com.redmadrobot.domain.model.mir_pass.MirPassDigestResponse
import com.redmadrobot.domain.model.mir_pass.MirPassOperationResponse
import com.redmadrobot.domain.model.mir_pass.NewMirPassRequest
import io.reactivex.Completable
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.Single

class MirPassRepositoryImpl(
    private val mirPassApi: MirPassApiProvider
) : MirPassApi2 {

    private val enabledSubject: BehaviorRelay<Boolean> = BehaviorRelay.create()

    override fun getOperations(): Single<List<MirPassOperationResponse>> = mirPassApi.api.getOperations()

    override fun getDigest(): Single<MirPassDigestResponse> = mirPassApi.api.getDigest()

    override fun observeEnabled(): Observable<Boolean> = enabledSubject

    override fun setSubscribed(isSubscribed: Boolean) {
        enabledSubject.accept(isSubscribed)
    }

    override fun createMirPass(isEnabled: Boolean, newMirPassRequest: NewMirPassRequest): Completable {
        return mirPassApi.api.createCard(isEnabled, newMirPassRequest)
    }
}
