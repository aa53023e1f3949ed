/*
 * Full-screen popup that shows an explanation layout over a translucent black backdrop, with a
 * slide animation style. It is dismissed when the explain image is tapped.
 */
package task.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.velmeria.pengpeng.R;

public class InviteExplainPopwindow extends PopupWindow {
    private Context context;
    private View contentView;

    public InviteExplainPopwindow(Context context) {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(R.layout.view_layout_invite_question, null);
        // Tapping the explain image is the close action and dismisses the popup.
        contentView.findViewById(R.id.invite_explain_img).setOnClickListener(this::onCloseClicked);
        setOutsideTouchable(true);
        setContentView(contentView);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // 0xB0000000 is ARGB black at alpha 0xB0, about 69 percent opaque; setting a background
        // also lets PopupWindow handle outside touches.
        setBackgroundDrawable(new ColorDrawable(0xB0000000));
        setAnimationStyle(R.style.take_photo_anim);
    }

    private void onCloseClicked(View v) {
        dismiss();
    }
}
