/*
 * Builds a left-side invite card with a title, avatar, join button and detail text, inflated once
 * at construction. The avatar gets RoundParams using bitmap-only rounding. onMeasure fixes the
 * card at exactly 240dp wide whatever the parent allows, while the height still follows the
 * parent's spec.
 */
package message.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velmeria.common.torvedor.webimage.framework.view.RoundMethod;
import cn.velmeria.common.torvedor.webimage.framework.view.RoundParams;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public class MessageLeftObvaNorOpenView extends RelativeLayout {

    private TextView titleText;
    private WebImageProxyView avatarView;
    private TextView joinButton;
    private TextView detailText;

    public MessageLeftObvaNorOpenView(Context context) {
        super(context);
        initViews();
    }

    public MessageLeftObvaNorOpenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {

        LayoutInflater.from(getContext()).inflate(R.layout.message_item_left_invite, this);

        this.setGravity(Gravity.CENTER);

        titleText = (TextView) findViewById(R.id.message_invite_title);

        avatarView = (WebImageProxyView) findViewById(R.id.message_invite_avatar);
        // The 5dp value is converted to pixels for this context, so it scales with screen density.
        avatarView.setRoundParams(new RoundParams(false, RoundMethod.BITMAP_ONLY, ViewHelper.dp2px(getContext(), 5.0f)));
        joinButton = (TextView) findViewById(R.id.message_invite_join);
        detailText = (TextView) findViewById(R.id.message_invite_detail);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Replacing the width spec with EXACTLY means wrap_content or match_parent widths are
        // ignored; if dp2px maps 1dp to 3px, the card measures 720px wide.
        super.onMeasure(MeasureSpec.makeMeasureSpec(ViewHelper.dp2px(getContext(), 240.0f), MeasureSpec.EXACTLY), heightMeasureSpec);
    }
}
