/*
 * Binds the room rank strip under a LinearLayout root. The strip holds a banner pager and two rank
 * entries, like and wealth, each made of a FrameLayout container, an image and an RTextView. The
 * layout can be inflated on its own, but LayoutRoomHeaderBinding also calls bind on the rank view
 * it finds inside the header, so bind serves both standalone and nested use. bind checks seven
 * child ids in a fixed order and throws on the first missing one.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;
import com.zhpan.bannerview.BannerViewPager;

public final class LayoutRoomRankViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BannerViewPager bannerView;

    @NonNull
    public final AppCompatImageView ivLikeRank;

    @NonNull
    public final AppCompatImageView ivWealthRank;

    @NonNull
    public final FrameLayout llLikeRank;

    @NonNull
    public final FrameLayout llWealthRank;

    @NonNull
    public final RTextView tvLikeRank;

    @NonNull
    public final RTextView tvWealthRank;

    private LayoutRoomRankViewBinding(@NonNull LinearLayout rootView, @NonNull BannerViewPager bannerView,
                                      @NonNull AppCompatImageView ivLikeRank,
                                      @NonNull AppCompatImageView ivWealthRank,
                                      @NonNull FrameLayout llLikeRank, @NonNull FrameLayout llWealthRank,
                                      @NonNull RTextView tvLikeRank, @NonNull RTextView tvWealthRank) {
        this.rootView = rootView;
        this.bannerView = bannerView;
        this.ivLikeRank = ivLikeRank;
        this.ivWealthRank = ivWealthRank;
        this.llLikeRank = llLikeRank;
        this.llWealthRank = llWealthRank;
        this.tvLikeRank = tvLikeRank;
        this.tvWealthRank = tvWealthRank;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutRoomRankViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached; the caller must add the result to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRoomRankViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // parent, when given, only supplies layout params because attachToRoot is false.
        // Attachment happens on the next line and then requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_room_rank_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRoomRankViewBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the one that could not be found.
        int id;
        // Ids are checked in field order, bannerView first, so if both rank text views are missing
        // the message names tvLikeRank.
        missingId: {
            id = R.id.bannerView;
            BannerViewPager bannerView = ViewBindings.findChildViewById(rootView, id);
            if (bannerView == null) {
                break missingId;
            }

            id = R.id.ivLikeRank;
            AppCompatImageView ivLikeRank = ViewBindings.findChildViewById(rootView, id);
            if (ivLikeRank == null) {
                break missingId;
            }

            id = R.id.ivWealthRank;
            AppCompatImageView ivWealthRank = ViewBindings.findChildViewById(rootView, id);
            if (ivWealthRank == null) {
                break missingId;
            }

            id = R.id.llLikeRank;
            // findChildViewById returns the found view as the expected type. If the layout puts a
            // different widget class under this id, the assignment throws ClassCastException
            // instead of taking the missing-view path.
            FrameLayout llLikeRank = ViewBindings.findChildViewById(rootView, id);
            if (llLikeRank == null) {
                break missingId;
            }

            id = R.id.llWealthRank;
            FrameLayout llWealthRank = ViewBindings.findChildViewById(rootView, id);
            if (llWealthRank == null) {
                break missingId;
            }

            id = R.id.tvLikeRank;
            RTextView tvLikeRank = ViewBindings.findChildViewById(rootView, id);
            if (tvLikeRank == null) {
                break missingId;
            }

            id = R.id.tvWealthRank;
            RTextView tvWealthRank = ViewBindings.findChildViewById(rootView, id);
            if (tvWealthRank == null) {
                break missingId;
            }

            // The LinearLayout cast applies in nested use too, so the view the header layout puts
            // under layout_rank_view must be a LinearLayout.
            return new LayoutRoomRankViewBinding((LinearLayout) rootView, bannerView, ivLikeRank, ivWealthRank,
                    llLikeRank, llWealthRank, tvLikeRank, tvWealthRank);
        }
        // In nested use, this exception leaves the header's bind unchanged, naming the rank child
        // that was missing rather than a header view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
