/*
 * Maps the digest response into a MirPassList. The active and inactive lists are mapped separately
 * with the same per-card mapping, so each keeps its order. Card texts are formatted with the
 * context: the pass count through ToggleLabelIds, and the expiry through a string resource holding
 * the short date.
 */
package unnamed

import android.content.Context
import com.redmadrobot.domain.model.mir_pass.MirPassCardItem
import com.redmadrobot.domain.model.mir_pass.MirPassCardResponse
import com.redmadrobot.domain.model.mir_pass.MirPassCardStatus
import com.redmadrobot.domain.model.mir_pass.MirPassDigestResponse
import com.redmadrobot.domain.model.mir_pass.MirPassList

/**
 * Turns the Mir Pass digest into the cards the screens show: a pass is active while it is
 * registered.
 */
object MirPassListMapper {
    fun map(context: Context, response: MirPassDigestResponse): MirPassList = MirPassList(
        activeMirPass = response.activeMirPass.map { map(context, it) },
        inactiveMirPass = response.inactiveMirPass.map { map(context, it) }
    )

    /**
     * isActive comes from the card's own status, where only REGISTERED counts, and not from the
     * list the card came in. A missing bank name becomes empty text.
     */
    private fun map(context: Context, card: MirPassCardResponse) = MirPassCardItem(
        mpid = card.mpid,
        qr = card.qr,
        ownerName = card.firstName,
        ownerSurname = card.lastName,
        bankName = card.bankName.orEmpty(),
        passCount = card.passCount,
        passCountText = ToggleLabelIds(context).formatCount(card.passCount),
        expirationDateText = context.getString(R.string.mir_pass_expiration_date, card.expirationDate.shortFormat()),
        isActive = card.status == MirPassCardStatus.REGISTERED
    )
}
