/*
 * Shows a user's large avatar full screen, growing out of the thumbnail that was tapped and
 * shrinking back into it on close. start measures the thumbnail as fractions of the screen into a
 * ViewLocation and passes it as a Serializable extra. onPreInitView reads the extras and builds
 * display options whose listener hides the spinner and sizes the image. onInitView runs the entry
 * animation, and onInitData starts loading along with a 15-second timeout message that hides the
 * spinner. A tap anywhere closes the screen through the overridden finish, which animates and then
 * finishes for real; a long press saves the image.
 */
package common.ui;

import app.context.AppContext;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.gift.ImageLoader2;


import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayListener;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayOptions;
import cn.velmeria.common.torvedor.webimage.framework.presenter.DisplayScaleType;
import cn.velmeria.lmkit.device.ScreenHelper;
import cn.velmeria.lmkit.graphics.fresco.FrescoHelper;
import cn.velmeria.lmkit.graphics.fresco.photodraweeview.OnViewTapListener;
import cn.velmeria.lmkit.ui.SimpleAnimationListener;
import cn.velmeria.lmkit.ui.ViewHelper;

import com.vostic.android.R;

import image.view.GestureWebImageProxyView;

import java.io.Serializable;

import preview.SaveImageHelper2;

/**
 * <h1>"显示图片页面"界面</h1>
 */

public class ShowAvatarUI extends BaseActivity implements View.OnClickListener, OnViewTapListener {
    /**
     * The placeholder and failure images are the same drawable; the listener reports load results
     * back to the UI thread.
     */
    private DisplayOptions displayOptions; // 展示选项
    private View avatarContainer; // 展示图像
    private View backgroundMask; // 背景

    // data
    private int userId; // 用户id
    /**
     * Only type 1 is loaded and saved; it is also the default when the extra is missing.
     */
    private int avatarType; // 头像类型
    /**
     * Must be set before onInitView and finish, as both read its ratios without a null check.
     */
    private ViewLocation location = null;

    private GestureWebImageProxyView avatarView; // 图片视图
    private ProgressBar progressBar; // 进度条

    /**
     * Holds the one timeout code sent in onInitData and handled in handleMessage; it is passed to
     * registerMessages in onCreate.
     */
    private int[] messageCodes = new int[]{32766};

    // 长按时响应
    private boolean onAvatarLongClick(View view) {
        // A user avatar (type 1) is saved to the gallery from the disk cache file of the large
        // avatar shown here. Returning false leaves the long press unconsumed.
        if (avatarType == 1) {
            // Uses the same user id and "l" size that onInitData displays, so it looks up the file
            // that image was loaded into; a null path saves nothing.
            String fileName =  FrescoHelper.getDiskCacheFilePath(Uri.parse(ImageLoader2.getAvatarLoader().getAvatarUrl(userId, "l")));
            if (fileName != null) {
                SaveImageHelper2.saveImageCompat(getContext(), fileName, "jpg");
            }
        }
        return false;
    }

    // 启动界面
    public static void start(Activity context, int userId, ImageView view, int type) {
        // The thumbnail is measured before launching, while it is still laid out on screen.
        ViewLocation location = ViewLocation.fromView(context, view);
        Intent intent = new Intent(context, ShowAvatarUI.class);
        intent.putExtra("keyUserId", userId);
        intent.putExtra("type", type);
        intent.putExtra("keyLocation", location);
        context.startActivity(intent);
    }

    // 退出动画
    @Override
    public void finish() {
        // The spinner is removed so it does not show over the closing animation.
        if (progressBar != null) {
            if (progressBar.getVisibility() == View.VISIBLE) {
                progressBar.setVisibility(View.GONE);
            }
        }
        // Shrinks from full size down to the thumbnail's width ratio, pivoted at the thumbnail's
        // centre x and top as fractions of the container. Example: a 216 px thumbnail on a 1080 px
        // screen scales to 0.2.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, location.widthRatio, 1, location.widthRatio, Animation.RELATIVE_TO_SELF,
                location.centerXRatio, Animation.RELATIVE_TO_SELF, location.topRatio);
        scaleAnimation.setDuration(300);
        // The image fades to 0.3 only in the last 75 ms of the 300 ms shrink.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0.3f);
        alphaAnimation.setDuration(75);
        alphaAnimation.setStartOffset(225);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        avatarContainer.startAnimation(animationSet);

