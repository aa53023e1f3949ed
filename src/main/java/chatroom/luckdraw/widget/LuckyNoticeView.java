/*
 * Shows one lucky draw winner line: the winner's name and a prize sentence. The prize sentence is
 * built from a string resource filled with the product name and the win count, then parsed as
 * HTML. LuckyMarqueeView creates and reuses these views and calls bind to refill them.
 */
package chatroom.luckdraw.widget;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velmeria.pengpeng.R;

/**
 * 幸运抽奖中奖信息
 */
public class LuckyNoticeView extends LinearLayout {
    private TextView nameView;
    private TextView prizeView;

    public LuckyNoticeView(Context context) {
        this(context, null);
    }

    public void bind(String nickname, String productName, int count) {
        nameView.setText(nickname);
        // The count is passed as a String argument to the format resource, and the formatted
        // result is rendered through Html.fromHtml.
        prizeView.setText(Html.fromHtml(getContext().getString(R.string.vst_string_chatroom_lucky_prize_an, productName, String.valueOf(count))));
    }

    public LuckyNoticeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuckyNoticeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.view_lucky_notice, this);
        nameView = findViewById(R.id.tv_luck_name);
        prizeView = findViewById(R.id.tv_luck_prize);
    }
}
