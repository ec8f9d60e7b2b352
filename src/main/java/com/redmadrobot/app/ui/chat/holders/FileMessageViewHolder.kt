/*
 * File message row that reuses the incoming binding and then shows the plain text. It picks the
 * file icon and the icon's click action from the creator type and the download status.
 */
package com.redmadrobot.app.ui.chat.holders

import android.view.View
import android.widget.ImageView
import com.redmadrobot.app.R
import com.redmadrobot.domain.model.chat.MessagePayload
import unnamed.ChatEventListener
import unnamed.DownloadStatus
import unnamed.MessageItem
import unnamed.makeVisible
import unnamed.makeVisibleOrGone
import unnamed.throttleClick

class FileMessageViewHolder(itemView: View, payload: Any?) : IncomingMessageViewHolder(itemView, payload) {

    private val fileIcon: ImageView = itemView.findViewById(R.id.fileIcon)

    override fun onBind(data: MessageItem) {
        super.onBind(data)
        // Replaces the text set by the base binding, so file messages show data.text as is, with
        // no unescaping or links.
        messageText?.text = data.text

        // если идет загрузка, скрываем время и показываем progressBar
        if (data.downloadStatus == DownloadStatus.LOADING) {
            progressBar?.makeVisibleOrGone(true)
            timeText?.makeVisibleOrGone(false)
        }

        when {
            // Cases are checked in order, so a client message shows the sending icon for any
            // status other than SUCCESS or FAILURE, including LOADING and null.
            data.downloadStatus == DownloadStatus.SUCCESS -> fileIcon.setImageResource(R.drawable.ic_message_item_file_done)
            data.creator.type == MessagePayload.CreatorType.CLIENT && data.downloadStatus == DownloadStatus.FAILURE -> {
                fileIcon.setImageResource(R.drawable.ic_message_item_file_error)
                progressBar?.makeVisibleOrGone(false)
            }
            data.creator.type == MessagePayload.CreatorType.CLIENT -> fileIcon.setImageResource(R.drawable.ic_message_item_file_sending)
            else -> fileIcon.setImageResource(R.drawable.ic_message_item_file)
        }

        val payload = this.payload
        // Client files that failed open an info dialog. Operator files not yet requested (status
        // null) start a download.
        if (payload is ChatEventListener &&
            data.creator.type == MessagePayload.CreatorType.CLIENT &&
            data.downloadStatus == DownloadStatus.FAILURE
        ) {
            fileIcon.throttleClick { payload.showInfoDialog() }
        } else if (
            payload is ChatEventListener &&
            data.isFile &&
            data.creator.type == MessagePayload.CreatorType.OPERATOR &&
            data.downloadStatus == null
        ) {
            fileIcon.throttleClick { payload.onDownloadClick(data) }
        } else {
            // Clears a listener left from an earlier bind, since holders are reused for other
            // messages.
            fileIcon.setOnClickListener(null)
        }

        fileIcon.makeVisible()
    }
}
