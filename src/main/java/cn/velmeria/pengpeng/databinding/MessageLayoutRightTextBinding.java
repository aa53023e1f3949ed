/*
 * Holds a FrameLayout root and the single TextView inside it, either inflated from its layout or
 * bound to an existing view.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class MessageLayoutRightTextBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView messageLayoutText;

    private MessageLayoutRightTextBinding(@NonNull FrameLayout rootView,
                                          @NonNull TextView messageLayoutText) {
        this.rootView = rootView;
        this.messageLayoutText = messageLayoutText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageLayoutRightTextBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the root is inflated without a container's layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageLayoutRightTextBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached so the parent only supplies layout params; attachToParent then
        // adds the view by hand, which needs a non-null parent.
        View root = inflater.inflate(R.layout.message_layout_right_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageLayoutRightTextBinding bind(@NonNull View rootView) {
        // The only required child: if it is absent the exception names its resource id, and if the
        // root is not a FrameLayout the cast below throws instead.
        int id = R.id.message_layout_text;
        TextView messageLayoutText = ViewBindings.findChildViewById(rootView, id);
        if (messageLayoutText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new MessageLayoutRightTextBinding((FrameLayout) rootView, messageLayoutText);
    }
}
