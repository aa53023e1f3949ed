/*
 * Switches one frame between an empty-result panel and a network-error panel that has an animated
 * icon and a reload button. Each show method makes one panel visible and hides the other. The
 * error animation starts only for the network error and is stopped otherwise. hide hides the whole
 * frame and stops the animation. The show methods never make the frame itself visible, so after
 * hide a caller must set its visibility again.
 */
package search.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.velmeria.pengpeng.R;

public class SearchEmptyAndErrorView extends FrameLayout {

    private View emptyView;
    private TextView emptyText;

    private View networkErrorLayout;
    private ImageView errorIcon;
    private TextView reloadButton;

    private AnimationDrawable errorAnimation;

    public SearchEmptyAndErrorView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public SearchEmptyAndErrorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.view_search_empty, this);
        emptyView = findViewById(R.id.ptr_with_list_view_empty_view);
        emptyText = findViewById(R.id.ptr_with_grid_view_empty_text);

        networkErrorLayout = findViewById(R.id.ptr_with_list_view_network_error_view);
        // The icon is looked up inside the error layout, so that layout must exist in the inflated
        // view.
        errorIcon = networkErrorLayout.findViewById(R.id.ptr_with_grid_view_network_error_icon);
        reloadButton = findViewById(R.id.ptr_with_list_view_network_error_reload);
    }

    private void startErrorAnimation() {
        if (errorIcon != null) {
            // The cast below requires this drawable resource to be an AnimationDrawable.
            // errorAnimation is captured only on the first call and reused afterwards.
            errorIcon.setImageResource(cn.velmeria.lmkit.R.drawable.ptr_with_list_network_error_anim);
            if (errorAnimation == null) {
                errorAnimation = (AnimationDrawable) errorIcon.getDrawable();
            }
            // The isRunning check keeps repeated showNetworkError calls from restarting the
            // animation.
            if (!errorAnimation.isRunning()) {
                errorAnimation.start();
            }
        }
    }

    private void stopErrorAnimation() {
        // errorAnimation is null until startErrorAnimation has run once, so stopping before any
        // error display does nothing.
        if (errorAnimation != null && errorAnimation.isRunning()) {
            errorAnimation.stop();
        }
    }

    public void hide() {
        setVisibility(View.GONE);
        stopErrorAnimation();
    }

    public void showEmpty() {
        emptyView.setVisibility(View.VISIBLE);
        networkErrorLayout.setVisibility(View.GONE);
        stopErrorAnimation();
    }

    /**
     * Unlike showEmpty, this replaces the empty text, and the new text stays for later showEmpty
     * calls.
     */
    public void showEmptyWithText(String hint) {
        emptyView.setVisibility(View.VISIBLE);
        networkErrorLayout.setVisibility(View.GONE);
        emptyText.setText(hint);
        stopErrorAnimation();
    }

    public void showNetworkError(OnClickListener listener) {
        emptyView.setVisibility(View.GONE);
        networkErrorLayout.setVisibility(View.VISIBLE);
        // The listener is replaced on each call.
        reloadButton.setOnClickListener(listener);
        startErrorAnimation();
    }
}
