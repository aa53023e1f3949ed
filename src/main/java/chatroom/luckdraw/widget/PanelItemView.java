/*
 * A compound panel cell that inflates its layout into itself and keeps references to the overlay,
 * name, recharge, image, time and count views. Each value setter ignores a zero or empty value, so
 * the matching view keeps its previous text and visibility; any other value makes the view visible
 * and writes it. No setter hides these labels again, so once shown a label stays visible even if a
 * later call passes zero or empty.
 */
package chatroom.luckdraw.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;

import image.view.WebImageProxyView;

public class PanelItemView extends LinearLayout {

    private View overlay;
    private TextView nameView;
    private TextView rechargeView;
    private WebImageProxyView ivLuck;
    private RTextView timeView;
    private TextView numberView;

    public WebImageProxyView getIvLuck() {
        return ivLuck;
    }

    public PanelItemView(Context context) {
        this(context, null);
    }

    /**
     * Shows the overlay when focused and removes it from layout otherwise; this is skipped when
     * the layout has no overlay view.
     */
    public void setFocus(boolean focus) {
        if (overlay != null) {
            overlay.setVisibility(focus ? VISIBLE : GONE);
        }
    }

    /**
     * Unlike setFocus, this and the other setters dereference their view without a null check, so
     * the layout must contain every looked-up id.
     */
    public void setLuckNumber(int number) {
        if (number == 0) return;
        if (numberView.getVisibility() == GONE) numberView.setVisibility(VISIBLE);
        // For example, 3 is shown as x3.
        numberView.setText("x" + number);
    }

    public void setLuckRecharge(String recharge) {
        if (TextUtils.isEmpty(recharge)) return;
        if (rechargeView.getVisibility() == GONE) rechargeView.setVisibility(VISIBLE);
        rechargeView.setText(recharge);
    }

    public void setLuckTime(int time) {
        if (time == 0) return;
        if (timeView.getVisibility() == GONE) timeView.setVisibility(VISIBLE);
        // The count fills the day string resource's placeholder, so 7 is formatted through that
        // resource with 7.
        timeView.setText(timeView.getContext().getString(R.string.vst_string_number_day, time));
    }

    public void setName(String name) {
        if (TextUtils.isEmpty(name)) return;
        nameView.setText(name);
    }

    public PanelItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PanelItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All three constructors end here, and the child views can only be found after this
        // inflate has attached them.
        inflate(context, R.layout.view_luck_panel_item, this);
        overlay = findViewById(R.id.overlay);
        nameView = findViewById(R.id.tv_luck_name);
        rechargeView = findViewById(R.id.tv_luck_recharge);
        ivLuck = findViewById(R.id.iv_luck);
        timeView = findViewById(R.id.tv_luck_time);
        numberView = findViewById(R.id.tv_luck_number);
    }
}
