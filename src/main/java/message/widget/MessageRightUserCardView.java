/*
 * Renders a shared user card as a bubble fixed at 168dp wide. bindMessage hides the fields and
 * reads SendCardData. If the message has it, bindMessage shows the fields, loads the avatar by the
 * card's user id and asks UserDisplayUtils for the user's card asynchronously. The userId field
 * records the latest bind, and the callback compares it with the id captured at query time, so a
 * late reply for a rebound view is dropped. Tapping opens that user's home screen, and applyTheme
 * sets the bubble background and name color.
 */
package message.widget;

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

import app.context.AppContext;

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

public class MessageRightUserCardView extends RelativeLayout {
    private View cardRoot;

    private TextView nameText, genderAgeText, locationText;

    private CircleWebImageProxyView avatarView;

    /**
     * User id of the currently bound card, read by the click handler at tap time and by the query
     * callback's staleness check.
     */
    private int userId;

    public MessageRightUserCardView(Context context) {
        super(context);
        initViews();
    }

    public MessageRightUserCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.message_item_right_user_card, this);
        setGravity(Gravity.CENTER);

        cardRoot = findViewById(R.id.llRootParent);

        nameText = (TextView) findViewById(R.id.user_name);
        genderAgeText = (TextView) findViewById(R.id.user_gender_and_age);
        locationText = (TextView) findViewById(R.id.user_location);
        avatarView = (CircleWebImageProxyView) findViewById(R.id.user_avatar);
    }

    /**
     * A null card leaves the fields as they were.
     */
    private void bindCard(UserCard userCard, UserHonor userHonor) {
        if (userCard != null) {
            String name = userCard.getUserName();
            SpannableStringBuilder containFaceString = ParseIOSEmoji.getContainFaceString(getContext(), name, ParseIOSEmoji.EmojiType.SMALL);
            // Emoji in the name become small images before the text is ellipsized with the limit
            // of 90.
            ViewHelper.setEllipsize(nameText, containFaceString, 90.0f);

            UserDisplayUtils.setGenderLabel(genderAgeText, userCard.getGenderType(), userCard.getBirthday());
            String area = userCard.getArea();
            // An empty or null area hides the location row.
            if (TextUtils.isEmpty(area)) {
                locationText.setVisibility(GONE);
                return;
            }

            locationText.setVisibility(VISIBLE);
            locationText.setText(area);
        }
    }

    /**
     * INVISIBLE keeps each view's space, so the bubble does not change size while it is hidden.
     */
    public void hideViews(){
        locationText.setVisibility(INVISIBLE);
        nameText.setVisibility(INVISIBLE);
        genderAgeText.setVisibility(INVISIBLE);
        avatarView.setVisibility(INVISIBLE);
    }

    public void bindMessage(Message message) {
        hideViews();
        // Clearing the listener keeps a message without card data from opening the previous user's
        // home screen.
        setOnClickListener(null);

        SendCardData sendCardData = message.getData(SendCardData.class);
        if (sendCardData != null) {
            locationText.setVisibility(VISIBLE);
            nameText.setVisibility(VISIBLE);
            genderAgeText.setVisibility(VISIBLE);
            avatarView.setVisibility(VISIBLE);

            userId = sendCardData.userId;
            final int queryUserId = userId;
            UserDisplayUtils.queryUserCardByType(userId, (userCard, userHonor) -> {
                // Example: bind user 7, then rebind to user 9 before the reply for 7 arrives;
                // queryUserId 7 differs from userId 9, so the reply is ignored.
                if (queryUserId == userId) {
                    bindCard(userCard, userHonor);
                }
            }, 2);
            ImageLoader2.getAvatarLoader().displayAvatar(userId, avatarView);

            setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    FriendHomeUI.startActivity(getContext(), userId, 0, 2);
                }
            });
        }
    }

    /**
     * topBubble selects the level-1 font color; otherwise the title color is used, both read
     * through AppContext.getColorOfTop.
     */
    public void applyTheme(int bubbleResId, boolean topBubble) {
        cardRoot.setBackgroundResource(bubbleResId);
        if (topBubble)
            nameText.setTextColor(AppContext.getColorOfTop(R.color.v5_font_level_1_color));
        else
            nameText.setTextColor(AppContext.getColorOfTop(R.color.vst_title));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Forces the width to exactly 168dp; the height spec passes through.
        int newWidth = MeasureSpec.makeMeasureSpec(ViewHelper.dp2px(getContext(), 168.0f), MeasureSpec.EXACTLY);
        super.onMeasure(newWidth, heightMeasureSpec);
    }
}
