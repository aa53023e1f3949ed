/*
 * Shows a left-side bubble holding an official answer to a feedback question and a button that
 * hands the question over to customer service. initView inflates the content and looks up the
 * views once. setFeedbackQuestionData reads OfficialFeedbackQuestionData from a message, fills in
 * the answer, enables the button according to the data, and wires the clicks. A click anywhere on
 * the content root is passed on to the answer text.
 */
package message.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;

import message.model.Message;
import message.model.OfficialFeedbackQuestionData;

import msgui.view.MessageContentRootView;

import app.chat.message.ChatStoreRegistry;
import app.chat.message.MessageUtils;

public class MessageFeedbackQuestionLeftLayout extends LinearLayout {

    private TextView questionText;
    private RTextView serviceButton;
    public MessageContentRootView messageContentRootView;

    public MessageFeedbackQuestionLeftLayout(Context context) {
        super(context);
        initView();
    }

    public MessageFeedbackQuestionLeftLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MessageContentRootView getMessageContentRootView(){
        return messageContentRootView;
    }

    protected void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.message_layout_feedback_question_left, this);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setBackgroundResource(R.drawable.message_left_bubble);
        Resources res = getResources();

        questionText = findViewById(R.id.message_layout_text);
        // Caps the answer at the shared text message maximum width, the same dimension the
        // feedback problem rows use.
        questionText.setMaxWidth(res.getDimensionPixelSize(R.dimen.text_message_item_max_width));
        serviceButton = findViewById(R.id.message_question_service);
        messageContentRootView = findViewById(R.id.item_chat_left_message_content_root);
    }

    public void setFeedbackQuestionData(Message message){
        // A null message, or one without question data, leaves the views unchanged, including text
        // and listeners from an earlier bind.
        if(message == null){
            return;
        }
        OfficialFeedbackQuestionData data = message.getData(OfficialFeedbackQuestionData.class);
        if(data==null){
            return;
        }
        if(messageContentRootView!=null){
            messageContentRootView.bindTextView(questionText);
        }
        questionText.setText(data.getAnswer());
        // When transfer is not allowed the button is disabled, and a disabled view delivers no
        // clicks, so the listener below only runs when transfer is allowed.
        serviceButton.setEnabled(data.isCanTransfer());
        serviceButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The official chat (10002) hands this question over to the service team.
                ChatStoreRegistry.getOrCreateStore(10002)
                        .transferOfficialFeedback(message.getSeqId());
            }
        });

        MessageUtils.applyMessageStyle(questionText);
        // 整个会话框都可点击
        messageContentRootView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // callOnClick runs only the answer text's attached click listener, without the
                // usual click feedback; with no listener attached it does nothing.
                questionText.callOnClick();
            }
        });
    }
}
