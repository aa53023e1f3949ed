/*
 * An abstract activity used as an ordering overlay. A subclass supplies getOrderLayout, which is
 * added to the content container and plays filter_in once it has been laid out. Tapping the mask
 * or the order text calls finish. finish plays filter_out on the content and fades the mask and
 * text, then calls realFinish after the content animation ends. MessageProxy receives one empty
 * message when the view is set up and another when the activity really finishes.
 */
package home.widget;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.ui.SimpleAnimationListener;
import cn.velmeria.pengpeng.R;

import common.ui.BaseActivity;

public abstract class OrderUI extends BaseActivity {
    private ViewGroup mContentView;
    private TextView mOrderText;
    private View mMaskView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_order);
        // Turns off the window transition so only the view animations inside the layout are
        // visible.
        overridePendingTransition(0,0);
    }

    @Override
    protected void onInitView() {
        mContentView = findViewById(R.id.order_dialog_content);
        mOrderText = findViewById(R.id.order_dialog_orderText);
        mMaskView = findViewById(R.id.order_dialog_mask);
        mMaskView.setOnClickListener(view -> {
            finish();
        });
        mOrderText.setOnClickListener(view -> {
            finish();
        });
        View child = getOrderLayout();
        // With no subclass layout, nothing is added and no entry animation is scheduled.
        if (child != null) {
            mContentView.addView(child);
            // Waits for the first layout pass so the entry animation runs on measured content. The
            // listener removes itself so the animation plays only once.
            mContentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    getContentViewOf(OrderUI.this).startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.filter_in));
                    getContentViewOf(OrderUI.this).getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            });
        }
        MessageProxy.sendEmptyMessage(40000030);
    }

    static ViewGroup getContentViewOf(OrderUI activity) {
        return activity.mContentView;
    }

    @Override
    public void finish() {
        // With no child added, the activity finishes at once; otherwise the real finish waits for
        // filter_out to end.
        if (mContentView.getChildCount() > 0) {
            Animation outAnim = AnimationUtils.loadAnimation(getContext(), R.anim.filter_out);
            outAnim.setAnimationListener(new SimpleAnimationListener() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    realFinish();
                }
            });
            mContentView.startAnimation(outAnim);

            // Fades from full opacity to 0.1 over 150 ms.
            AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0.1f);
            alphaAnimation.setDuration(150);
            // fillAfter keeps the mask and text faded until the activity is gone. The same
            // animation object is started on both views.
            alphaAnimation.setFillAfter(true);
            mMaskView.startAnimation(alphaAnimation);
            mOrderText.startAnimation(alphaAnimation);
        } else {
            realFinish();
        }
    }

    protected abstract View getOrderLayout();

    /**
     * Performs the real activity finish, posts the closing message and again turns off the window
     * transition.
     */
    public void realFinish() {
        super.finish();
        MessageProxy.sendEmptyMessage(40000031);
        overridePendingTransition(0, 0);
    }
}
