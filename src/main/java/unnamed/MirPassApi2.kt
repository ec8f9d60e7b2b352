/*
 * Declares the Mir pass calls as RxJava types: creating a pass completes without a value,
 * operations and digest each arrive once as a Single, and the enabled flag streams as an
 * Observable.
 */
package unnamed

import com.redmadrobot.domain.model.mir_pass.MirPassDigestResponse
import com.redmadrobot.domain.model.mir_pass.MirPassOperationResponse
import com.redmadrobot.domain.model.mir_pass.NewMirPassRequest
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface MirPassApi2 {
    fun createMirPass(enabled: Boolean, newMirPassRequest: NewMirPassRequest): Completable

    fun getOperations(): Single<List<MirPassOperationResponse>>

    fun setSubscribed(to: Boolean)

    fun getDigest(): Single<MirPassDigestResponse>

    fun observeEnabled(): Observable<Boolean>
}
