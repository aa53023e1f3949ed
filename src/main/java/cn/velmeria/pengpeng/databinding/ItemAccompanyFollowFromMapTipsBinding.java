/*
 * Binds the item_accompany_follow_from_map_tips layout, a LinearLayout root holding aheadText,
 * avatar and content. inflate creates the tree, and bind looks up the three ids in that order. It
 * returns a binding only when all three exist; otherwise it throws with the name of the first
 * missing id.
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

import image.view.CircleWebImageProxyView;

/**
 * Use the {@link ItemAccompanyFollowFromMapTipsBinding#inflate} factory methods
 * to create the binding object.
 */
public final class ItemAccompanyFollowFromMapTipsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView aheadText;

    /**
     * Declared as CircleWebImageProxyView, so the view under the avatar id must be that type, or
     * assigning the lookup result throws ClassCastException.
     */
    @NonNull
    public final CircleWebImageProxyView avatar;

    @NonNull
    public final TextView content;

    private ItemAccompanyFollowFromMapTipsBinding(@NonNull LinearLayout rootView, @NonNull TextView aheadText,
            @NonNull CircleWebImageProxyView avatar, @NonNull TextView content) {
        this.rootView = rootView;
        this.aheadText = aheadText;
        this.avatar = avatar;
        this.content = content;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAccompanyFollowFromMapTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAccompanyFollowFromMapTipsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false returns the LinearLayout root rather than parent; attaching below requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_accompany_follow_from_map_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAccompanyFollowFromMapTipsBinding bind(@NonNull View rootView) {
        // Breaking out of the block leaves id set to the view that was not found.
        int id;
        // Order matters only for the error. If avatar and content are both missing, id still holds
        // R.id.avatar at the break, so avatar is the one named.
        missingId: {
            id = R.id.ahead_text;
            TextView aheadText = ViewBindings.findChildViewById(rootView, id);
            if (aheadText == null) {
                break missingId;
            }

            id = R.id.avatar;
            CircleWebImageProxyView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            // Reached only when all three lookups succeeded; the cast requires a LinearLayout
            // root.
            return new ItemAccompanyFollowFromMapTipsBinding((LinearLayout) rootView, aheadText, avatar, content);
        }
        // getResourceName resolves the numeric id to its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
