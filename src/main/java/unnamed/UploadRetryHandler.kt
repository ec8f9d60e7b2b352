package unnamed

import io.reactivex.Flowable
import io.reactivex.functions.Function
import org.reactivestreams.Publisher
import java.util.concurrent.TimeUnit

/**
 * Retries a failed chat file upload up to 3 times, 5 seconds apart; the error after that ends the
 * upload.
 */
internal object UploadRetryHandler : Function<Flowable<Throwable>, Publisher<*>> {

    override fun apply(errors: Flowable<Throwable>): Publisher<*> =
        errors.zipWith(Flowable.range(1, 4), { error: Throwable, attempt: Int -> error to attempt })
            .flatMap { (error, attempt) ->
                if (attempt > 3) Flowable.error(error) else Flowable.timer(5L, TimeUnit.SECONDS)
            }
}
