package com.redmadrobot.app.push.workers

import android.content.Context
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import io.reactivex.Single
import unnamed.NotificationsRepository
import unnamed.RxUtils

class UpdateNotificationStatusWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val notificationsRepository: NotificationsRepository,
) : RxWorker(context, workerParams) {
    override fun createWork(): Single<Result> {
        // updateStatus(true) runs when createWork is called, before the Single is subscribed. The
        // work always reports success.
        notificationsRepository.updateStatus(true)
        return RxUtils.singleFromAction { Result.success() }
    }
}
