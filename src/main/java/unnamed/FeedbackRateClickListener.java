/*
 * Handles the three rating buttons of a feedback chat view, chosen by kind. A normal or good
 * rating applies the rate and sends feedback at once. A bad rating applies the rate and then opens
 * a comment step. That step shows the comment container and a disabled send button, and sets a
 * title margin. It rebuilds one comment row for each FeedbackComment value and attaches a
 * FeedbackCommentHandler to the group. Any other kind throws NullPointerException.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.redmadrobot.app.view.ProgressButton;
import com.redmadrobot.app.view.chat.FeedbackChatView;
import com.redmadrobot.app.view.selectable_group.FeedbackCommentGroup;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackRateClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View it) {
        int i = this.kind;
        if (i == 0) {
            FeedbackChatView.applyRate((FeedbackChatView) this.target, FeedbackChatView.FeedbackRate.BAD);
            FeedbackChatView chatView = (FeedbackChatView) this.target;
            // Views are looked up by ID again at each use. Each checkNotNullExpressionValue call
            // throws, naming the view, if the lookup returned null.
            View rateCommentContainer = (FeedbackCommentGroup) chatView.findViewById(ViewResourceIds.view_chat_feedback_rate_container);
            Intrinsics.checkNotNullExpressionValue(rateCommentContainer, "rateCommentContainer");
            // Visibility 0 is View.VISIBLE.
            rateCommentContainer.setVisibility(0);
            ProgressButton sendButton = (ProgressButton) chatView.findViewById(ViewResourceIds.view_chat_feedback_detail_send_button);
            Intrinsics.checkNotNullExpressionValue(sendButton, "sendButton");
            // The send button is disabled here and made visible just below, so it shows as
            // disabled.
            sendButton.setEnabled(false);
            View sendButtonView = (ProgressButton) chatView.findViewById(ViewResourceIds.view_chat_feedback_detail_send_button);
            Intrinsics.checkNotNullExpressionValue(sendButtonView, "sendButton");
            sendButtonView.setVisibility(0);
            TextView detailTitle = (TextView) chatView.findViewById(ViewResourceIds.view_chat_feedback_detail_title);
            Intrinsics.checkNotNullExpressionValue(detailTitle, "detailTitle");
            // Only the second margin argument is set, to 20; the null arguments are passed through
            // to setMargins.
            ViewExtensionsKt.setMargins(detailTitle, null, 20, null, null);
            ((FeedbackCommentGroup) chatView.findViewById(ViewResourceIds.view_chat_feedback_rate_container)).removeAllViews();
            // one row per predefined comment
            FeedbackComment[] comments = FeedbackComment.values();
            for (FeedbackComment comment : comments) {
                Context context = chatView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                FeedbackCommentView commentView = new FeedbackCommentView(context, null);
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                commentView.setLayoutParams(new ConstraintLayout.LayoutParams(-1, -2));
                ViewExtensionsKt.setMargins(commentView, null, null, null, 8);
                String string = commentView.getContext().getString(comment.getStringId());
                Intrinsics.checkNotNullExpressionValue(string, "context.getString(comment.stringId)");
                commentView.setComment(string);
                // The OTHER row becomes a detail row: its detailText starts empty if unset, its
                // type becomes DETAIL, and it takes the chat view's detail focus listener.
                if (comment == FeedbackComment.OTHER) {
                    if (commentView.detailText == null) {
                        commentView.detailText = "";
                    }
                    commentView.type = FeedbackCommentView.Type.DETAIL;
                    commentView.setOnFocusChangeListener(chatView.getDetailInputChangeFocusListener());
                }
                ((FeedbackCommentGroup) chatView.findViewById(ViewResourceIds.view_chat_feedback_rate_container)).addView(commentView);
            }
            ((FeedbackCommentGroup) chatView.findViewById(ViewResourceIds.view_chat_feedback_rate_container)).setOnDateChangeListener(new FeedbackCommentHandler(chatView));
        } else if (i == 1) {
            FeedbackChatView.applyRate((FeedbackChatView) this.target, FeedbackChatView.FeedbackRate.NORMAL);
            FeedbackChatView.sendFeedback((FeedbackChatView) this.target);
        } else if (i == 2) {
            FeedbackChatView.applyRate((FeedbackChatView) this.target, FeedbackChatView.FeedbackRate.GOOD);
            FeedbackChatView.sendFeedback((FeedbackChatView) this.target);
        } else {
            throw null;
        }
    }

    public FeedbackRateClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }
}
