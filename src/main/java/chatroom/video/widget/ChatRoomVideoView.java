/*
 * Base view pairing an avatar image with a video surface for one user id, where 0 means empty.
 * Subclasses inflate the layout in setupChildViews, which must supply both child ids. Binding,
 * hiding and resetting then toggle the two children's visibility.
 */
package chatroom.video.widget;

import app.gift.ImageLoader2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import cn.velmeria.pengpeng.R;
import cn.teldatix.avsdk.video.display.LMVGLSurfaceView;

import app.chatroom.room.ChatRoomManager;

import image.view.WebImageProxyView;

import logging.Logger2;

public abstract class ChatRoomVideoView extends RelativeLayout {
    private WebImageProxyView avatarView;
    private LMVGLSurfaceView videoView;
    private int userId;

    public ChatRoomVideoView(@NonNull Context context) {
        this(context, null);
    }

    public ChatRoomVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatRoomVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // setupChildViews runs inside the constructor before findViewById, so it runs before the
        // subclass's own fields are initialized.
        setupChildViews();
        avatarView = findViewById(R.id.little_video_avatar);
        videoView = findViewById(R.id.little_video_view);
        setClipChildren(false);
        setClipToPadding(false);
    }

    /**
     * 加载包含用户头像View和视频View的布局
     */
    public abstract void setupChildViews();

    /**
     * 隐藏当前视频View，但不取消绑定
     */
    public void hide() {
        Logger2.info("ChatRoomVideo", "hide mUserId = " + userId);
        // Keeps userId, so the view still counts as bound; resetView also clears the id and hides
        // the avatar.
        videoView.setVisibility(INVISIBLE);
        setVisibility(INVISIBLE);
    }

    public boolean isEmpty() {
        return userId == 0;
    }

    /**
     * 清空当前视频View
     */
    public void resetView() {
        Logger2.info("ChatRoomVideo", "resetView mUserId = " + userId);
        userId = 0;
        avatarView.setVisibility(INVISIBLE);
        videoView.setVisibility(INVISIBLE);
        setVisibility(INVISIBLE);
    }

    public void clearUserId() {
        // Drops only the binding; visibility stays as it was.
        userId = 0;
    }

    /**
     * 显示当前视频View
     */
    public void show() {
        Logger2.info("ChatRoomVideo", "show mUserId = " + userId);
        videoView.setVisibility(VISIBLE);
        Logger2.debug("VideoViewLayoutParams:", "width = "
                + videoView.getLayoutParams().width + "   height : " + videoView.getLayoutParams().height);
        setVisibility(VISIBLE);
    }

    public WebImageProxyView getAvatarView() {
        return avatarView;
    }

    public int getUserId() {
        return userId;
    }

    public LMVGLSurfaceView getVideoView() {
        return videoView;
    }

    public void hideAvatar(boolean isHide) {
        // GONE rather than INVISIBLE, so a hidden avatar takes no layout space.
        avatarView.setVisibility(isHide ? GONE : VISIBLE);
    }

    /**
     * 将当前View绑定到userId对应的画面
     */
    public void bindUser(int userId) {
        // The tag must already hold an Integer: -1 is reported as fullscreen and any other index
        // as not, and a null tag throws NullPointerException on unboxing. The avatar load runs
        // even for user 0.
        this.userId = userId;
        ImageLoader2.getInstance().loadAvatar(this.userId, avatarView, "xxs");
        if (-1 == (Integer) getTag()) {
            ChatRoomManager.setVideoFullscreen(userId, true);
        } else {
            ChatRoomManager.setVideoFullscreen(userId, false);
        }
    }
}
