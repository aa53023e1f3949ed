/*
 * Binds the item_accompany_message_tips layout: a LinearLayout root holding a MessageTipsView and
 * the TextView text_date. inflate builds the tree and passes the root to bind. bind returns a
 * binding only if both children are found, and otherwise throws, naming the first one missing.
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

import message.widget.MessageTipsView;

/**
 * Use the {@link ItemAccompanyMessageTipsBinding#inflate} factory methods
 * to create the binding object.
 */
public final class ItemAccompanyMessageTipsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as the custom MessageTipsView, so callers can use it without casting.
     */
    @NonNull
    public final MessageTipsView itemTipsView;

    @NonNull
    public final TextView textDate;

    private ItemAccompanyMessageTipsBinding(@NonNull LinearLayout rootView, @NonNull MessageTipsView itemTipsView,
            @NonNull TextView textDate) {
        this.rootView = rootView;
        this.itemTipsView = itemTipsView;
        this.textDate = textDate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAccompanyMessageTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAccompanyMessageTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false returns the LinearLayout root itself; attaching below requires a non-null parent.
        View root = inflater.inflate(R.layout.item_accompany_message_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAccompanyMessageTipsBinding bind(@NonNull View rootView) {
        // Breaking out of the block leaves id set to the view that was not found.
        int id;
        // item_tips_view is checked first, so it is the one named when both views are missing.
        missingId: {
            id = R.id.item_tips_view;
            MessageTipsView itemTipsView = ViewBindings.findChildViewById(rootView, id);
            if (itemTipsView == null) {
                break missingId;
            }

            id = R.id.text_date;
            TextView textDate = ViewBindings.findChildViewById(rootView, id);
            if (textDate == null) {
                break missingId;
            }

            // Reached only when both lookups succeeded; the cast requires a LinearLayout root.
            return new ItemAccompanyMessageTipsBinding((LinearLayout) rootView, itemTipsView, textDate);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning null, so callers never hold a binding with absent views.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