        AlphaAnimation alphaAnimation2 = new AlphaAnimation(1, 0);
        alphaAnimation2.setDuration(300);
        alphaAnimation2.setFillAfter(true);
        // The real finish waits until the mask fade ends; it is posted so it runs after this
        // callback returns. Calling super avoids running this animation again.
        alphaAnimation2.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                avatarView.setVisibility(View.GONE);
                backgroundMask.setVisibility(View.GONE);
                getHandler().post(() -> {
                    ShowAvatarUI.super.finish();
                });
            }
        });
        backgroundMask.startAnimation(alphaAnimation2);
    }

    // 超时响应
    @Override
    protected boolean handleMessage(Message msg) {
        // After 15 seconds the spinner is hidden even if the loader never reported back.
        if (msg.what == 32766) {
            progressBar.setVisibility(View.GONE);
        }
        return false;
    }

    // 响应点击事件
    @Override
    public void onClick(View v) {
        finish();
    }

    // 在创建时调用
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        usePlatformTheme();
        setContentView(R.layout.ui_show_avatar);
        registerMessages(messageCodes);
    }

    // 初始化数据
    @Override
    protected void onInitData() {
        progressBar.setVisibility(View.VISIBLE);

        // Other types start no load, so the spinner stays until the timeout.
        if (avatarType == 1){
            ImageLoader2.getAvatarLoader().displayAvatar(userId, avatarView, "l", displayOptions);
        }

        getHandler().sendEmptyMessageDelayed(32766, 1000 * 15);
    }

    // 初始化view
    @Override
    protected void onInitView() {
        avatarView = (GestureWebImageProxyView) findViewById(R.id.show_avatar_avatar);
        progressBar = (ProgressBar) findViewById(R.id.show_avatar_progressBar);
        avatarContainer = findViewById(R.id.avatar_container);
        backgroundMask = findViewById(R.id.background_mask);
        avatarView.setOnLongClickListener(v -> onAvatarLongClick(v));
        // 启动动画
        ScaleAnimation scaleAnimation = new ScaleAnimation(location.widthRatio, 1, location.widthRatio, 1, Animation.RELATIVE_TO_SELF,
                location.centerXRatio, Animation.RELATIVE_TO_SELF, location.topRatio);
        // The entry scale is the exact reverse of the exit scale in finish, with the same pivots
        // and 300 ms length.
        scaleAnimation.setDuration(300);
        avatarContainer.startAnimation(scaleAnimation);

        // The mask fades in over the same 300 ms as the image grows.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(300);
        backgroundMask.startAnimation(alphaAnimation);

        avatarContainer.setOnClickListener(this);
        avatarView.setOnViewTapListener(this);
    }

    // 预处理控件
    @Override
    protected void onPreInitView() {
        userId = getIntent().getIntExtra("keyUserId", 0);
        avatarType = getIntent().getIntExtra("type", 1);
        // A missing extra leaves this null, and the animations in onInitView and finish read it.
        location = (ViewLocation) getIntent().getSerializableExtra("keyLocation");

        displayOptions = new DisplayOptions();
        displayOptions.setPlaceholderImageResID(R.drawable.default_avatar_failed);
        displayOptions.setFailureImageResID(R.drawable.default_avatar_failed);
        displayOptions.setScaleType(DisplayScaleType.FIT_CENTER);
        displayOptions.setListener(new DisplayListener() {
            @Override
            public void onCompleted(final int width, final int height, Animatable animatable) {
                runOnUiThread(() -> {
                    progressBar.setVisibility(View.GONE);
                    avatarView.update(width, height);
                });
            }

            @Override
            public void onFailure(Throwable throwable) {
                runOnUiThread(() -> {
                    progressBar.setVisibility(View.GONE);
                    avatarView.update(0,0);
                });
            }
        });
    }

    // 设置单击view事件监听
    @Override
    public void onViewTap(View view, float x, float y) {
        finish();
    }

    /**
     * Thumbnail geometry stored as fractions of the screen, so it can drive RELATIVE_TO_SELF
     * animations on the full-screen container.
     */
    private static class ViewLocation implements Serializable {

        private static final long serialVersionUID = 1L;

        float widthRatio;
        public float centerXRatio;
        public float topRatio;

        private ViewLocation(float width, float centerX, float top) {
            // Example: a 200 px wide image on a 1080 px screen gives about 0.185.
            widthRatio = width / ScreenHelper.getWidth(AppContext.getApplication());
            centerXRatio = centerX / ScreenHelper.getWidth(AppContext.getApplication());
            topRatio = top / ScreenHelper.getHeight(AppContext.getApplication());
        }

        public static ViewLocation fromView(Activity activity, ImageView view) {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // Padding is left out so the ratios describe the image area, not the whole view.
            int width = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
            // Example: x 100, left padding 10 and content width 200 give centreX 100+10+100 = 210.
            // The top is measured from below the status bar and includes the top padding.
            return new ViewLocation(width, location[0] + view.getPaddingLeft() + width / 2, location[1] - ViewHelper.getStatusBarHeight(activity) + view.getPaddingTop());
        }
    }
}
