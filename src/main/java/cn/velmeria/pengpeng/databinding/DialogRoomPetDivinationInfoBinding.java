/*
 * Holds typed references to the eleven required child views of the dialog_room_pet_divination_info
 * layout and to its FrameLayout root, so callers can reach them without repeated findViewById
 * calls. Both inflate overloads end in bind. bind looks up each child by its R.id, stops at the
 * first one that is absent and throws; otherwise it passes all of them to the private constructor.
 * An instance therefore exists only once every field is non-null. Because the fields are final,
 * they keep pointing at the same views for the binding's whole lifetime.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;

public final class DialogRoomPetDivinationInfoBinding implements ViewBinding {
    /**
     * The root view given to bind, kept under its concrete FrameLayout type so that getRoot can
     * return it without a cast at the call site.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Button buttonDialogPetDivinationDivine;

    @NonNull
    public final FrameLayout frameLayoutDialogPetDivinationAvatar;

    @NonNull
    public final CircleWebImageProxyView imageViewDialogPetDivinationAvatar;

    @NonNull
    public final ImageView imageViewDialogPetDivinationClose;

    @NonNull
    public final LinearLayout linearLayoutDialogPetDivinationCompatibility;

    @NonNull
    public final LinearLayout linearLayoutDialogPetDivinationContent;

    @NonNull
    public final LinearLayout linearLayoutDialogPetDivinationMatchPerson;

    @NonNull
    public final TextView textViewDialogPetDivinationCompatibility;

    @NonNull
    public final TextView textViewDialogPetDivinationGender;

    @NonNull
    public final TextView textViewDialogPetDivinationName;

    @NonNull
    public final TextView textViewDialogPetDivinationTitle;

    /**
     * Private, so the only path to an instance is bind, which calls this only after every lookup
     * has succeeded; the arguments are stored exactly as given.
     */
    private DialogRoomPetDivinationInfoBinding(@NonNull FrameLayout rootView,
                                               @NonNull Button buttonDialogPetDivinationDivine,
                                               @NonNull FrameLayout frameLayoutDialogPetDivinationAvatar,
                                               @NonNull CircleWebImageProxyView imageViewDialogPetDivinationAvatar,
                                               @NonNull ImageView imageViewDialogPetDivinationClose,
                                               @NonNull LinearLayout linearLayoutDialogPetDivinationCompatibility,
                                               @NonNull LinearLayout linearLayoutDialogPetDivinationContent,
                                               @NonNull LinearLayout linearLayoutDialogPetDivinationMatchPerson,
                                               @NonNull TextView textViewDialogPetDivinationCompatibility,
                                               @NonNull TextView textViewDialogPetDivinationGender,
                                               @NonNull TextView textViewDialogPetDivinationName,
                                               @NonNull TextView textViewDialogPetDivinationTitle) {
        this.rootView = rootView;
        this.buttonDialogPetDivinationDivine = buttonDialogPetDivinationDivine;
        this.frameLayoutDialogPetDivinationAvatar = frameLayoutDialogPetDivinationAvatar;
        this.imageViewDialogPetDivinationAvatar = imageViewDialogPetDivinationAvatar;
        this.imageViewDialogPetDivinationClose = imageViewDialogPetDivinationClose;
        this.linearLayoutDialogPetDivinationCompatibility = linearLayoutDialogPetDivinationCompatibility;
        this.linearLayoutDialogPetDivinationContent = linearLayoutDialogPetDivinationContent;
        this.linearLayoutDialogPetDivinationMatchPerson = linearLayoutDialogPetDivinationMatchPerson;
        this.textViewDialogPetDivinationCompatibility = textViewDialogPetDivinationCompatibility;
        this.textViewDialogPetDivinationGender = textViewDialogPetDivinationGender;
        this.textViewDialogPetDivinationName = textViewDialogPetDivinationName;
        this.textViewDialogPetDivinationTitle = textViewDialogPetDivinationTitle;
    }

    /**
     * Narrows the ViewBinding return type to FrameLayout; this is the view a caller adds to a
     * container or shows, since the public fields are all its descendants.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root's layout attributes are not resolved
     * against any container's LayoutParams; the caller decides later where getRoot() goes.
     */
    @NonNull
    public static DialogRoomPetDivinationInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because parent.addView is called on it
     * directly.
     */
    @NonNull
    public static DialogRoomPetDivinationInfoBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build LayoutParams that suit it; attaching
        // is always done by hand on the next lines, so the method returns this binding rather than
        // the parent whichever flag is given.
        View root = inflater.inflate(R.layout.dialog_room_pet_divination_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If a required child is missing, bind throws here, and by then the root may already have
        // been added to parent.
        return bind(root);
    }

    /**
     * Never returns null for a bad layout; it throws instead. It also casts rootView to
     * FrameLayout, so a root of another type raises ClassCastException, but only after every child
     * lookup has succeeded.
     */
    @NonNull
    public static DialogRoomPetDivinationInfoBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first missing one is reported by its resource name.
        int id;
        // The labeled block lets each failed lookup jump straight past the return to the error
        // lines below; id is declared outside the block so that, at that point, it still holds the
        // resource that was just looked up.
        missingId:
        {
            // Lookups run in the order written. If the button is found but the avatar frame is
            // not, id ends as R.id.frameLayout_dialog_pet_divination_avatar, and that entry name
            // is the one the exception reports.
            id = R.id.button_dialog_pet_divination_divine;
            // findChildViewById returns null when no view under rootView carries this id; the
            // variable's declared type is where the result is cast, so a view of a different class
            // fails here with ClassCastException.
            Button buttonDialogPetDivinationDivine = ViewBindings.findChildViewById(rootView, id);
            if (buttonDialogPetDivinationDivine == null) {
                break missingId;
            }

            id = R.id.frameLayout_dialog_pet_divination_avatar;
            FrameLayout frameLayoutDialogPetDivinationAvatar = ViewBindings.findChildViewById(rootView, id);
            if (frameLayoutDialogPetDivinationAvatar == null) {
                break missingId;
            }

            id = R.id.imageView_dialog_pet_divination_avatar;
            CircleWebImageProxyView imageViewDialogPetDivinationAvatar = ViewBindings.findChildViewById(rootView, id);
            if (imageViewDialogPetDivinationAvatar == null) {
                break missingId;
            }

            id = R.id.imageView_dialog_pet_divination_close;
            ImageView imageViewDialogPetDivinationClose = ViewBindings.findChildViewById(rootView, id);
            if (imageViewDialogPetDivinationClose == null) {
                break missingId;
            }

            id = R.id.linearLayout_dialog_pet_divination_compatibility;
            LinearLayout linearLayoutDialogPetDivinationCompatibility = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutDialogPetDivinationCompatibility == null) {
                break missingId;
            }

            id = R.id.linearLayout_dialog_pet_divination_content;
            LinearLayout linearLayoutDialogPetDivinationContent = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutDialogPetDivinationContent == null) {
                break missingId;
            }

            id = R.id.linearLayout_dialog_pet_divination_match_person;
            LinearLayout linearLayoutDialogPetDivinationMatchPerson = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutDialogPetDivinationMatchPerson == null) {
                break missingId;
            }

            id = R.id.textView_dialog_pet_divination_compatibility;
            TextView textViewDialogPetDivinationCompatibility = ViewBindings.findChildViewById(rootView, id);
            if (textViewDialogPetDivinationCompatibility == null) {
                break missingId;
            }

            id = R.id.textView_dialog_pet_divination_gender;
            TextView textViewDialogPetDivinationGender = ViewBindings.findChildViewById(rootView, id);
            if (textViewDialogPetDivinationGender == null) {
                break missingId;
            }

            id = R.id.textView_dialog_pet_divination_name;
            TextView textViewDialogPetDivinationName = ViewBindings.findChildViewById(rootView, id);
            if (textViewDialogPetDivinationName == null) {
                break missingId;
            }

            id = R.id.textView_dialog_pet_divination_title;
            TextView textViewDialogPetDivinationTitle = ViewBindings.findChildViewById(rootView, id);
            if (textViewDialogPetDivinationTitle == null) {
                break missingId;
            }

            // Reached only when all eleven lookups have returned non-null views.
            return new DialogRoomPetDivinationInfoBinding((FrameLayout) rootView, buttonDialogPetDivinationDivine,
                    frameLayoutDialogPetDivinationAvatar, imageViewDialogPetDivinationAvatar,
                    imageViewDialogPetDivinationClose, linearLayoutDialogPetDivinationCompatibility,
                    linearLayoutDialogPetDivinationContent, linearLayoutDialogPetDivinationMatchPerson,
                    textViewDialogPetDivinationCompatibility, textViewDialogPetDivinationGender,
                    textViewDialogPetDivinationName, textViewDialogPetDivinationTitle);
        }
        // getResourceName gives the full "package:type/entry" form, so a missing close icon
        // produces "Missing required view with ID:
        // <package>:id/imageView_dialog_pet_divination_close".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
