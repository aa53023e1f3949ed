/*
 * Wraps a LinearLayout root holding a FrameLayout and a TextView, found by id in either a freshly
 * inflated layout or a given root view.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class MessageLayoutRightExpectPagerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout flPagerParent;

    @NonNull
    public final TextView messageLayoutText;

    private MessageLayoutRightExpectPagerBinding(@NonNull LinearLayout rootView,
                                                 @NonNull FrameLayout flPagerParent, @NonNull TextView messageLayoutText) {
        this.rootView = rootView;
        this.flPagerParent = flPagerParent;
        this.messageLayoutText = messageLayoutText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageLayoutRightExpectPagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, so no container supplies layout params for the
        // root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageLayoutRightExpectPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so the parent only supplies layout params, then adds the view by hand;
        // attachToParent true needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.message_layout_right_expect_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageLayoutRightExpectPagerBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id being looked up, so leaving the block names the first missing
        // view in the exception.
        missingId:
        {
            id = R.id.flPagerParent;
            FrameLayout flPagerParent = ViewBindings.findChildViewById(rootView, id);
            if (flPagerParent == null) {
                break missingId;
            }

            id = R.id.message_layout_text;
            TextView messageLayoutText = ViewBindings.findChildViewById(rootView, id);
            if (messageLayoutText == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout, or this cast throws instead of the
            // missing-view exception.
            return new MessageLayoutRightExpectPagerBinding((LinearLayout) rootView, flPagerParent,
                    messageLayoutText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
