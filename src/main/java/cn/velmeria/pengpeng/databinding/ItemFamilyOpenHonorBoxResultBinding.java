/*
 * Binds the seven child views of the item_family_open_honor_box_result layout to typed fields: one
 * web image, one ImageView and five text views. inflate builds the layout and passes its root to
 * bind. bind finds each child by id in a fixed order and constructs the instance only when all are
 * present. A missing child stops the search, and its resource name is thrown in a
 * NullPointerException. The fields are final and set once, so they keep the views found at bind
 * time.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

/**
 * 家族打开荣誉宝箱结果item
 */
public final class ItemFamilyOpenHonorBoxResultBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the root to ConstraintLayout, so the layout's top element
     * must be one.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final WebImageProxyView badgeIv;

    @NonNull
    public final AppCompatTextView count;

    @NonNull
    public final ImageView ivCoin;

    @NonNull
    public final TextView tvInfo;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvValue;

    /**
     * Like count, this is an AppCompatTextView, while tvInfo, tvName and tvValue are plain
     * TextViews. The generic lookup casts to each local's declared type, so changing a view class
     * in XML needs a matching type here.
     */
    @NonNull
    public final AppCompatTextView valueTime;

    private ItemFamilyOpenHonorBoxResultBinding(@NonNull ConstraintLayout rootView,
                                                @NonNull WebImageProxyView badgeIv, @NonNull AppCompatTextView count,
                                                @NonNull ImageView ivCoin, @NonNull TextView tvInfo,
                                                @NonNull TextView tvName, @NonNull TextView tvValue,
                                                @NonNull AppCompatTextView valueTime) {
        this.rootView = rootView;
        this.badgeIv = badgeIv;
        this.count = count;
        this.ivCoin = ivCoin;
        this.tvInfo = tvInfo;
        this.tvName = tvName;
        this.tvValue = tvValue;
        this.valueTime = valueTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFamilyOpenHonorBoxResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFamilyOpenHonorBoxResultBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root correct layout params.
        // Attaching happens below only on request, and a null parent then throws in addView.
        View root = inflater.inflate(R.layout.item_family_open_honor_box_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFamilyOpenHonorBoxResultBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block, leaving id set to the missing
        // view's id for the message after it.
        missingId:
        {
            // Lookups run in this order, so when several views are absent, only the first one in
            // this list is reported.
            id = R.id.badgeIv;
            WebImageProxyView badgeIv = ViewBindings.findChildViewById(rootView, id);
            if (badgeIv == null) {
                break missingId;
            }

            id = R.id.count;
            AppCompatTextView count = ViewBindings.findChildViewById(rootView, id);
            if (count == null) {
                break missingId;
            }

            id = R.id.iv_coin;
            ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
            if (ivCoin == null) {
                break missingId;
            }

            id = R.id.tv_info;
            TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvInfo == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_value;
            TextView tvValue = ViewBindings.findChildViewById(rootView, id);
            if (tvValue == null) {
                break missingId;
            }

            id = R.id.value_time;
            AppCompatTextView valueTime = ViewBindings.findChildViewById(rootView, id);
            if (valueTime == null) {
                break missingId;
            }

            // Reached only after all seven lookups found their views. A root that is not a
            // ConstraintLayout fails the cast with ClassCastException.
            return new ItemFamilyOpenHonorBoxResultBinding((ConstraintLayout) rootView, badgeIv, count, ivCoin, tvInfo,
                    tvName, tvValue, valueTime);
        }
        // Resolves the failing id to its resource name for the exception message. For example, a
        // layout lacking tv_value names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
