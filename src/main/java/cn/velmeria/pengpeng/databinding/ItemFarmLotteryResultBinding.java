/*
 * Wraps the item_farm_lottery_result layout, a ConstraintLayout root whose four required children
 * are an image view, a Space, an outlined text view and a text view. inflate creates the tree and
 * hands it to bind. bind looks the four ids up in order and builds the binding only when each one
 * is present. Otherwise it throws a NullPointerException that names the first missing id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.OutlinedTextView;
import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class ItemFarmLotteryResultBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final WebImageProxyView awardImage;

    /**
     * A Space takes up room but draws nothing, yet bind still requires it. Removing it from the
     * layout makes every bind call throw.
     */
    @NonNull
    public final Space space;

    /**
     * Typed as OutlinedTextView from the lmkit widget package, so the element with id tvAmount
     * must be that class or a subclass.
     */
    @NonNull
    public final OutlinedTextView tvAmount;

    @NonNull
    public final AppCompatTextView tvCount;

    private ItemFarmLotteryResultBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull WebImageProxyView awardImage, @NonNull Space space,
                                         @NonNull OutlinedTextView tvAmount, @NonNull AppCompatTextView tvCount) {
        this.rootView = rootView;
        this.awardImage = awardImage;
        this.space = space;
        this.tvAmount = tvAmount;
        this.tvCount = tvCount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFarmLotteryResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFarmLotteryResultBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // Builds layout params from parent without attaching, so the returned view is the item
        // itself. If attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.item_farm_lottery_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFarmLotteryResultBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        // Order of checks: awardImage, space, tvAmount, tvCount. If awardImage is missing, the
        // later ids are never examined.
        missingId: {
            id = R.id.awardImage;
            WebImageProxyView awardImage = ViewBindings.findChildViewById(rootView, id);
            if (awardImage == null) {
                break missingId;
            }

            id = R.id.space;
            Space space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = R.id.tvAmount;
            OutlinedTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.tvCount;
            AppCompatTextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            // Only reached with all four views found. The cast throws a ClassCastException if the
            // root is not a ConstraintLayout.
            return new ItemFarmLotteryResultBinding((ConstraintLayout) rootView, awardImage, space, tvAmount,
                    tvCount);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
