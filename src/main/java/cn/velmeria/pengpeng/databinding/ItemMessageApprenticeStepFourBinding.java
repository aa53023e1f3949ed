/*
 * Binds the item_message_apprentice_step_four layout to a holder that exposes its root
 * LinearLayout and six children. These are a RelativeLayout background, a LinearLayout content
 * container, footer, title and date TextViews, and a help ImageView. inflate builds the tree
 * detached, attaches it to parent only when asked, and hands the root to bind. bind resolves the
 * six ids one after another and returns a holder only after every lookup succeeds. The first miss
 * stops the chain and throws a NullPointerException naming that resource.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ItemMessageApprenticeStepFourBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout bgView;

    @NonNull
    public final LinearLayout itemApprenticeContentContainer;

    @NonNull
    public final TextView itemApprenticeFooters;

    @NonNull
    public final ImageView itemApprenticeHelp;

    @NonNull
    public final TextView itemApprenticeTitle;

    @NonNull
    public final TextView itemTextDate;

    private ItemMessageApprenticeStepFourBinding(@NonNull LinearLayout rootView,
            @NonNull RelativeLayout bgView,
            @NonNull LinearLayout itemApprenticeContentContainer,
            @NonNull TextView itemApprenticeFooters, @NonNull ImageView itemApprenticeHelp,
            @NonNull TextView itemApprenticeTitle, @NonNull TextView itemTextDate) {
        this.rootView = rootView;
        this.bgView = bgView;
        this.itemApprenticeContentContainer = itemApprenticeContentContainer;
        this.itemApprenticeFooters = itemApprenticeFooters;
        this.itemApprenticeHelp = itemApprenticeHelp;
        this.itemApprenticeTitle = itemApprenticeTitle;
        this.itemTextDate = itemTextDate;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMessageApprenticeStepFourBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMessageApprenticeStepFourBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent for its layout params but never attaches. Attaching is done by
        // addView, so attachToParent true with a null parent throws there.
        View root = inflater.inflate(R.layout.item_message_apprentice_step_four, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMessageApprenticeStepFourBinding bind(@NonNull View rootView) {
        // The last id looked up is reported when a required view is missing.
        int id;
        // The ids are tried in the order bgView, content container, footers, help, title, date.
        // For example, if the help and date views are both missing, id holds item_apprentice_help
        // when the chain breaks, so only that name is reported.
        missingId: {
            id = R.id.bgView;
            RelativeLayout bgView = ViewBindings.findChildViewById(rootView, id);
            if (bgView == null) {
                break missingId;
            }

            id = R.id.item_apprentice_content_container;
            // The holder keeps a reference to the container only, and views inside it are not
            // bound here.
            LinearLayout itemApprenticeContentContainer = ViewBindings.findChildViewById(rootView, id);
            if (itemApprenticeContentContainer == null) {
                break missingId;
            }

            id = R.id.item_apprentice_footers;
            TextView itemApprenticeFooters = ViewBindings.findChildViewById(rootView, id);
            if (itemApprenticeFooters == null) {
                break missingId;
            }

            id = R.id.item_apprentice_help;
            ImageView itemApprenticeHelp = ViewBindings.findChildViewById(rootView, id);
            if (itemApprenticeHelp == null) {
                break missingId;
            }

            id = R.id.item_apprentice_title;
            TextView itemApprenticeTitle = ViewBindings.findChildViewById(rootView, id);
            if (itemApprenticeTitle == null) {
                break missingId;
            }

            id = R.id.item_text_date;
            TextView itemTextDate = ViewBindings.findChildViewById(rootView, id);
            if (itemTextDate == null) {
                break missingId;
            }

            // This line is reached only when all six lookups returned views. The root is cast to
            // LinearLayout, so calling bind on a view of another type throws ClassCastException.
            return new ItemMessageApprenticeStepFourBinding((LinearLayout) rootView, bgView,
                    itemApprenticeContentContainer, itemApprenticeFooters, itemApprenticeHelp,
                    itemApprenticeTitle, itemTextDate);
        }
        // getResourceName turns the numeric id back into its package:type/name form for the
        // message. It throws Resources.NotFoundException if the id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
