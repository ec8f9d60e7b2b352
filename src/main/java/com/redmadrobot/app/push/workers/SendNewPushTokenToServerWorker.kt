/*
 * Background work that passes a push token from the input data to the repository's save call,
 * mapping completion to success and any save error to failure.
 */
package com.redmadrobot.app.push.workers

import android.content.Context
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import io.reactivex.Single
import unnamed.NotificationsRepository

class SendNewPushTokenToServerWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val notificationsRepository: NotificationsRepository,
) : RxWorker(context, workerParams) {
    override fun createWork(): Single<Result> {
        // A missing token throws before any Single is built, so createWork fails instead of
        // returning a failure result.
        val pushToken = inputData.getString("PUSH_TOKEN") ?: throw Throwable("put push token to input data")
        return notificationsRepository.saveToken(pushToken)
            .toSingle { Result.success() }
            .onErrorReturn { Result.failure() }
    }
}
