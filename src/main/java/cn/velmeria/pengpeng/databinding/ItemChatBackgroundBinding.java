/*
 * Binds the item_chat_background layout to typed fields. The layout is a LinearLayout root whose
 * ten required children are three FrameLayouts, a ProgressBar, two SimpleDraweeView images, a
 * nested LinearLayout and three TextViews. inflate creates the view tree and hands its root to
 * bind. bind resolves the children in a fixed order and either constructs the binding or throws,
 * naming the first id it could not find.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Only bind creates instances, through the private constructor, and every field is final once set.
 */
public final class ItemChatBackgroundBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout itemBg;

    @NonNull
    public final FrameLayout itemBgSelect;

    @NonNull
    public final FrameLayout itemDownloadIngLay;

    @NonNull
    public final ProgressBar itemDownloadIngProgress;

    @NonNull
    public final TextView itemDownloadIngProgressTxt;

    @NonNull
    public final SimpleDraweeView itemImg;

    @NonNull
    public final SimpleDraweeView itemImgPlaceholder;

    @NonNull
    public final LinearLayout itemImgTipLay;

    @NonNull
    public final TextView itemImgTipLayText;

    @NonNull
    public final TextView itemTitle;

    /**
     * Called only from bind after every lookup has succeeded, so none of the ten child arguments
     * is null here.
     */
    private ItemChatBackgroundBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout itemBg,
            @NonNull FrameLayout itemBgSelect, @NonNull FrameLayout itemDownloadIngLay,
            @NonNull ProgressBar itemDownloadIngProgress,
            @NonNull TextView itemDownloadIngProgressTxt, @NonNull SimpleDraweeView itemImg,
            @NonNull SimpleDraweeView itemImgPlaceholder, @NonNull LinearLayout itemImgTipLay,
            @NonNull TextView itemImgTipLayText, @NonNull TextView itemTitle) {
        this.rootView = rootView;
        this.itemBg = itemBg;
        this.itemBgSelect = itemBgSelect;
        this.itemDownloadIngLay = itemDownloadIngLay;
        this.itemDownloadIngProgress = itemDownloadIngProgress;
        this.itemDownloadIngProgressTxt = itemDownloadIngProgressTxt;
        this.itemImg = itemImg;
        this.itemImgPlaceholder = itemImgPlaceholder;
        this.itemImgTipLay = itemImgTipLay;
        this.itemImgTipLayText = itemImgTipLayText;
        this.itemTitle = itemTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChatBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are not turned into layout params and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChatBackgroundBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the layout root; the parent only chooses the
        // layout params type, and addView attaches the root when attachToParent is true.
        View root = inflater.inflate(R.layout.item_chat_background, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChatBackgroundBinding bind(@NonNull View rootView) {
        // On any missing child, breaks out with the id of the missing view
        int id;
        missingId: {
            id = R.id.item_bg;
            // findChildViewById searches the views under rootView for the id. Null means the tree
            // has no such view, and control jumps to the error path.
            FrameLayout itemBg = ViewBindings.findChildViewById(rootView, id);
            if (itemBg == null) {
                break missingId;
            }

            id = R.id.item_bg_select;
            FrameLayout itemBgSelect = ViewBindings.findChildViewById(rootView, id);
            if (itemBgSelect == null) {
                break missingId;
            }

            id = R.id.item_downloadIng_lay;
            FrameLayout itemDownloadIngLay = ViewBindings.findChildViewById(rootView, id);
            if (itemDownloadIngLay == null) {
                break missingId;
            }

            id = R.id.item_downloadIng_progress;
            // A view with this id that is not a ProgressBar fails the cast on assignment with
            // ClassCastException rather than reaching the error path.
            ProgressBar itemDownloadIngProgress = ViewBindings.findChildViewById(rootView, id);
            if (itemDownloadIngProgress == null) {
                break missingId;
            }

            id = R.id.item_downloadIng_progress_txt;
            TextView itemDownloadIngProgressTxt = ViewBindings.findChildViewById(rootView, id);
            if (itemDownloadIngProgressTxt == null) {
                break missingId;
            }

            id = R.id.item_img;
            SimpleDraweeView itemImg = ViewBindings.findChildViewById(rootView, id);
            if (itemImg == null) {
                break missingId;
            }

            id = R.id.item_img_placeholder;
            // If item_img_placeholder is missing after item_img was found, id is
            // R.id.item_img_placeholder at the break, and the last three lookups are skipped.
            SimpleDraweeView itemImgPlaceholder = ViewBindings.findChildViewById(rootView, id);
            if (itemImgPlaceholder == null) {
                break missingId;
            }

            id = R.id.item_img_tip_lay;
            LinearLayout itemImgTipLay = ViewBindings.findChildViewById(rootView, id);
            if (itemImgTipLay == null) {
                break missingId;
            }

            id = R.id.item_img_tip_lay_text;
            TextView itemImgTipLayText = ViewBindings.findChildViewById(rootView, id);
            if (itemImgTipLayText == null) {
                break missingId;
            }

            id = R.id.item_title;
            TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
            if (itemTitle == null) {
                break missingId;
            }

            // The cast requires a LinearLayout root; any other root type fails here with
            // ClassCastException even though all ten children were found.
            return new ItemChatBackgroundBinding((LinearLayout) rootView, itemBg, itemBgSelect,
                    itemDownloadIngLay, itemDownloadIngProgress, itemDownloadIngProgressTxt,
                    itemImg, itemImgPlaceholder, itemImgTipLay, itemImgTipLayText, itemTitle);
        }
        // getResourceName converts the numeric id into package:type/name form, so the exception
        // message names the missing view rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
