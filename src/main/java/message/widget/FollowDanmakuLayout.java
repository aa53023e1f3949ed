/*
 * Shows a follow-notification message as a danmaku bubble, built on the shared message layout base
 * class. initLayout inflates one of two layouts depending on API level. Only the pre-24 layout
 * gets an avatar view, so each avatar step checks for null first. bindMessage defers the avatar
 * load to the next global layout pass, marks the message for danmaku display, and hands off to the
 * base bind. resetViews clears the avatar's image hierarchy for reuse, and bindViews applies a
 * fixed bubble background and text colours.
 */
package message.widget;

import app.gift.ImageLoader2;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;

import cn.velmeria.pengpeng.R;

import com.facebook.drawee.generic.GenericDraweeHierarchy;

import app.gift.WebImageManager;

import image.view.WebImageProxyView;

import message.model.Message;

public class FollowDanmakuLayout extends MessageLayout {

    private WebImageProxyView avatarView;

    public FollowDanmakuLayout(Context context) {
        super(context);
        setupFrom();
    }

    public FollowDanmakuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupFrom();
    }

    private void setupFrom() {
        setFrom(3);
    }

    @Override
    protected void initLayout() {
        // On API 24 and above the newer layout is used and avatarView stays null, which skips
        // avatar loading in bindMessage and avatar clearing in resetViews.
        if (Build.VERSION.SDK_INT >= 24) {
            LayoutInflater.from(getContext()).inflate(R.layout.follow_layout_danmaku_new, this);
        } else {
            LayoutInflater.from(getContext()).inflate(R.layout.follow_layout_danmaku, this);
            avatarView = (WebImageProxyView) findViewById(R.id.danmaku_avatar);
        }
    }

    @Override
    public boolean bindMessage(Message message) {
        if (avatarView != null) {
            // The listener removes itself on its first call, so the avatar loads once per bind,
            // after the view has been laid out.
            avatarView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    avatarView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // User id 10000 gets a bundled drawable; any other id goes through the avatar
                    // loader.
                    if (message.getUserId() == 10000) {
                        WebImageManager.INSTANCE.getPresenter().displayResource(R.drawable.torvedor_officer, avatarView);
                    } else {
                        ImageLoader2.getAvatarLoader().displayAvatar(message.getUserId(), avatarView, "xxs");
                    }
                }
            });
        }
        message.setShowDanmakuView(true);
        return super.bindMessage(message);
    }

    @Override
    public void resetViews() {
        super.resetViews();
        if(avatarView != null) {
            avatarView.getHierarchy().reset();
        }
    }

    @Override
    protected void bindViews() {
        setBackgroundResource(R.drawable.bubble_follow_from_map_danmaku);
        messageText.setTextColor(Color.parseColor("#4d4d4d"));
        setAltColor(getResources().getColor(R.color.v5_font_level_1_color));
    }
}
