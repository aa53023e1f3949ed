/*
 * Vertical container for gift bulletin views. It admits only children that implement
 * GiftBulletinFilter and lets them draw outside its bounds. A LayoutTransition staggers layout
 * changes by 50 ms. As a GiftBulletinFilter itself, it accepts every bulletin and rejects none.
 */
package chatroom.core.widget;

import android.animation.LayoutTransition;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import chatroom.core.model.GiftMessageBulletinBO;

public class GiftMessageBulletinAnimGroupLayout extends LinearLayout implements GiftBulletinFilter {
    public GiftMessageBulletinAnimGroupLayout(Context context) {
        this(context, null);
    }

    public GiftMessageBulletinAnimGroupLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftMessageBulletinAnimGroupLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context, attrs);
    }

    private void initLayout(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        setClipChildren(false);
        setClipToPadding(false);

        // Appear and disappear animators are set to null, so added and removed children show or
        // vanish at once. The stagger spaces the changes by 50 ms.
        LayoutTransition transition = new LayoutTransition();
        transition.setStagger(LayoutTransition.APPEARING, 50L);
        transition.setStagger(LayoutTransition.DISAPPEARING, 50L);
        transition.setAnimator(LayoutTransition.APPEARING, null);
        transition.setAnimator(LayoutTransition.DISAPPEARING, null);
        setLayoutTransition(transition);
    }

    @Override
    public boolean accept(GiftMessageBulletinBO bo) {
        return true;
    }

    @Override
    public boolean reject(GiftMessageBulletinBO bo) {
        return false;
    }

    /**
     * ViewGroup's other addView overloads route through this one, so any child that is not a
     * GiftBulletinFilter, including one inflated from XML, is silently left out.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof GiftBulletinFilter) {
            super.addView(child, index, params);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }
}
