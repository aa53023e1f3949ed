/*
 * Bottom-anchored dialog that holds a vertical menu container and animates it in and out. The menu
 * starts hidden, and a layout listener on the full-screen root slides it up when a layout pass
 * finds it hidden. dismiss() slides it down for 200 ms and closes the dialog through the
 * superclass only after that animation ends, using a posted call. The padded root is also the
 * click listener, so clicking it starts the animated dismissal.
 */
package common.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velmeria.lmkit.ui.ViewHelper;
import cn.velmeria.pengpeng.R;

public class PopUpMenuDialog extends YWBaseDialog implements View.OnClickListener {

    private RelativeLayout rootLayout;
    private LinearLayout menuLayout;

    /**
     * initView() has to run before setContentView, because it creates the rootLayout that becomes
     * the content. The window is then pinned to the bottom of the screen.
     */
    public PopUpMenuDialog(Context context) {
        super(context, R.style.DimDialogStyle);
        this.initView();
        this.setContentView(rootLayout);
        this.getWindow().setGravity(Gravity.BOTTOM);
    }

    private void initView() {
        rootLayout = new RelativeLayout(getContext());
        rootLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        rootLayout.setPadding(ViewHelper.dp2px(getContext(), 12), ViewHelper.dp2px(getContext(), 12), ViewHelper.dp2px(getContext(), 12), ViewHelper.dp2px(getContext(), 12));
        rootLayout.setOnClickListener(this);
        RelativeLayout.LayoutParams menuParam = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        menuParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        menuLayout = new LinearLayout(getContext());
        menuLayout.setLayoutParams(menuParam);
        menuLayout.setOrientation(LinearLayout.VERTICAL);
        // Starting GONE means the layout listener below finds a non-visible menu on the first pass
        // and reveals it with the slide-up animation.
        menuLayout.setVisibility(View.GONE);
        rootLayout.addView(menuLayout);

        // Loaded once here and reused by every showMenu call the listener makes.
        final Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.daodao_time_limit_slide_up_in);
        // This listener is never removed, so it runs on every layout pass of the root. A pass
        // makes the menu visible and starts the slide-up animation only while the menu is hidden.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (menuLayout.getVisibility() != View.VISIBLE) {
                    showMenu(animation);
                }
            }
        });
    }

    private void showMenu(Animation animation) {
        menuLayout.setVisibility(View.VISIBLE);
        menuLayout.startAnimation(animation);
    }

    @Override
    public void dismiss() {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.daodao_time_limit_slide_down_out);
        // Forces 200 ms, whatever duration the animation resource declares.
        animation.setDuration(200);
        animation.setAnimationListener(new Animation.AnimationListener() {

            private void finishDismiss() {
                menuLayout.setVisibility(View.INVISIBLE);
                PopUpMenuDialog.this.dismissSuper();
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // finishDismiss is posted to the menu's queue, so the dialog closes on a later
                // pass of the main loop rather than inside this animation callback.
                menuLayout.post(
                        this::finishDismiss
                );
            }
        });
        menuLayout.startAnimation(animation);
    }

    /**
     * Closes through the superclass dismiss and skips the animated override. Only the exit
     * animation's end path calls it.
     */
    private void dismissSuper() {
        super.dismiss();
    }

    /**
     * Only the root layout registers this listener here, so a click on the root starts the
     * animated dismiss().
     */
    @Override
    public void onClick(View view) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(getContext().getResources().getString(R.string.common_cancel))) {
            dismiss();
        }
        dismiss();
    }

}
