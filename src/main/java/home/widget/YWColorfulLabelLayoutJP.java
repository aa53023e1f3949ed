/*
 * Fills the wrapping label layout from a list of Label objects. It creates one RTextView per label
 * with a non-empty name and adds them in order until one does not fit within maxRowCount rows.
 * Official labels get a fixed two-color yellow background, dark text, a minimum width and an icon
 * on the start side. Other labels take their background from the label's color string. Each view
 * carries its Label as a tag and has this layout as its click listener.
 */
package home.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.helper.RTextViewHelper;

import java.util.List;


import profile.label.model.Label;

public class YWColorfulLabelLayoutJP extends YWColorfulLabelLayout {
    public YWColorfulLabelLayoutJP(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Leaves no gap between rows.
        setmVerticalSpace(0);
    }

    public void bindLabels(List labels, int maxRowCount, int style) {
        // 20 px in all, which addLabel splits into 10 px on each side of a label.
        horizontalSpacing = 20;
        setmVerticalSpace(0);
        // An empty list returns before clearing, so labels from an earlier bind stay shown.
        if (labels.isEmpty()) {
            return;
        }
        labelStyle = style;
        // Reset here because removeAllViews keeps rowCount.
        rowCount = 0;
        setVisibility(VISIBLE);
        removeAllViews();
        requestLayout();
        for (int i = 0; i < labels.size(); i++) {
            Label label = (Label) labels.get(i);
            // Null labels and labels with an empty name are skipped and take no space.
            if (label != null && !TextUtils.isEmpty(label.getLabelName())) {
                if (label.isOfficialLabel()) {
                    RTextView rTextView = (RTextView) View.inflate(getContext(), R.layout.view_meet_card_label_jp, null);
                    rTextView.setSingleLine();
                    RTextViewHelper buttonHelper = rTextView.getHelper();
                    int[] ints = new int[2];
                    ints[0] = Color.parseColor("#FFFFE248");
                    ints[1] = Color.parseColor("#FFFFE973");
                    // The two colors are passed as the normal-state background array of the
                    // RTextView helper.
                    buttonHelper.setBackgroundColorNormalArray(ints);
                    rTextView.setText(label.getLabelName());
                    rTextView.setTextSize(8.0F);
                    rTextView.setTextColor(Color.parseColor("#FF323232"));
                    rTextView.setGravity(Gravity.CENTER);
                    // Official labels are at least 40 dp wide.
                    rTextView.setMinWidth(ViewHelper.dp2px(getContext(), 40.0F));
                    int padSpace = ViewHelper.dp2px(4.0F);
                    rTextView.setTag(label);
                    rTextView.setCompoundDrawablePadding(padSpace);
                    // 0 is View.LAYOUT_DIRECTION_LTR, so the icon goes left of the text there and
                    // right of it otherwise.
                    if (getLayoutDirection() == 0) {
                        rTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.user_label_user_icon_profile, 0, 0, 0);
                    } else {
                        rTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.user_label_user_icon_profile, 0);
                    }
                    rTextView.setOnClickListener(this);
                    // The first label that does not fit ends the loop, and later, shorter labels
                    // are not tried.
                    if (!addLabel(rTextView, maxRowCount)) {
                        break;
                    }
                } else {
                    RTextView rTextView = (RTextView) View.inflate(getContext(), R.layout.view_meet_card_label_jp, null);
                    rTextView.setTextSize(8.0F);
                    rTextView.setGravity(Gravity.CENTER);
                    RTextViewHelper buttonHelper = rTextView.getHelper();
                    try {
                        // A color string that Color.parseColor cannot read leaves the background
                        // the inflated layout gives.
                        buttonHelper.setBackgroundColorNormal(Color.parseColor(label.getColor()));
                    } catch (Exception e) {
                    }
                    rTextView.setText(label.getLabelName());
                    rTextView.setTag(label);
                    rTextView.setOnClickListener(this);
                    if (!addLabel(rTextView, maxRowCount)) {
                        break;
                    }
                }
            }
        }
        // Requests another layout pass once the labels are added.
        requestLayout();
        return;
    }
}
