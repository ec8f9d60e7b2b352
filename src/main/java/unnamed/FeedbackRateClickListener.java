package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.redmadrobot.app.view.ProgressButton;
import com.redmadrobot.app.view.chat.FeedbackChatView;
import com.redmadrobot.app.view.selectable_group.FeedbackCommentGroup;

public final class FeedbackRateClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View it) {
        int i = this.kind;
        if (i == 0) {
            FeedbackChatView.applyRate((FeedbackChatView) this.target, FeedbackChatView.FeedbackRate.BAD);
            FeedbackChatView chatView = (FeedbackChatView) this.target;
            View rateCommentContainer = (FeedbackCommentGroup) chatView.findCachedViewById(ViewIds.view_chat_feedback_rate_container);
            NullChecks.checkNotNullExpression(rateCommentContainer, "rateCommentContainer");
            rateCommentContainer.setVisibility(0);
            ProgressButton sendButton = (ProgressButton) chatView.findCachedViewById(ViewIds.view_chat_feedback_detail_send_button);
            NullChecks.checkNotNullExpression(sendButton, "sendButton");
            sendButton.setEnabled(false);
            View sendButtonView = (ProgressButton) chatView.findCachedViewById(ViewIds.view_chat_feedback_detail_send_button);
            NullChecks.checkNotNullExpression(sendButtonView, "sendButton");
            sendButtonView.setVisibility(0);
            TextView detailTitle = (TextView) chatView.findCachedViewById(ViewIds.view_chat_feedback_detail_title);
            NullChecks.checkNotNullExpression(detailTitle, "detailTitle");
            ViewExtensions.updateSpacing(detailTitle, null, 20, null, null, 13);
            ((FeedbackCommentGroup) chatView.findCachedViewById(ViewIds.view_chat_feedback_rate_container)).removeAllViews();
            // one row per predefined comment
            FeedbackComment[] comments = FeedbackComment.values();
            for (FeedbackComment comment : comments) {
                Context context = chatView.getContext();
                NullChecks.checkNotNullExpression(context, "context");
                FeedbackCommentView commentView = new FeedbackCommentView(context, null, 2);
                commentView.setLayoutParams(new ConstraintLayout.LayoutParams(-1, -2));
                ViewExtensions.updateSpacing(commentView, null, null, null, 8, 7);
                String string = commentView.getContext().getString(comment.getStringId());
                NullChecks.checkNotNullExpression(string, "context.getString(comment.stringId)");
                commentView.setComment(string);
                if (comment == FeedbackComment.OTHER) {
                    if (commentView.detailText == null) {
                        commentView.detailText = "";
                    }
                    commentView.type = FeedbackCommentView.Type.DETAIL;
                    commentView.setOnFocusChangeListener(chatView.commentFocusListener);
                }
                ((FeedbackCommentGroup) chatView.findCachedViewById(ViewIds.view_chat_feedback_rate_container)).addView(commentView);
            }
            ((FeedbackCommentGroup) chatView.findCachedViewById(ViewIds.view_chat_feedback_rate_container)).setOnDateChangeListener(new FeedbackCommentsListener(chatView));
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
