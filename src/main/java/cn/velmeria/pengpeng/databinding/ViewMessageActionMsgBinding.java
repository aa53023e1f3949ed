/*
 * Binds the view_message_action_msg layout, a RelativeLayout root holding an avatar image, a
 * divider, a bubble container and text views for title, content, detail and date. inflate loads
 * the layout and attaches it if asked; bind then resolves all seven children by id and builds the
 * binding, or throws naming the first id it could not find.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;

public final class ViewMessageActionMsgBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CircleWebImageProxyView avatar;

    /**
     * Kept as a plain View, so any view type at divider_line satisfies the lookup.
     */
    @NonNull
    public final View dividerLine;

    /**
     * A RelativeLayout nested under the root; the lookup searches below the root, so this is never
     * the root itself.
     */
    @NonNull
    public final RelativeLayout layoutBubble;

    @NonNull
    public final TextView messageActionContent;

    @NonNull
    public final TextView messageActionDetail;

    @NonNull
    public final TextView messageActionTitle;

    @NonNull
    public final TextView textDate;

    /**
     * Only bind calls this private constructor, once every child is non-null.
     */
    private ViewMessageActionMsgBinding(@NonNull RelativeLayout rootView,
            @NonNull CircleWebImageProxyView avatar, @NonNull View dividerLine,
            @NonNull RelativeLayout layoutBubble, @NonNull TextView messageActionContent,
            @NonNull TextView messageActionDetail, @NonNull TextView messageActionTitle,
            @NonNull TextView textDate) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.dividerLine = dividerLine;
        this.layoutBubble = layoutBubble;
        this.messageActionContent = messageActionContent;
        this.messageActionDetail = messageActionDetail;
        this.messageActionTitle = messageActionTitle;
        this.textDate = textDate;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMessageActionMsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMessageActionMsgBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root gets layout params from parent, but it is added to parent only by the check
        // below when attachToParent is true.
        View root = inflater.inflate(R.layout.view_message_action_msg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMessageActionMsgBinding bind(@NonNull View rootView) {
        // Each lookup sets id just before its search, so at a break id still holds the failing
        // one. For example, a layout lacking message_action_detail passes avatar, divider_line,
        // layout_bubble and message_action_content, then leaves id at R.id.message_action_detail.
        int id;
        // A break from this block skips the return and falls through to the throw below.
        missingId: {
            id = R.id.avatar;
            CircleWebImageProxyView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.divider_line;
            View dividerLine = ViewBindings.findChildViewById(rootView, id);
            if (dividerLine == null) {
                break missingId;
            }

            id = R.id.layout_bubble;
            RelativeLayout layoutBubble = ViewBindings.findChildViewById(rootView, id);
            if (layoutBubble == null) {
                break missingId;
            }

            id = R.id.message_action_content;
            TextView messageActionContent = ViewBindings.findChildViewById(rootView, id);
            if (messageActionContent == null) {
                break missingId;
            }

            id = R.id.message_action_detail;
            TextView messageActionDetail = ViewBindings.findChildViewById(rootView, id);
            if (messageActionDetail == null) {
                break missingId;
            }

            id = R.id.message_action_title;
            TextView messageActionTitle = ViewBindings.findChildViewById(rootView, id);
            if (messageActionTitle == null) {
                break missingId;
            }

            id = R.id.text_date;
            TextView textDate = ViewBindings.findChildViewById(rootView, id);
            if (textDate == null) {
                break missingId;
            }

            // Reached only after all seven lookups returned views; the root must be a
            // RelativeLayout for the cast.
            return new ViewMessageActionMsgBinding((RelativeLayout) rootView, avatar, dividerLine,
                    layoutBubble, messageActionContent, messageActionDetail, messageActionTitle,
                    textDate);
        }
        // The resource name of the stored id goes into the NullPointerException, so the message
        // names the missing view instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
