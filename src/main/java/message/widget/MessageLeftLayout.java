/*
 * Left-side chat bubble built on MessageLayout: it inflates the left layout, applies the left
 * bubble and voice colors, and turns moment-push tips into clickable highlighted text. A click on
 * such a message checks the network and fetches the moment details. On success it opens the moment
 * screen; otherwise it shows an invalid-moment toast.
 */
package message.widget;

import toast.ToastUtils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import api.web.HttpResult;
import api.web.MomentApi;

import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.utils.ParseIOSEmoji;
import cn.velmeria.pengpeng.R;

import message.model.MomentPushData;
import message.model.TipsData;

import moment.model.MomentInfo;
import moment.ui.MomentDetailsNewUI;

/**
 * 左边布局
 *
 */
public class MessageLeftLayout extends MessageLayout {
    public MessageLeftLayout(Context context) {
        super(context);
    }

    public MessageLeftLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The success object is cast to MomentInfo and passed to the detail screen through its
     * builder.
     */
    private void openMomentDetail(HttpResult result) {
        if (result.isSuccess()) {
            MomentInfo momentInfo = (MomentInfo) result.getObject();
            MomentDetailsNewUI.StartBuilder builder = new MomentDetailsNewUI.StartBuilder(momentInfo);
            MomentDetailsNewUI.startActivity(getContext(), builder);
        } else {
            ToastUtils.showResourceDefault(R.string.moment_invalid);
        }
    }

    /**
     * Stops if the network is unavailable; otherwise the details request hands its result to
     * openMomentDetail.
     */
    private void onMomentPushClicked(MomentPushData data, View view) {
        if (NetworkHelper.showNetworkUnavailableIfNeed(getContext())) {
            return;
        }
        MomentApi.getMomentDetails(data.getUserId(), data.getMomentId(), result -> openMomentDetail(result));
    }

    @Override
    protected boolean isAnimatedMessage() {
        // Only messages the parent reports as animated that carry both TipsData and MomentPushData
        // get the highlighted text and the click. The method returns true in every case.
        if (super.isAnimatedMessage()) {
            final TipsData data = message.getData(TipsData.class);
            final MomentPushData momentPushData = message.getData(MomentPushData.class);
            if (data != null && momentPushData != null) {
                SpannableStringBuilder builder = ParseIOSEmoji.getColorString(data.getText(), data.getHighlightText(), data.getHighlightColor());
                messageText.setText(builder);
                setOnClickListener(view -> onMomentPushClicked(momentPushData, view));
            }
        }
        return true;
    }

    @Override
    protected void bindViews() {
        setBackgroundResource(R.drawable.message_normal_bubble_left_normal);
        setAltColor(getResources().getColor(R.color.message_alt));
        messageText.setTextColor(getResources().getColor(R.color.vst_title));
        voiceDuration.setTextColor(getResources().getColor(R.color.common_text_yellow));
        voiceText.setTextColor(getResources().getColor(R.color.common_text_yellow));
        // The voice line background is this color passed with 0.2 to withAlpha.
        final int duration1Color = Color.parseColor("#F23A4B");
        voiceLine.setBackground(new ColorDrawable(withAlpha(0.2f, duration1Color)));
        // getCompoundDrawables gives one slot per side, null where none is set. A
        // LightingColorFilter with multiply 0 drops each pixel's own RGB and adds the yellow, so
        // every icon is painted solid yellow and keeps its alpha.
        for (Drawable drawable : voiceDuration.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.setColorFilter(new LightingColorFilter(0, getResources().getColor(R.color.common_text_yellow)));
            }
        }
    }

    @Override
    protected void initLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.message_layout_left, this);
    }
}
