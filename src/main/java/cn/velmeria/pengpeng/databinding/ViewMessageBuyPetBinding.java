/*
 * Binds the view_message_buy_pet layout: a LinearLayout root with a date text, an image, a name
 * text and a content text. inflate loads the layout, may attach it, and then defers to bind, which
 * finds the four children by id in order and either constructs the binding or throws naming the
 * first missing id.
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

public final class ViewMessageBuyPetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each field is final and set once by the constructor from the views bind found.
     */
    @NonNull
    public final TextView itemTextDate;

    @NonNull
    public final CircleWebImageProxyView petImage;

    @NonNull
    public final TextView petNameText;

    @NonNull
    public final TextView tvContent;

    /**
     * Private; bind supplies every argument after checking each for null.
     */
    private ViewMessageBuyPetBinding(@NonNull LinearLayout rootView,
            @NonNull TextView itemTextDate, @NonNull CircleWebImageProxyView petImage,
            @NonNull TextView petNameText, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.itemTextDate = itemTextDate;
        this.petImage = petImage;
        this.petNameText = petNameText;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMessageBuyPetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMessageBuyPetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; addView below attaches the root when attachToParent
        // is true.
        View root = inflater.inflate(R.layout.view_message_buy_pet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMessageBuyPetBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup, so a break leaves it on the failed one. With
        // pet_name_text absent, item_text_date and pet_image pass and the message names
        // pet_name_text.
        int id;
        missingId: {
            id = R.id.item_text_date;
            TextView itemTextDate = ViewBindings.findChildViewById(rootView, id);
            if (itemTextDate == null) {
                break missingId;
            }

            id = R.id.pet_image;
            CircleWebImageProxyView petImage = ViewBindings.findChildViewById(rootView, id);
            if (petImage == null) {
                break missingId;
            }

            id = R.id.pet_name_text;
            TextView petNameText = ViewBindings.findChildViewById(rootView, id);
            if (petNameText == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed; a root that is not a LinearLayout fails
            // the cast.
            return new ViewMessageBuyPetBinding((LinearLayout) rootView, itemTextDate, petImage,
                    petNameText, tvContent);
        }
        // Converts the remembered id to its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
