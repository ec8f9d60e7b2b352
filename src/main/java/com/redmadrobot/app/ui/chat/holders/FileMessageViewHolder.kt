package com.redmadrobot.app.ui.chat.holders

import android.view.View
import android.widget.ImageView
import com.redmadrobot.app.R
import com.redmadrobot.domain.model.chat.MessagePayload
import unnamed.ChatEventListener
import unnamed.DownloadStatus
import unnamed.MessageItem
import unnamed.changeVisibility
import unnamed.makeVisible
import unnamed.setOnClickListenerThrottle

class FileMessageViewHolder(itemView: View, payload: Any?) : IncomingMessageViewHolder(itemView, payload) {

    private val fileIcon: ImageView = itemView.findViewById(R.id.fileIcon)

    override fun z(data: MessageItem) {
        super.z(data)
        // Replaces the linkified text set by super with the plain text.
        messageText?.text = data.text

        // если идет загрузка, скрываем время и показываем progressBar
        if (data.downloadStatus == DownloadStatus.LOADING) {
            progressBar?.changeVisibility(true)
            timeText?.changeVisibility(false)
        }

        when {
            data.downloadStatus == DownloadStatus.SUCCESS -> fileIcon.setImageResource(R.drawable.ic_message_item_file_done)
            data.creator.type == MessagePayload.CreatorType.CLIENT && data.downloadStatus == DownloadStatus.FAILURE -> {
                fileIcon.setImageResource(R.drawable.ic_message_item_file_error)
                progressBar?.changeVisibility(false)
            }
            data.creator.type == MessagePayload.CreatorType.CLIENT -> fileIcon.setImageResource(R.drawable.ic_message_item_file_sending)
            else -> fileIcon.setImageResource(R.drawable.ic_message_item_file)
        }

        val payload = v
        // Retry is only for failed client uploads, opening only for operator files with no status.
        // Otherwise the listener is cleared because holders are reused.
        if (payload is ChatEventListener &&
            data.creator.type == MessagePayload.CreatorType.CLIENT &&
            data.downloadStatus == DownloadStatus.FAILURE
        ) {
            fileIcon.setOnClickListenerThrottle { payload.onRetryUpload() }
        } else if (
            payload is ChatEventListener &&
            data.isFile &&
            data.creator.type == MessagePayload.CreatorType.OPERATOR &&
            data.downloadStatus == null
        ) {
            fileIcon.setOnClickListenerThrottle { payload.onOpenFile(data) }
        } else {
            fileIcon.setOnClickListener(null)
        }

        fileIcon.makeVisible()
    }
}
