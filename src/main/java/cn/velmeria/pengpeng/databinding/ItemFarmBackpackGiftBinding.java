/*
 * Holds typed references to the views of the item_farm_backpack_gift layout, so callers do not
 * have to look each one up themselves. Either inflate overload builds the view tree and hands it
 * to bind. bind fetches the thirteen required children by id in a fixed order and only then
 * creates the binding through the private constructor. The first child that is not found ends the
 * search and raises a NullPointerException carrying that id's resource name, so a binding object
 * exists only when every field is non-null.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;

import image.view.WebImageProxyView;

/**
 * 物品背包礼物item
 */
public final class ItemFarmBackpackGiftBinding implements ViewBinding {
    /**
     * Root of the inflated layout. It is kept private and is exposed only through getRoot, which
     * is what the ViewBinding contract asks for.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView cover;

    @NonNull
    public final TextView giftLockerPromptTv;

    /**
     * bind requires a view of exactly this image.view type, or a subclass of it, under the id
     * imgGift.
     */
    @NonNull
    public final WebImageProxyView imgGift;

    @NonNull
    public final LinearLayoutCompat layoutBottom;

    /**
     * A ConstraintLayout nested below the root and separate from rootView. It is looked up by id
     * like the other children.
     */
    @NonNull
    public final ConstraintLayout layoutTop;

    @NonNull
    public final AppCompatTextView sellLabel;

    @NonNull
    public final TextView tvCoinValue;

    /**
     * Typed as the library's RTextView rather than a plain TextView. The element with this id must
     * therefore be that class or a subclass, or the assignment in bind throws a
     * ClassCastException.
     */
    @NonNull
    public final RTextView tvEffectsTag;

    @NonNull
    public final TextView tvEffectsTime;

    @NonNull
    public final TextView tvGiftCount;

    @NonNull
    public final TextView tvGiftLeftTime;

    @NonNull
    public final TextView tvGiftName;

    @NonNull
    public final TextView tvProductTag;

    /**
     * Private, so a binding can only come from bind, which has already found every argument before
     * it is stored.
     */
    private ItemFarmBackpackGiftBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cover,
                                        @NonNull TextView giftLockerPromptTv, @NonNull WebImageProxyView imgGift,
                                        @NonNull LinearLayoutCompat layoutBottom,
                                        @NonNull ConstraintLayout layoutTop, @NonNull AppCompatTextView sellLabel,
                                        @NonNull TextView tvCoinValue, @NonNull RTextView tvEffectsTag,
                                        @NonNull TextView tvEffectsTime, @NonNull TextView tvGiftCount,
                                        @NonNull TextView tvGiftLeftTime, @NonNull TextView tvGiftName,
                                        @NonNull TextView tvProductTag) {
        this.rootView = rootView;
        this.cover = cover;
        this.giftLockerPromptTv = giftLockerPromptTv;
        this.imgGift = imgGift;
        this.layoutBottom = layoutBottom;
        this.layoutTop = layoutTop;
        this.sellLabel = sellLabel;
        this.tvCoinValue = tvCoinValue;
        this.tvEffectsTag = tvEffectsTag;
        this.tvEffectsTime = tvEffectsTime;
        this.tvGiftCount = tvGiftCount;
        this.tvGiftLeftTime = tvGiftLeftTime;
        this.tvGiftName = tvGiftName;
        this.tvProductTag = tvProductTag;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root element's layout params are not resolved against any
     * container. Use this when the caller attaches the view some other way.
     */
    @NonNull
    public static ItemFarmBackpackGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent must be non-null whenever attachToParent is true, because it is then
     * used to add the view.
     */
    @NonNull
    public static ItemFarmBackpackGiftBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent but false lets the inflater build layout params suited to parent. It
        // still returns the inflated root itself rather than parent, and that root is what bind
        // needs.
        View root = inflater.inflate(R.layout.item_farm_backpack_gift, parent, false);
        // Attaching after inflation keeps the returned view as the item root. addView appends it
        // as parent's last child.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also works on a view inflated elsewhere, for example by an adapter, as long as its root is a
     * ConstraintLayout containing all thirteen ids.
     */
    @NonNull
    public static ItemFarmBackpackGiftBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        // Labelled block. Each missing view breaks out of it to the error path below, while
        // success returns from inside it, so the code after the block runs only on failure.
        missingId: {
            id = R.id.cover;
            TextView cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.gift_locker_prompt_tv;
            TextView giftLockerPromptTv = ViewBindings.findChildViewById(rootView, id);
            if (giftLockerPromptTv == null) {
                break missingId;
            }

            id = R.id.imgGift;
            WebImageProxyView imgGift = ViewBindings.findChildViewById(rootView, id);
            if (imgGift == null) {
                break missingId;
            }

            id = R.id.layoutBottom;
            LinearLayoutCompat layoutBottom = ViewBindings.findChildViewById(rootView, id);
            if (layoutBottom == null) {
                break missingId;
            }

            id = R.id.layoutTop;
            ConstraintLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
            if (layoutTop == null) {
                break missingId;
            }

            id = R.id.sellLabel;
            AppCompatTextView sellLabel = ViewBindings.findChildViewById(rootView, id);
            if (sellLabel == null) {
                break missingId;
            }

            id = R.id.tvCoinValue;
            TextView tvCoinValue = ViewBindings.findChildViewById(rootView, id);
            if (tvCoinValue == null) {
                break missingId;
            }

            id = R.id.tvEffectsTag;
            RTextView tvEffectsTag = ViewBindings.findChildViewById(rootView, id);
            if (tvEffectsTag == null) {
                break missingId;
            }

            id = R.id.tvEffectsTime;
            TextView tvEffectsTime = ViewBindings.findChildViewById(rootView, id);
            if (tvEffectsTime == null) {
                break missingId;
            }

            id = R.id.tvGiftCount;
            TextView tvGiftCount = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftCount == null) {
                break missingId;
            }

            id = R.id.tvGiftLeftTime;
            TextView tvGiftLeftTime = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftLeftTime == null) {
                break missingId;
            }

            id = R.id.tvGiftName;
            TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
            if (tvGiftName == null) {
                break missingId;
            }

            id = R.id.tvProductTag;
            TextView tvProductTag = ViewBindings.findChildViewById(rootView, id);
            if (tvProductTag == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups returned non-null. The cast throws a
            // ClassCastException if rootView is not a ConstraintLayout.
            return new ItemFarmBackpackGiftBinding((ConstraintLayout) rootView, cover, giftLockerPromptTv,
                    imgGift, layoutBottom, layoutTop, sellLabel, tvCoinValue, tvEffectsTag, tvEffectsTime,
                    tvGiftCount, tvGiftLeftTime, tvGiftName, tvProductTag);
        }
        // Turns the numeric id into its full package:type/entry resource name, so the message
        // shows which view was absent, for example one ending in id/tvGiftName.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing id is reported, because the ids after it are never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
