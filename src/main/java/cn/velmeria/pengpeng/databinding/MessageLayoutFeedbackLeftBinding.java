/*
 * Binds message_layout_feedback_left, which requires a LinearLayout and a text view. Its inflate
 * adds the layout's views directly into the supplied parent and then binds that parent, so the
 * parent is the root that getRoot returns.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

/**
 * this class should be used with ViewBinding
 * @see androidx.viewbinding.ViewBinding
 */
public final class MessageLayoutFeedbackLeftBinding implements ViewBinding {
    /**
     * Held as a plain View and never cast, so any view passed to bind can serve as the root.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout messageFeedbackLayout;

    @NonNull
    public final TextView messageLayoutText;

    private MessageLayoutFeedbackLeftBinding(@NonNull View rootView,
            @NonNull LinearLayout messageFeedbackLayout, @NonNull TextView messageLayoutText) {
        this.rootView = rootView;
        this.messageFeedbackLayout = messageFeedbackLayout;
        this.messageLayoutText = messageLayoutText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageLayoutFeedbackLeftBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Required because the parent becomes the root; a null one throws a NullPointerException
        // with the message parent before anything is inflated.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.message_layout_feedback_left, parent);
        // The two-argument inflate attached the layout's views to the parent and returns the
        // parent instead of a new root, so the parent is what gets bound.
        return bind(parent);
    }

    @NonNull
    public static MessageLayoutFeedbackLeftBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // If message_feedback_layout is absent, the text view is never looked up and the exception
        // names the feedback layout's id.
        missingId: {
            id = R.id.message_feedback_layout;
            LinearLayout messageFeedbackLayout = ViewBindings.findChildViewById(rootView, id);
            if (messageFeedbackLayout == null) {
                break missingId;
            }

            id = R.id.message_layout_text;
            TextView messageLayoutText = ViewBindings.findChildViewById(rootView, id);
            if (messageLayoutText == null) {
                break missingId;
            }

            return new MessageLayoutFeedbackLeftBinding(rootView, messageFeedbackLayout,
                    messageLayoutText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
