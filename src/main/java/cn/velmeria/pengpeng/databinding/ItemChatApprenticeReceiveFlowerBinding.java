/*
 * Binds the item_chat_apprentice_receive_flower layout, a LinearLayout root with seven required
 * children, to typed fields. inflate creates the view tree and passes its root to bind. bind looks
 * up the seven children in order. It either builds an instance through the private constructor or
 * throws, naming the first missing id; a partial binding is never returned.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

/**
 * Every field is final and set once in the private constructor, so a binding refers to one
 * inflated tree for its whole lifetime.
 */
public final class ItemChatApprenticeReceiveFlowerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout bgView;

    @NonNull
    public final TextView giftContent;

    @NonNull
    public final WebImageProxyView giftIcon;

    @NonNull
    public final TextView giftName;

    @NonNull
    public final LinearLayout layoutRight;

    @NonNull
    public final TextView textDate;

    @NonNull
    public final Button tvGiftRebate;

    private ItemChatApprenticeReceiveFlowerBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout bgView, @NonNull TextView giftContent,
            @NonNull WebImageProxyView giftIcon, @NonNull TextView giftName,
            @NonNull LinearLayout layoutRight, @NonNull TextView textDate,
            @NonNull Button tvGiftRebate) {
        this.rootView = rootView;
        this.bgView = bgView;
        this.giftContent = giftContent;
        this.giftIcon = giftIcon;
        this.giftName = giftName;
        this.layoutRight = layoutRight;
        this.textDate = textDate;
        this.tvGiftRebate = tvGiftRebate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChatApprenticeReceiveFlowerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater cannot build layout params, so the root's layout_
        // attributes are not applied and the view is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatApprenticeReceiveFlowerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for its layout params. attachToRoot stays false so inflate
        // returns the layout root, and addView attaches it below.
        View root = inflater.inflate(R.layout.item_chat_apprentice_receive_flower, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatApprenticeReceiveFlowerBinding bind(@NonNull View rootView) {
        // On any missing child, breaks out with the id of the missing view
        int id;
        missingId: {
            // Lookups run top to bottom. The first null result leaves id on that view's id and
            // skips every later lookup.
            id = R.id.bgView;
            RelativeLayout bgView = ViewBindings.findChildViewById(rootView, id);
            if (bgView == null) {
                break missingId;
            }

            id = R.id.gift_content;
            TextView giftContent = ViewBindings.findChildViewById(rootView, id);
            if (giftContent == null) {
                break missingId;
            }

            id = R.id.gift_icon;
            WebImageProxyView giftIcon = ViewBindings.findChildViewById(rootView, id);
            if (giftIcon == null) {
                break missingId;
            }

            id = R.id.gift_name;
            TextView giftName = ViewBindings.findChildViewById(rootView, id);
            if (giftName == null) {
                break missingId;
            }

            id = R.id.layout_right;
            LinearLayout layoutRight = ViewBindings.findChildViewById(rootView, id);
            if (layoutRight == null) {
                break missingId;
            }

            // For example, if text_date is missing, id holds R.id.text_date at the break and
            // tv_gift_rebate is never searched.
            id = R.id.text_date;
            TextView textDate = ViewBindings.findChildViewById(rootView, id);
            if (textDate == null) {
                break missingId;
            }

            id = R.id.tv_gift_rebate;
            Button tvGiftRebate = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftRebate == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root; any other root type fails with
            // ClassCastException after all seven children were found.
            return new ItemChatApprenticeReceiveFlowerBinding((LinearLayout) rootView, bgView,
                    giftContent, giftIcon, giftName, layoutRight, textDate, tvGiftRebate);
        }
        // getResourceName turns id into its package:type/name form so the message is readable; the
        // failure surfaces as a NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
