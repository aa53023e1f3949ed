/*
 * Shows short reply labels that rise and fade above the pet. showText builds a one-line,
 * ellipsized TextView whose background and text colour depend on the reply type, then hands it to
 * addFloatingView. addFloatingView adds the label centred horizontally at a fixed height and
 * starts a 4-second animation that moves it up by floatDistance while fading it out. The label
 * removes itself when the animation ends. Labels added close together start at the same spot and
 * animate independently, so they can overlap.
 */
package pet.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

/**
 * Desc: 宠物回礼 文字浮层布局
 */
public class PetReplyLayout extends FrameLayout {
    
    /**
     * Template drawables loaded once in initView; each label gets its own copy built from their
     * constant state.
     */
    private Drawable giftBackground;
    private Drawable hitBackground;
    
    /**
     * ARGB colour for the text of a gift reply (type 1).
     */
    private int giftTextColor = 0xff9c554f;
    private int hitTextColor = 0xffCCCCCC;
    
    /**
     * Passed to setTextSize(float), so it is read as sp.
     */
    private int textSize = 10;
    
    /**
     * Given in dp here and converted to pixels in initView, so these fields hold pixels after
     * construction.
     */
    private int itemHeight = 18;
    private int horizontalPadding = 9;
    
    /**
     * In milliseconds; the rise and the fade share this duration.
     */
    private int displayDuration = 4000;
    private int floatDistance = 50;
    private AccelerateDecelerateInterpolator interpolator;
    
    public PetReplyLayout(@NonNull Context context) {
        this(context, null);
    }
    
    public PetReplyLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public PetReplyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
    
    private void initView(Context context) {
        // Clipping is turned off so labels that move above the layout's bounds stay visible.
        setClipChildren(false);
        setClipToPadding(false);
        giftBackground = getResources().getDrawable(R.drawable.bg_pet_replay_receive_gift);
        hitBackground = getResources().getDrawable(R.drawable.bg_pet_replay_receive_hit);
        horizontalPadding = ViewHelper.dp2px(context, horizontalPadding);
        itemHeight = ViewHelper.dp2px(context, itemHeight);
        floatDistance = ViewHelper.dp2px(context, floatDistance);
        interpolator = new AccelerateDecelerateInterpolator();
    }
    
    //移除浮动View
    private void removeFloatingView(View view) {
        removeView(view);
    }
    
    //添加浮动View
    private void addFloatingView(View view) {
        // The height is fixed and the width wraps the text. With Gravity.CENTER_HORIZONTAL every
        // label starts at the top centre of this layout.
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, itemHeight, Gravity.CENTER_HORIZONTAL));
        view.animate()
                .setDuration(displayDuration)
                .setInterpolator(interpolator)
                .translationY(-floatDistance)
                .alpha(0f)
                .withEndAction(() -> removeFloatingView(view));
    }
    
    /**
     * 展示回复
     *
     * @param text     回复内容
     * @param hitCount 回复类型：1 收礼，0 碰碰
     */
    public void showText(String text, int hitCount) {
        // Null or empty text adds nothing.
        if ( TextUtils.isEmpty(text)) {
            return;
        }
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextSize(textSize);
        textView.setPadding(horizontalPadding, 0, horizontalPadding, 0);
        textView.setLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER);
        if (hitCount == 1) {
            // newDrawable gives each label its own drawable instance, so state changes on one
            // background do not reach other labels or the template.
            textView.setBackground(giftBackground.getConstantState().newDrawable(getResources()));
            textView.setTextColor(giftTextColor);
        }
        // Any type other than 0 or 1 keeps the TextView's default background and text colour.
        if (hitCount == 0) {
            textView.setBackground(hitBackground.getConstantState().newDrawable(getResources()));
            textView.setTextColor(hitTextColor);
        }
        addFloatingView(textView);
    }
}
