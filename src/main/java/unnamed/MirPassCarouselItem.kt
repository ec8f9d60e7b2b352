/*
 * Binds one pass into the carousel page. The header view gets the count text, the numeric count,
 * the expiry text and the owner's name. Two text views show the pass id and its QR value as plain
 * text.
 */
package unnamed

import android.widget.TextView
import com.redmadrobot.app.view.mirpass.MirPassDetailsHeaderView
import com.redmadrobot.domain.model.mir_pass.MirPassCardItem

/**
 * One pass in the details carousel: holder, passes left, expiry, the pass id and its code.
 */
class MirPassCarouselItem(val pass: MirPassCardItem) : AdapterItem() {
    override fun getLayoutId() = R.layout.item_mir_pass_details

    override fun bind(holder: ItemViewHolderBase, position: Int) {
        // The header takes both the formatted count text and the raw count.
        holder.containerView.findViewById<MirPassDetailsHeaderView>(R.id.item_mir_pass_details_header)
            .bind(pass.passCountText, pass.passCount, pass.expirationDateText, pass.ownerFullName)
        holder.containerView.findViewById<TextView>(R.id.item_mir_pass_details_mid).text = pass.mpid
        holder.containerView.findViewById<TextView>(R.id.item_mir_pass_details_qr_image).text = pass.qr
    }
}
