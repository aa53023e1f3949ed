/*
 * Gives typed access to the two required children of the item_message_tips layout, a
 * MessageTipsView and a date TextView under a LinearLayout root. Inflation goes through bind,
 * which checks item_tips_view and then text_date, in that order, before building the holder.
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

public final class ItemMessageTipsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MessageTipsView itemTipsView;

    @NonNull
    public final TextView textDate;

    private ItemMessageTipsBinding(@NonNull LinearLayout rootView,
            @NonNull MessageTipsView itemTipsView, @NonNull TextView textDate) {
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
    public static ItemMessageTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMessageTipsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params during inflation. Attaching is left to addView,
        // which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_message_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMessageTipsBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that could not be found.
        int id;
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

            // Built only after both lookups return views. The cast requires a LinearLayout root.
            return new ItemMessageTipsBinding((LinearLayout) rootView, itemTipsView, textDate);
        }
        // If both children are missing, only item_tips_view is named, because it is checked first
        // and the block is left at once.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
