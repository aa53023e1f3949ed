/*
 * Binds message_layout_feedback_question_left, a layout with a LinearLayout root holding a message
 * content root view, a text view and an RTextView. The inflate overloads create that root and pass
 * it to bind. bind looks up the three children by id in order and builds the binding only if all
 * are present, and otherwise throws with the first missing view's resource name.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;

import msgui.view.MessageContentRootView;

/**
 * this class should be used with ViewBinding
 * @see androidx.viewbinding.ViewBinding
 */
public final class MessageLayoutFeedbackQuestionLeftBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts its argument to LinearLayout, so the root must be one.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MessageContentRootView itemChatLeftMessageContentRoot;

    @NonNull
    public final TextView messageLayoutText;

    @NonNull
    public final RTextView messageQuestionService;

    private MessageLayoutFeedbackQuestionLeftBinding(@NonNull LinearLayout rootView,
            @NonNull MessageContentRootView itemChatLeftMessageContentRoot,
            @NonNull TextView messageLayoutText, @NonNull RTextView messageQuestionService) {
        this.rootView = rootView;
        this.itemChatLeftMessageContentRoot = itemChatLeftMessageContentRoot;
        this.messageLayoutText = messageLayoutText;
        this.messageQuestionService = messageQuestionService;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageLayoutFeedbackQuestionLeftBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is inflated detached and without a container's layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageLayoutFeedbackQuestionLeftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false keeps the inflated root as the return value and
        // lets parent supply its layout parameters. Attaching then needs a non-null parent, or
        // addView throws.
        View root = inflater.inflate(R.layout.message_layout_feedback_question_left, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageLayoutFeedbackQuestionLeftBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is overwritten before each lookup, so when one returns null and the block is left, id
        // names exactly that view. For example, a missing message_layout_text leaves id set to
        // R.id.message_layout_text, and message_question_service is never searched.
        missingId: {
            id = R.id.item_chat_left_message_content_root;
            MessageContentRootView itemChatLeftMessageContentRoot = ViewBindings.findChildViewById(rootView, id);
            if (itemChatLeftMessageContentRoot == null) {
                break missingId;
            }

            id = R.id.message_layout_text;
            TextView messageLayoutText = ViewBindings.findChildViewById(rootView, id);
            if (messageLayoutText == null) {
                break missingId;
            }

            id = R.id.message_question_service;
            RTextView messageQuestionService = ViewBindings.findChildViewById(rootView, id);
            if (messageQuestionService == null) {
                break missingId;
            }

            return new MessageLayoutFeedbackQuestionLeftBinding((LinearLayout) rootView,
                    itemChatLeftMessageContentRoot, messageLayoutText, messageQuestionService);
        }
        // Looks up the resource name for the failed id so that the NullPointerException message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
