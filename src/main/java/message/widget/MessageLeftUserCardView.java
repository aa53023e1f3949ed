/*
 * Shows a shared user card in a chat bubble: the message's SendCardData gives a user id, and that
 * user's avatar, name, gender-age label and area are loaded and shown. bind resets the view, then,
 * when card data is present, shows the parts, starts an asynchronous card query and makes a click
 * open that user's home screen. The userId field is shared by the query callback and the click
 * handler. A callback binds only while that field still matches the id it was started for.
 */
package message.widget;

import app.context.AppContext;
import app.gift.ImageLoader2;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velmeria.common.torvedor.base.model.UserCard;
import cn.velmeria.common.torvedor.base.model.UserHonor;
import cn.velmeria.lmkit.ui.OnSingleClickListener;
import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.lmkit.utils.ParseIOSEmoji;
import cn.velmeria.pengpeng.R;

import common.ui.UserDisplayUtils;

import friend.FriendHomeUI;

import image.view.CircleWebImageProxyView;

import message.model.Message;
import message.model.SendCardData;

public class MessageLeftUserCardView extends RelativeLayout {
    private TextView nameText;
    private TextView genderAgeText;
    private TextView locationText;
    private CircleWebImageProxyView avatarView;
    private View rootLayout;
    /**
     * User id of the currently bound card; the click handler reads it at click time and the query
     * callback checks it for staleness.
     */
    private int userId;

    public MessageLeftUserCardView(Context context) {
        super(context);
        initViews();
    }

    public MessageLeftUserCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.message_item_left_user_card, this);
        setGravity(Gravity.CENTER);
        rootLayout = findViewById(R.id.llRootParent);
        nameText = findViewById(R.id.user_name);
        genderAgeText = findViewById(R.id.user_gender_and_age);
        locationText = findViewById(R.id.user_location);
        avatarView = findViewById(R.id.user_avatar);
    }

    /**
     * A null card leaves the text views as they were. An empty or null area hides the location
     * with GONE, so it takes no space, unlike the INVISIBLE that reset uses.
     */
    private void bindUserCard(UserCard userCard, UserHonor userHonor) {
        if (userCard == null) {
            return;
        }
        SpannableStringBuilder nameBuilder = ParseIOSEmoji.getContainFaceString(getContext(), userCard.getUserName(), ParseIOSEmoji.EmojiType.SMALL);
        // The name keeps its emoji spans and is ellipsized with a limit of 90.
        ViewHelper.setEllipsize(nameText, nameBuilder, 90);
        UserDisplayUtils.setGenderLabel(genderAgeText, userCard.getGenderType(), userCard.getBirthday());
        String area = userCard.getArea();
        if (TextUtils.isEmpty(area)) {
            locationText.setVisibility(GONE);
        } else {
            locationText.setVisibility(VISIBLE);
            locationText.setText(area);
        }
    }

    public void reset() {
        locationText.setVisibility(INVISIBLE);
        nameText.setVisibility(INVISIBLE);
        genderAgeText.setVisibility(INVISIBLE);
        avatarView.setVisibility(INVISIBLE);
    }

    public void bind(Message message) {
        reset();
        // Clears the previous click so that a message without card data is not clickable.
        setOnClickListener(null);
        final SendCardData data = message.getData(SendCardData.class);
        if (data != null) {
            locationText.setVisibility(VISIBLE);
            nameText.setVisibility(VISIBLE);
            genderAgeText.setVisibility(VISIBLE);
            avatarView.setVisibility(VISIBLE);
            userId = data.userId;
            // Snapshot of the id: if bind runs again for another user before this query answers,
            // the ids differ and the late result is dropped.
            final int queryUserId = userId;
            UserDisplayUtils.queryUserCardByType(userId, (userCard, userHonor) -> {
                if (queryUserId == userId) {
                    bindUserCard(userCard, userHonor);
                }
            }, 2);
            ImageLoader2.getInstance().displayAvatar(userId, avatarView);
            setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    FriendHomeUI.startActivity(getContext(), userId, 0, 2);
                }
            });
        }
    }

    public void setCardStyle(int resId, boolean isRight) {
        rootLayout.setBackgroundResource(resId);
        // isRight picks the name color: the level-1 font color when true, the title color when
        // false.
        if (isRight) {
            nameText.setTextColor(AppContext.getColorOfTop(R.color.v5_font_level_1_color));
        } else {
            nameText.setTextColor(AppContext.getColorOfTop(R.color.vst_title));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is forced to exactly 168dp; the height spec passes through unchanged.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(ViewHelper.dp2px(getContext(), 168), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
