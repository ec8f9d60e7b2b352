package com.redmadrobot.domain.model.notifications

import com.redmadrobot.domain.model.wrapper.BaseDataWithErrorWrapper

/**
 * Обертка для действий над непрочитанными уведомлениями
 *
 * @param notifications список уведомлений
 * @param error ощибка после запроса
 * @param hasNext есть ли следующая страница в списке
 */
class NotificationsWrapper(notifications: List<Notification>, error: Throwable? = null, hasNext:
Boolean? = null) :
        BaseDataWithErrorWrapper<Notification>(notifications, error, hasNext)
