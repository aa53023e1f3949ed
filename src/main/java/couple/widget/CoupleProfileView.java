/*
 * Shows two avatars side by side, each with a white border, for a couple. bindCouple always loads
 * the first user's avatar and border. The second user ID decides between that user's avatar with
 * its border and a placeholder image with the border hidden.
 */
package couple.widget;

import app.gift.ImageLoader2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import home.manager.CoupleRankHeaderBinder;

import image.view.WebImageProxyView;

public class CoupleProfileView extends RelativeLayout {

    private WebImageProxyView avatarFirst;
    private WebImageProxyView avatarSecond;
    private View borderSecond;
    private View borderFirst;

    public CoupleProfileView(Context context) {
        super(context);
        initView();
    }

    public CoupleProfileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Passing this as root attaches the card's children directly to this layout.
        View.inflate(getContext(), R.layout.couple_user_card, this);
        avatarFirst = findViewById(R.id.avatar_first);
        avatarSecond = findViewById(R.id.avatar_second);
        borderFirst = findViewById(R.id.border_first);
        borderSecond = findViewById(R.id.border_second);
    }

    public void bindCouple(int mAUserId, int mBUserId) {
        // Gives the border a 0.5dp white stroke, converted to pixels for this screen.
        CoupleRankHeaderBinder.setGradientStroke(borderFirst, ViewHelper.dp2px(getContext(), 0.5f), R.color.white);
        ImageLoader2.getInstance().loadAvatar(mAUserId, avatarFirst, "xxs");
        // An ID of 0 means there is no second user. A placeholder is shown and the border is
        // hidden.
        if (mBUserId == 0) {
            ImageLoader2.getLoader().showResource(R.drawable.cp_profile_none, avatarSecond);
            borderSecond.setVisibility(View.GONE);
        } else {
            borderSecond.setVisibility(View.VISIBLE);
            CoupleRankHeaderBinder.setGradientStroke(borderSecond, ViewHelper.dp2px(getContext(), 0.5f), R.color.white);
            ImageLoader2.getInstance().loadAvatar(mBUserId, avatarSecond, "xxs");
        }
    }
}
