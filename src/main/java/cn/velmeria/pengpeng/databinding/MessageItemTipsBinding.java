/*
 * Binds the message_item_tips layout, whose only required view is one text view. Its inflate adds
 * the layout's views straight into the given parent and binds the parent itself, so the binding's
 * root is that parent.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

/**
 * this class should be used with ViewBinding
 * @see androidx.viewbinding.ViewBinding
 */
public final class MessageItemTipsBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView messageTipsText;

    private MessageItemTipsBinding(@NonNull View rootView, @NonNull TextView messageTipsText) {
        this.rootView = rootView;
        this.messageTipsText = messageTipsText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageItemTipsBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The parent is mandatory because it becomes the binding's root, so a null one fails at
        // once with a NullPointerException whose message is parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.message_item_tips, parent);
        // The two-argument inflate attaches to the parent, so bind is given the parent and
        // searches the parent's children for the text view.
        return bind(parent);
    }

    @NonNull
    public static MessageItemTipsBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.message_tips_text;
            TextView messageTipsText = ViewBindings.findChildViewById(rootView, id);
            if (messageTipsText == null) {
                break missingId;
            }

            return new MessageItemTipsBinding(rootView, messageTipsText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
