/*
 * Binds the gift set layout, whose only required child is a SafeRtlViewPager with id
 * gift_viewpager. inflate inflates the layout and passes its root to bind, which looks up the
 * pager and throws NullPointerException if it is absent. The root must be a LinearLayout because
 * bind casts it.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.SafeRtlViewPager;

public final class UiSendDistributeGiftSetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SafeRtlViewPager giftViewpager;

    private UiSendDistributeGiftSetBinding(@NonNull LinearLayout rootView,
            @NonNull SafeRtlViewPager giftViewpager) {
        this.rootView = rootView;
        this.giftViewpager = giftViewpager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UiSendDistributeGiftSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UiSendDistributeGiftSetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only provides layout parameters here. Attaching happens below so that bind
        // receives the layout's own root, and a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.ui_send_distribute_gift_set, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UiSendDistributeGiftSetBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the view that is missing.
        int id;
        missingId: {
            id = R.id.gift_viewpager;
            SafeRtlViewPager giftViewpager = ViewBindings.findChildViewById(rootView, id);
            if (giftViewpager == null) {
                break missingId;
            }

            return new UiSendDistributeGiftSetBinding((LinearLayout) rootView, giftViewpager);
        }
        // At this point id can only be R.id.gift_viewpager, since that is the one lookup that can
        // break out of the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
