/*
 * Binds the item_farm_notice layout, whose ConstraintLayout root holds eight required children:
 * six AppCompatTextViews, a plain divider View and a web image for an avatar. Both inflate
 * overloads end in bind. bind resolves coinText, description, expText, line, starText,
 * tvActionDescription, tvDateTime and userAvatar in that order. Only when all are found does it
 * construct the binding. Otherwise the first missing id ends the search with a
 * NullPointerException naming it, so a returned binding never holds a null field.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class ItemFarmNoticeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView coinText;

    @NonNull
    public final AppCompatTextView description;

    @NonNull
    public final AppCompatTextView expText;

    /**
     * Typed as plain View, so any widget with id line passes bind. Only View methods are available
     * on it without a cast.
     */
    @NonNull
    public final View line;

    @NonNull
    public final AppCompatTextView starText;

    @NonNull
    public final AppCompatTextView tvActionDescription;

    @NonNull
    public final AppCompatTextView tvDateTime;

    /**
     * Must be a WebImageProxyView or a subclass under the id userAvatar. Any other type makes the
     * assignment in bind throw a ClassCastException.
     */
    @NonNull
    public final WebImageProxyView userAvatar;

    /**
     * Private, so instances come only from bind after every view has been checked for null.
     */
    private ItemFarmNoticeBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull AppCompatTextView coinText, @NonNull AppCompatTextView description,
                                  @NonNull AppCompatTextView expText, @NonNull View line,
                                  @NonNull AppCompatTextView starText, @NonNull AppCompatTextView tvActionDescription,
                                  @NonNull AppCompatTextView tvDateTime, @NonNull WebImageProxyView userAvatar) {
        this.rootView = rootView;
        this.coinText = coinText;
        this.description = description;
        this.expText = expText;
        this.line = line;
        this.starText = starText;
        this.tvActionDescription = tvActionDescription;
        this.tvDateTime = tvDateTime;
        this.userAvatar = userAvatar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFarmNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFarmNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Inflating with parent but attachToRoot false gives layout params fit for parent, while
        // the return value is still the item root that bind casts. Attaching happens afterwards
        // only if asked, and then parent must be non-null.
        View root = inflater.inflate(R.layout.item_farm_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFarmNoticeBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        // With eight lookups in sequence, only the first absent id is reported. For example, if
        // starText and tvDateTime are both missing, the message names starText.
        missingId: {
            id = R.id.coinText;
            AppCompatTextView coinText = ViewBindings.findChildViewById(rootView, id);
            if (coinText == null) {
                break missingId;
            }

            id = R.id.description;
            AppCompatTextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.expText;
            AppCompatTextView expText = ViewBindings.findChildViewById(rootView, id);
            if (expText == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.starText;
            AppCompatTextView starText = ViewBindings.findChildViewById(rootView, id);
            if (starText == null) {
                break missingId;
            }

            id = R.id.tvActionDescription;
            AppCompatTextView tvActionDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvActionDescription == null) {
                break missingId;
            }

            id = R.id.tvDateTime;
            AppCompatTextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
            if (tvDateTime == null) {
                break missingId;
            }

            // userAvatar is checked last, so a layout missing only this view still runs all seven
            // earlier lookups before failing.
            id = R.id.userAvatar;
            WebImageProxyView userAvatar = ViewBindings.findChildViewById(rootView, id);
            if (userAvatar == null) {
                break missingId;
            }

            // All eight views are non-null here. The root cast throws a ClassCastException if the
            // layout root is not a ConstraintLayout.
            return new ItemFarmNoticeBinding((ConstraintLayout) rootView, coinText, description, expText, line,
                    starText, tvActionDescription, tvDateTime, userAvatar);
        }
        // Resolves the failing id to its package:type/entry name, so the exception text identifies
        // the view rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
