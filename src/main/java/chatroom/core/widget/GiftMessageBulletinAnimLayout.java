/*
 * Shows one gift bulletin row: giver and receiver avatars, a gift or pet image, tip texts and a
 * gradient-painted count. As a GiftBulletinFilter, accept binds a bulletin fully, while reject
 * only updates the count text and replays a short bounce on it. accept reloads avatars only when
 * the bulletin differs from the one tagged on the avatar view, or when its notify data marks
 * single or masked-ball play. The bulletin is stored as a tag on both the avatar and gift views.
 * The count's gradient is rebuilt from its measured height whenever that height changes.
 */
package chatroom.core.widget;

import app.context.AppContext;

import app.gift.WebImageManager;
import app.gift.ImageLoader2;

import app.log.MatchGameManager;
import app.log.MatchGameResources;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import api.web.PetApi;

import call.matchgame.model.MatchGameMember;

import app.analytics.UserCardManager;

import chatroom.core.model.GiftMessageBulletinBO;

import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

import java.util.Locale;

import message.model.GiftNotifyData;

public class GiftMessageBulletinAnimLayout extends LinearLayout implements GiftBulletinFilter {

    private WebImageProxyView avatarView;
    private WebImageProxyView receiverAvatarView;
    private WebImageProxyView giftView;
    private TextView giftNumView;
    private TextView tipsA;
    private TextView tipsB;

    /**
     * At most one bounce animator is held; its end callback clears this field.
     */
    private ObjectAnimator animator;

    public GiftMessageBulletinAnimLayout(Context context) {
        this(context, null);
    }

    public GiftMessageBulletinAnimLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftMessageBulletinAnimLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void playBounceAnimation(final View target) {

        // A running bounce is stopped first. Listeners are removed before end, so the old end
        // callback cannot set to null the new animator assigned below.
        if (animator != null) {
            animator.removeAllListeners();
            animator.end();
            animator.cancel();
        }
        // Both axes scale from 1.5 down to 1 over 200 ms, and the overshoot interpolator carries
        // the scale past 1 before it settles.
        animator = ObjectAnimator.ofPropertyValuesHolder(target, PropertyValuesHolder.ofFloat(View.SCALE_X, 1.5f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.5f, 1f));
        animator.setDuration(200);
        animator.setInterpolator(new OvershootInterpolator());
        animator.start();
        // The listener is attached after start. Its end callback clears the field, so the next
        // call has nothing to stop.
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                target.clearAnimation();
                animator = null;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_gift_message_anim, this);
        // With clipping off, children such as the count view scaled to 1.5 can draw past their
        // bounds.
        setClipChildren(false);
        setClipToPadding(false);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Full width, with the height fixed at 50 dp converted to pixels for this context's
        // density.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, ViewHelper.dp2px(context, 50)));
        avatarView = findViewById(R.id.avatar);
        receiverAvatarView = findViewById(R.id.receiver_avatar);
        giftView = findViewById(R.id.gift);
        giftNumView = findViewById(R.id.gift_num);
        tipsA = findViewById(R.id.tips_a);
        tipsB = findViewById(R.id.tips_b);
        // Rebuilt after each layout that changes the count view's height, so it always has extent.
        // Built earlier, the height would be 0 and the gradient would have no extent.
        giftNumView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            if (bottom - top != oldBottom - oldTop) {
                applyGradient();
            }
        });

    }

    private void applyGradient() {
        // A vertical gradient runs from y 0 to the measured height between the two colors and
        // repeats beyond it. Because it is set on the text paint, it colors the glyphs.
        LinearGradient linearGradient = new LinearGradient(0, 0, 0, giftNumView.getMeasuredHeight(), Color.parseColor("#fef756"), Color.parseColor("#ff8612"),
                Shader.TileMode.REPEAT);
        giftNumView.getPaint().setShader(linearGradient);
    }

    @Override
    public boolean accept(final GiftMessageBulletinBO bulletinBO) {
        int giverId = bulletinBO.getSendFromID();
        GiftNotifyData giftNotifyData = bulletinBO.getGiftNotifyData();
        // Single and masked-ball bulletins reload avatars even when equal to the tagged bulletin.
        // giftNotifyData may be null, and every check guards it.
        boolean needDisplayAvatar = !bulletinBO.equals(avatarView.getTag()) || (giftNotifyData != null && giftNotifyData.getIsFromSingle()) ||
                (giftNotifyData != null && giftNotifyData.isFromMaksedBall());
        if (needDisplayAvatar) {
            // The giver's avatar is chosen in this order: service ids, then single match
            // (cosmonaut head unless geGiverNotOpen is true), then masked-ball role avatar or
            // loading placeholder, else the normal loader with "xxs". A single bulletin with
            // geGiverNotOpen true and no masked-ball flag therefore reaches the normal loader.
            if (UserCardManager.isServiceId(giverId)) {
                ImageLoader2.getAvatarLoader().displayAvatar(giverId, avatarView);
            } else if ((giftNotifyData != null && giftNotifyData.getIsFromSingle()) && !giftNotifyData.geGiverNotOpen()) {
                WebImageManager.INSTANCE.getPresenter().displayResource(R.drawable.single_match_cosmonaut_head, avatarView);
            } else if (giftNotifyData != null && giftNotifyData.isFromMaksedBall()) {
                MatchGameMember member = MatchGameManager.findActiveMemberById(giverId);
                if (null != member) {
                    String avatarPath = MatchGameResources.getRoleAvatarResUri(MatchGameManager.getPhase(), member.getRoleId());
                    WebImageManager.INSTANCE.getPresenter().display(Uri.parse("file://" + avatarPath), avatarView);
                } else {
                    WebImageManager.INSTANCE.getPresenter().displayResource(R.drawable.match_game_avatar_loading, avatarView);
                }

            } else {
                ImageLoader2.getAvatarLoader().loadAvatar(giverId, avatarView, "xxs");
            }
            // The receiver follows the same order, using getReceiveNotOpen for the single-match
            // case.
            int receiverId = bulletinBO.getSendToID();
            if (UserCardManager.isServiceId(receiverId)) {
                ImageLoader2.getAvatarLoader().displayAvatar(receiverId, receiverAvatarView);
            } else if ((giftNotifyData != null && giftNotifyData.getIsFromSingle() && !giftNotifyData.getReceiveNotOpen())) {
                WebImageManager.INSTANCE.getPresenter().displayResource(R.drawable.single_match_cosmonaut_head, receiverAvatarView);
            } else if (giftNotifyData != null && giftNotifyData.isFromMaksedBall()) {
                MatchGameMember member = MatchGameManager.findActiveMemberById(bulletinBO.getSendToID());
                if (null != member) {
                    String avatarPath = MatchGameResources.getRoleAvatarResUri(MatchGameManager.getPhase(), member.getRoleId());
                    WebImageManager.INSTANCE.getPresenter().display(Uri.parse("file://" + avatarPath), receiverAvatarView);
                } else {
                    WebImageManager.INSTANCE.getPresenter().displayResource(R.drawable.match_game_avatar_loading, receiverAvatarView);
                }
            } else {
                ImageLoader2.getAvatarLoader().loadAvatar(receiverId, receiverAvatarView, "xxs");
            }

        }
        // The tag is set after the check, so a later accept with an equal bulletin skips the
        // avatar reload unless it is single or masked-ball.
        avatarView.setTag(bulletinBO);
        // From values 3 and 1 show only the sent text and hide the count. Every other value shows
        // the sent-to text, the flower tip and the count, formatted with an English locale so the
        // digits stay ASCII.
        if (bulletinBO.getFrom() == 3 || bulletinBO.getFrom() == 1)
        {
            tipsA.setText(AppContext.getString2(R.string.vst_string_gift_message_sent));
            tipsB.setText("");
            giftNumView.setVisibility(GONE);
        } else {
            tipsA.setText(AppContext.getString2(R.string.vst_string_gift_message_sent_to));
            tipsB.setText(AppContext.getString2(R.string.gift_message_flowers));
            giftNumView.setVisibility(VISIBLE);
            giftNumView.setText(String.format(Locale.ENGLISH, AppContext.getString2(R.string.gift_message_send_count), bulletinBO.getCount()));
        }

        if (bulletinBO.getFrom() == 3) // 宠物
        {
            // For from 3 the image is the pet image URL for the pet type, with 0 as the second
            // argument. Otherwise the product's gift image loads with "m".
            ImageLoader2.getInstance().displayImage(PetApi.getPetImageUrl(bulletinBO.getPetType(), 0), giftView);
        } else {
            ImageLoader2.getGiftLoader().loadGiftImage(bulletinBO.getProductID(), "m", giftView);
        }
        giftView.setTag(bulletinBO);
        return true;
    }

    @Override
    public boolean reject(GiftMessageBulletinBO bulletinBO) {
        // Replaces the formatted count from accept with "x " plus the count; for example, 12 gives
        // "x 12". The bounce replays on each call.
        giftNumView.setText("x " + bulletinBO.getCount());
        playBounceAnimation(giftNumView);
        return true;
    }
}
