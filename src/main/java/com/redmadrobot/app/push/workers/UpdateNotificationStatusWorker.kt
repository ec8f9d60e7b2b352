/*
 * Background work that marks a notification as received through the repository, taking the
 * notification id from the input data.
 */
package com.redmadrobot.app.push.workers

import android.content.Context
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import com.redmadrobot.domain.model.notifications.NotificationStatus
import io.reactivex.Single
import unnamed.NotificationsRepository

class UpdateNotificationStatusWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val notificationsRepository: NotificationsRepository,
) : RxWorker(context, workerParams) {
    /**
     * A missing NOTIFICATION_ID key is passed on as an empty string rather than stopping the work.
     */
    override fun createWork(): Single<Result> {
        // The shown notification is reported received; the work always reports success.
        return notificationsRepository.updateStatus(inputData.getString("NOTIFICATION_ID").orEmpty(), NotificationStatus.RECEIVED)
            .onErrorComplete()
            .toSingle { Result.success() }
    }
}
