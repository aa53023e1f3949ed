/*
 * Shows a centred tip line for a chat message. bindMessage reads TipsData from the message and
 * clears the text and click listener when there is none. Otherwise tip types 7 and 10 get their
 * text from local string resources, and the text is then drawn with its highlight part coloured.
 */
package call.singlematch.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.velmeria.lmkit.utils.ParseIOSEmoji;
import cn.velmeria.pengpeng.R;

import message.model.Message;
import message.model.TipsData;

public class SingleMatchMessageTipsView extends LinearLayout {

    private TextView textView;
    private Message message;

    public SingleMatchMessageTipsView(Context context) {
        super(context);
        init();
    }

    public SingleMatchMessageTipsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.message_item_tips, this);
        setGravity(Gravity.CENTER);
        textView = (TextView) findViewById(R.id.message_tips_text);
        textView.setBackgroundResource(R.drawable.shape_single_match_message_bg);
    }

    public void clearText() {
        textView.setText("");
        textView.setOnClickListener(null);
    }

    public void bindMessage(Message message) {
        this.message = message;
        TipsData tips = message.getData(TipsData.class);
        if (tips == null) {
            clearText();
        } else {
            if (tips.getTipsType() == 7) {
                tips.setText(getContext().getString(R.string.vst_string_group_chat_client_version_lower));
            } else if (tips.getTipsType() == 10) {
                // Type 10 picks the self variant when the message IO type is 0 and the friend
                // variant for any other value.
                if (message.getIOType() == 0) {
                    tips.setText(getContext().getString(R.string.single_match_message_self_revoke_tips));
                } else {
                    tips.setText(getContext().getString(R.string.single_match_message_friend_revoke_tips));
                }
            }

            // Any other tip type keeps the text already held in its tips data.
            textView.setText(ParseIOSEmoji.getColorString(tips.getText(), tips.getHighlightText(), tips.getHighlightColor()));
        }

    }
}
