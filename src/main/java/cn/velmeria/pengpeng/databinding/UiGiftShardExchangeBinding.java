package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

/**
 * <p> Binding class for ui_gift_shard_exchange.xml</p>
 * <p>
 * The method to initialize this class is {@link #inflate(LayoutInflater)}, {@link #inflate(LayoutInflater, ViewGroup, boolean)}
 * or {@link #bind(View)}
 */
public final class UiGiftShardExchangeBinding implements ViewBinding {
    /**
     * Top-level LinearLayout of the layout. All six public fields are descendants found by ID, and
     * none of them is the root.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView backIv;

    @NonNull
    public final TextView giftShardCntTv;

    @NonNull
    public final FrameLayout giftShardFrame;

    @NonNull
    public final ConstraintLayout roomToolView;

    @NonNull
    public final TextView shardDetailTv;

    @NonNull
    public final TextView shardTitleTv;

    private UiGiftShardExchangeBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView backIv,
                                       @NonNull TextView giftShardCntTv, @NonNull FrameLayout giftShardFrame,
                                       @NonNull ConstraintLayout roomToolView, @NonNull TextView shardDetailTv,
                                       @NonNull TextView shardTitleTv) {
        this.rootView = rootView;
        this.backIv = backIv;
        this.giftShardCntTv = giftShardCntTv;
        this.giftShardFrame = giftShardFrame;
        this.roomToolView = roomToolView;
        this.shardDetailTv = shardDetailTv;
        this.shardTitleTv = shardTitleTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout without a parent and returns the Binding instance.
     *
     * @param layoutInflater - used to inflate the corresponding View
     *                       of this UiGiftShardExchangeBinding
     * @return created Binding instance for layoutInflater
     */
    @NonNull
    public static UiGiftShardExchangeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent is given, so the root is left unattached and its layout_* attributes have no
        // parent type to resolve against.
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates the layout and returns the Binding instance.
     *
     * @param inflater The inflater to use to inflate the layouts.
     * @param parent The ViewGroup to attach the views.
     * @param attachToParent if attachToParent is set to be true, then the views will be added to parent.
     * @return created Binding instance for this UI Layout file
     */
    @NonNull
    public static UiGiftShardExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        int id = R.layout.ui_gift_shard_exchange;
        // Inflated without attaching. When attachToParent is true, the addView call below does the
        // attaching and needs parent to be non-null.
        View rootView = inflater.inflate(id, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * @param rootView root view of ui_gift_shard_exchange.xml
     * @return created binding instance
     * @throws NullPointerException if there is any view couldn't be found given specific R.id
     * @throws android.content.res.Resources.NotFoundException if there is any wrong when getting ResourceName
     */
    @NonNull
    public static UiGiftShardExchangeBinding bind(@NonNull View rootView) {
        // Lookups run in the same order as the fields. Before each lookup id is set to that view's
        // ID, so a null result leaves the missing ID in id. The first missing view stops the
        // chain.
        int id = R.id.back_iv;
        AppCompatImageView backIv = ViewBindings.findChildViewById(rootView, id);
        if (backIv != null) {
            id = R.id.gift_shard_cnt_tv;
            TextView giftShardCntTv = ViewBindings.findChildViewById(rootView, id);
            if (giftShardCntTv != null) {
                id = R.id.gift_shard_frame;
                FrameLayout giftShardFrame = ViewBindings.findChildViewById(rootView, id);
                if (giftShardFrame != null) {
                    id = R.id.room_tool_view;
                    ConstraintLayout roomToolView = ViewBindings.findChildViewById(rootView, id);
                    if (roomToolView != null) {
                        id = R.id.shard_detail_tv;
                        TextView shardDetailTv = ViewBindings.findChildViewById(rootView, id);
                        if (shardDetailTv != null) {
                            id = R.id.shard_title_tv;
                            TextView shardTitleTv = ViewBindings.findChildViewById(rootView, id);
                            if (shardTitleTv != null) {
                                // Reached only after all six lookups succeed. The root must be a
                                // LinearLayout, or this cast throws ClassCastException.
                                return new UiGiftShardExchangeBinding((LinearLayout) rootView, backIv, giftShardCntTv,
                                        giftShardFrame, roomToolView, shardDetailTv, shardTitleTv);
                            }
                        }
                    }
                }
            }
        }
        // Names only the first missing view. Resolving the name throws Resources.NotFoundException
        // if id has no resource entry.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
