/*
 * Shows a sticker in a popup laid over the top of the window, with a spotlight image sliding down
 * and a shadow image fading in behind it. The content view is inflated once in the constructor and
 * reused by every popup; each show first calls dismiss, then builds a new PopupWindow around that
 * same view, starts both animations and loads the sticker image. dismiss stops the animations and
 * closes the current popup, if there is one.
 */
package common.widget.inputbox;

import app.gift.ImageLoader2;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

import ornament.model.StickerDetailsBean;

public class EmojiViewer {
    private View contentView;
    private PopupWindow popupWindow;
    private ImageView spotlightView;
    private ImageView shadowView;
    private WebImageProxyView imageView;
    /**
     * Static, so both animations of every viewer run for the same 500 ms.
     */
    private static long durationMs = 500;

    public EmojiViewer(Context context) {
        // Inflated with no parent, so the root layout params in the XML are not applied; the
        // PopupWindow sets the size instead.
        contentView = LayoutInflater.from(context).inflate(R.layout.view_emoji_display, null);

        // 初始化View
        initViews();
    }

    private Animation createFadeInAnimation() {
        // Fades only to 0.8 alpha; setFillAfter keeps that end state after the animation finishes.
        Animation animation = new AlphaAnimation(0f, 0.8f);
        animation.setDuration(durationMs);
        animation.setFillAfter(true);

        return animation;
    }

    private Animation createSlideInAnimation() {
        // Moves the spotlight from 400 px above its place down into position, slowing as it
        // arrives.
        Animation animation = new TranslateAnimation(0, 0, -400, 0);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setDuration(durationMs);
        animation.setFillAfter(true);

        return animation;
    }

    private void initViews() {
        spotlightView = (ImageView) contentView.findViewById(R.id.emoji_viewer_spotlight);
        spotlightView.setBackgroundResource(cn.velmeria.lmkit.R.drawable.emoji_viewer_spotlight);
        shadowView = (ImageView) contentView.findViewById(R.id.emoji_viewer_shadow);
        shadowView.setBackgroundResource(cn.velmeria.lmkit.R.drawable.emoji_viewer_shadow);

        // The view the sticker is loaded into on each show.
        imageView = (WebImageProxyView) contentView.findViewById(R.id.emoji_viewer_image_normal);
    }

    public void dismiss() {
        // Removes any listener from the shadow's animation before both animations are cleared.
        Animation animation = shadowView.getAnimation();
        if (animation != null) {
            animation.setAnimationListener(null);
        }
        spotlightView.clearAnimation();
        shadowView.clearAnimation();

        // popupWindow stays null until the first show, so dismiss can be called before any popup
        // exists.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public int getWindowTop(View anchorView) {
        Rect rect = new Rect();
        // The visible display frame's top edge is where the window content starts below the system
        // bars; show uses it as the popup's y offset.
        anchorView.getWindowVisibleDisplayFrame(rect);

        return rect.top;
    }

    public void show(StickerDetailsBean item, int viewHeight, View rootView) {
        // 关闭
        dismiss();

        // 初始化窗口
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, viewHeight);
        // Full width and the caller's viewHeight, placed at the top of rootView's window, shifted
        // down by the visible frame's top.
        popupWindow.setOutsideTouchable(false);
        popupWindow.showAtLocation(rootView, Gravity.TOP, 0, getWindowTop(rootView));
        // Applies the popup's current settings to the window that is now showing.
        popupWindow.update();

        // 显示
        spotlightView.startAnimation(createSlideInAnimation());
        // Both animations start only after the popup is showing, so they run inside its window.
        shadowView.startAnimation(createFadeInAnimation());
        // The sticker image loads after the popup is up.
        ImageLoader2.getInstance().displaySticker(item, imageView);
    }
}
