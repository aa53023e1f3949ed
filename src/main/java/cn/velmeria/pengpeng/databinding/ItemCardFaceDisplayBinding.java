/*
 * Binds the item_card_face_display layout to typed fields. inflate builds the view tree from the
 * layout resource and passes its root to bind. bind finds the background image and the label by id
 * under that root and stores them, with the root, in a new instance. Callers read the public
 * fields and give getRoot() to the container that shows the item.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;

import image.view.WebImageProxyView;

public final class ItemCardFaceDisplayBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final WebImageProxyView cardFaceBg;

    @NonNull
    public final RTextView cardFaceLabel;

    private ItemCardFaceDisplayBinding(@NonNull ConstraintLayout rootView,
            @NonNull WebImageProxyView cardFaceBg, @NonNull RTextView cardFaceLabel) {
        this.rootView = rootView;
        this.cardFaceBg = cardFaceBg;
        this.cardFaceLabel = cardFaceLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCardFaceDisplayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCardFaceDisplayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used here only to supply layout params, and attaching is left to addView
        // below. This way bind receives the layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.item_card_face_display, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCardFaceDisplayBinding bind(@NonNull View rootView) {
        // On any missing child, breaks out with the id of the missing view
        int id;
        missingId: {
            id = R.id.card_face_bg;
            WebImageProxyView cardFaceBg = ViewBindings.findChildViewById(rootView, id);
            if (cardFaceBg == null) {
                break missingId;
            }

            id = R.id.card_face_label;
            RTextView cardFaceLabel = ViewBindings.findChildViewById(rootView, id);
            if (cardFaceLabel == null) {
                break missingId;
            }

            return new ItemCardFaceDisplayBinding((ConstraintLayout) rootView, cardFaceBg,
                    cardFaceLabel);
        }
        // id still holds the lookup that failed, so the message names the first missing view. For
        // example, if card_face_bg is found but card_face_label is not, the message names
        // card_face_label.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
