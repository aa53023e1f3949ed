/*
 * A FrameLayout that shows one of several states at a time: its own XML content child or lazily
 * inflated empty, loading and error views. showLayout hides every view registered in the views
 * map, then asks getOrInflateView for the requested one, which inflates, hides, adds and caches a
 * layout the first time it is requested. The loading view's frame animation starts when that view
 * is inflated and is stopped whenever another view is fetched. The error view's retry control
 * forwards clicks to whatever listener setRetryListener last stored. onFinishInflate registers the
 * content child, so showContent depends on that having run.
 */
package ui.loading;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

import torvedor.base.R;

public class VstLoadingLayout extends FrameLayout {
    /**
     * Stays -1 until onFinishInflate registers the first XML child under its view id.
     */
    int contentId = -1;

    /**
     * Keys are layout resource ids for state views and the view id for content; showLayout walks
     * the values to hide them all.
     */
    Map<Integer, View> views = new HashMap<>();

    LayoutInflater inflater;

    private View.OnClickListener retryListener;

    /**
     * Taken from the first inflated loading image and kept; stopAnimation acts only on this
     * drawable.
     */
    private AnimationDrawable animationDrawable;

    int emptyLayoutId;

    int placeholderLayoutId;

    int loadingLayoutId;

    int errorLayoutId;

    public VstLoadingLayout(Context context) {
        // Both shorter constructors pass the loadingLayoutStyle theme attribute as the default
        // style.
        this(context, null, R.attr.loadingLayoutStyle);
    }

    public VstLoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.loadingLayoutStyle);
    }

    public VstLoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflater = LayoutInflater.from(context);
        emptyLayoutId = R.layout.loading_empty;
        placeholderLayoutId = R.layout.loading_placeholder;
        loadingLayoutId = R.layout.loading_progress;
        errorLayoutId = R.layout.loading_error;
    }

    private View getOrInflateView(int layoutId) {
        if (views.containsKey(layoutId)) {
            // A cached view other than the loading one halts the animation; a cached loading view
            // is returned without restarting it.
            if (layoutId != loadingLayoutId) {
                stopAnimation();
            }
            return views.get(layoutId);
        } else {
            // Inflated against this parent for layout params but not attached, then added
            // explicitly and hidden until showLayout makes it visible.
            View result = inflater.inflate(layoutId, this, false);
            result.setVisibility(View.GONE);
            addView(result);
            views.put(layoutId, result);
            if (layoutId == loadingLayoutId) {
                ImageView imageView = result.findViewById(R.id.loading_image);
                if (imageView != null) {
                    imageView.setBackgroundResource(R.drawable.loading_animation);
                    if (animationDrawable == null) {
                        animationDrawable = (AnimationDrawable) imageView.getBackground();
                    }
                    if (!animationDrawable.isRunning()) {
                        animationDrawable.start();
                    }
                }
                // the loading view keeps its animation running
                return result;
            } else if (layoutId == errorLayoutId) {
                TextView idImageView = result.findViewById(R.id.retry);
                if (idImageView != null) {
                    idImageView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // retryListener is read at click time, so a listener set after the
                            // error view was inflated still receives clicks.
                            if (retryListener != null) {
                                retryListener.onClick(v);
                            }
                        }
                    });
                }
            }
            // Reached for each newly inflated non-loading layout, so any running loading animation
            // stops.
            stopAnimation();
            return result;
        }
    }

    private void showLayout(int layoutId) {
        for (View view : views.values()) {
            view.setVisibility(GONE);
        }
        getOrInflateView(layoutId).setVisibility(VISIBLE);
    }

    private void stopAnimation() {
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
    }

    private void setContentView(View view) {
        // A child without an id gets View.NO_ID, which is -1 and the same as the default
        // contentId.
        contentId = view.getId();
        views.put(contentId, view);
    }

    public void showContent() {
        showLayout(contentId);
    }

    public void showEmpty() {
        showLayout(emptyLayoutId);
    }

    public void showLoading() {
        showLayout(loadingLayoutId);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() == 0) {
            return;
        }
        if (getChildCount() > 1) {
            // Only the first XML child is kept as content; any further children are removed.
            this.removeViews(1, getChildCount() - 1);
        }
        setContentView(getChildAt(0));
    }

    public void setRetryListener(View.OnClickListener retryListener) {
        this.retryListener = retryListener;
    }
}
