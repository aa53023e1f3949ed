/*
 * Left-side variant of MessageLayout. initLayout inflates its own bubble layout into this view,
 * and bindViews applies the left sincere-bubble background and sets both the message text colour
 * and the alternate colour to white.
 */
package call.singlematch.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import cn.velmeria.pengpeng.R;

import message.widget.MessageLayout;

public class SingleMatchMessageSincereLeftLayout extends MessageLayout {
    public SingleMatchMessageSincereLeftLayout(Context context) {
        super(context);
    }

    public SingleMatchMessageSincereLeftLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.message_layout_sincere_left, this);
    }

    @Override
    protected void bindViews() {
        setBackgroundResource(R.drawable.message_sincere_bubble_left);
        messageText.setTextColor(Color.WHITE);
        setAltColor(Color.WHITE);
    }
}
