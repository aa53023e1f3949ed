/*
 * Shows the lucky draw explanation panel: a title, a text body and a back button whose click is
 * passed to a listener set by the caller. The text colours follow the draw type reported by
 * LuckyDrawManager when the view is built. setData turns escaped control sequences in the given
 * text into real characters on a common worker thread. It then posts the result to the content
 * view so the text is set on the UI thread.
 */
package chatroom.luckdraw.widget;

import app.chatroom.manager.LuckyDrawManager;
import app.context.AppContext;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.pengpeng.R;

/**
 * 幸运抽奖说明
 */
public class LuckyExplainView extends LinearLayout implements View.OnClickListener {
    private TextView titleView;
    private TextView contentView;
    private View.OnClickListener listener;

    public LuckyExplainView(Context context) {
        this(context, null);
    }

    /**
     * Null or empty input becomes "", so the replace chain below always has a string to work on.
     */
    private void processAndSetContent(String content) {
        if (TextUtils.isEmpty(content)) {
            content = "";
        }
        // Turns two-character escape sequences into their control characters: a backslash followed
        // by n becomes a newline, and likewise for t, r and b. For example, text holding a\nb as
        // four characters ends up as "a", a line break, "b".
        String fixStr = content
                .replace("\\n","\n")
                .replace("\\t","\t")
                .replace("\\r","\r")
                .replace("\\b","\b");

        String finalFixStr = fixStr;
        contentView.post(() -> {
            contentView.setText(finalFixStr);
        });
    }

    /**
     * Only the two known draw types change the colours; any other type leaves the colours from the
     * layout.
     */
    private void applyTextColors() {
        if (LuckyDrawManager.getInstance().getCurrentType() == LuckyDrawManager.typeFirst) {
            titleView.setTextColor(AppContext.getColorOfTop(R.color.color_lucky_draw_text1));
            contentView.setTextColor(AppContext.getColorOfTop(R.color.color_lucky_draw_text1));
        } else if (LuckyDrawManager.getInstance().getCurrentType() == LuckyDrawManager.typeSecond) {
            contentView.setTextColor(AppContext.getColorOfTop(R.color.color_lucky_draw_text2));
            titleView.setTextColor(AppContext.getColorOfTop(R.color.color_lucky_draw_text2));
        }
    }

    public LuckyExplainView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuckyExplainView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_lucky_draw_explain, this);
        titleView = findViewById(R.id.tv_lucky_explain_title);
        contentView = findViewById(R.id.tv_lucky_explain_content);
        findViewById(R.id.iv_lucky_explain_back).setOnClickListener(this);
        // Registering on the root makes the whole panel clickable, so taps on it are consumed
        // here; onClick ignores them because it acts only on the back button id.
        setOnClickListener(this);
        applyTextColors();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_lucky_explain_back) {
            if (listener != null) {
                listener.onClick(view);
            }
        }
    }

    /**
     * The escape processing runs on the common thread, and processAndSetContent then posts the
     * setText back through contentView.
     */
    public void setData(String content) {
        Dispatcher.runOnCommonThread(() -> {
            processAndSetContent(content);
        });
    }

    public void setLuckyButtonListener(View.OnClickListener listener) {
        this.listener = listener;
    }
}
