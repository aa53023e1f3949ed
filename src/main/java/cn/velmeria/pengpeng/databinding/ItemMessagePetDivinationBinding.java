/*
 * Gives typed access to the four required child views of the item_message_pet_divination layout,
 * whose root is a LinearLayout. Both inflate overloads end in bind, and bind can also be called on
 * a view that is already inflated. bind looks the ids up in a fixed order and builds the holder
 * only when every lookup returns a view. If one is missing, it throws and names the first missing
 * id. The fields are final, so an instance keeps the same views for its whole life.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class ItemMessagePetDivinationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout itemMessagePetDivinationBottom;

    @NonNull
    public final TextView itemMessagePetDivinationContent;

    @NonNull
    public final WebImageProxyView itemMessagePetDivinationPetIcon;

    @NonNull
    public final TextView leftTextDate;

    /**
     * Private, so the only way to get an instance is through bind, which passes in views it has
     * already found to be non-null.
     */
    private ItemMessagePetDivinationBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout itemMessagePetDivinationBottom,
            @NonNull TextView itemMessagePetDivinationContent,
            @NonNull WebImageProxyView itemMessagePetDivinationPetIcon,
            @NonNull TextView leftTextDate) {
        this.rootView = rootView;
        this.itemMessagePetDivinationBottom = itemMessagePetDivinationBottom;
        this.itemMessagePetDivinationContent = itemMessagePetDivinationContent;
        this.itemMessagePetDivinationPetIcon = itemMessagePetDivinationPetIcon;
        this.leftTextDate = leftTextDate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMessagePetDivinationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a parent and is not
        // attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMessagePetDivinationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so the parent only supplies layout params
        // here. Attaching happens through the addView below, which needs a non-null parent
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_message_pet_divination, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMessagePetDivinationBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that could not be found.
        int id;
        missingId: {
            id = R.id.item_message_pet_divination_bottom;
            ConstraintLayout itemMessagePetDivinationBottom = ViewBindings.findChildViewById(rootView, id);
            if (itemMessagePetDivinationBottom == null) {
                break missingId;
            }

            id = R.id.item_message_pet_divination_content;
            TextView itemMessagePetDivinationContent = ViewBindings.findChildViewById(rootView, id);
            if (itemMessagePetDivinationContent == null) {
                break missingId;
            }

            id = R.id.item_message_pet_divination_pet_icon;
            WebImageProxyView itemMessagePetDivinationPetIcon = ViewBindings.findChildViewById(rootView, id);
            if (itemMessagePetDivinationPetIcon == null) {
                break missingId;
            }

            id = R.id.left_text_date;
            TextView leftTextDate = ViewBindings.findChildViewById(rootView, id);
            if (leftTextDate == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout. A root of any other type
            // fails here with ClassCastException, not with the missing-view exception.
            return new ItemMessagePetDivinationBinding((LinearLayout) rootView,
                    itemMessagePetDivinationBottom, itemMessagePetDivinationContent,
                    itemMessagePetDivinationPetIcon, leftTextDate);
        }
        // Reached only through a break. For example, if left_text_date is absent, the first three
        // lookups pass, id holds R.id.left_text_date, and the message ends with that id's resource
        // name in package:id/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
