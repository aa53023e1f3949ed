/*
 * Plays a CallAnimatorHelper animation over the bitmap in the static field, then marks the
 * floating call window attached and closes. Callers must set bitmap before start(). Without one,
 * onResume exits at once. onDestroy recycles the bitmap and clears the field, so each bitmap
 * serves a single run.
 */
package call;

import app.call.CallAnimatorHelper;
import app.call.FloatCallWindowManager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.widget.ImageView;

import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;

public class CallAnimUI extends BaseActivity {
    public static Bitmap bitmap; // 需要播放动画的位图
    private ImageView mIvBg;
    private AnimatorSet mAnimatorSet;

    private void exit() {
        // Sets the floating window as attached before finishing, on both the animation-end path
        // and the no-bitmap path.
        FloatCallWindowManager.getInstance().setAttached(true);
        finish();
    }

    public static void start(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.startActivity(new Intent(activity, CallAnimUI.class));
    }

    @Override
    protected boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_call_anim);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the bitmap from the view before recycling it, so the view never keeps a
        // recycled bitmap.
        mIvBg.setImageBitmap(null);
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
        mIvBg.clearAnimation();
        // Cancels an animation still running when the screen is destroyed.
        if (mAnimatorSet != null) {
            mAnimatorSet.cancel();
            mAnimatorSet = null;
        }
    }

    @Override
    protected void onInitView() {
        mIvBg = findViewById(R.id.iv_bg);
    }

    @Override
    protected void onPause() {
        // Zero animation resources suppress the transition animation as this screen leaves.
        overridePendingTransition(0, 0);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (bitmap != null) {
            mIvBg.setImageBitmap(bitmap);
            // The animation starts 200 ms after the bitmap is set on the view.
            mIvBg.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mAnimatorSet = CallAnimatorHelper.playAnimation(mIvBg, new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            exit();
                        }
                    });
                }
            }, 200);
        } else {
            exit();
        }
    }
}
