/*
 * Gives typed, non-null access to fifteen views below a RelativeLayout root inflated from
 * item_horse_race_my_record. These are three ConstraintLayouts, a HorizontalScrollView, a
 * RecyclerView, an image view, an RLinearLayout and eight text views. Both inflate methods
 * delegate to bind, which resolves the ids one by one in field order. The first id that yields
 * null ends the search, and its resource name goes into the NullPointerException message. Only
 * after all fifteen lookups succeed is the root cast to RelativeLayout and the constructor called,
 * so every public field of a returned binding is set.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RLinearLayout;

import image.view.WebImageProxyView;

public final class ItemSelvoVexMyRecordBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Three fields share the ConstraintLayout type (clItem, clTitleBelowContent and
     * rllTitleBelow), so only the ids used in bind tell them apart.
     */
    @NonNull
    public final ConstraintLayout clItem;

    @NonNull
    public final ConstraintLayout clTitleBelowContent;

    @NonNull
    public final HorizontalScrollView horizontalScrollView;

    /**
     * Only the RecyclerView itself is bound, and nothing here sets an adapter or layout manager on
     * it.
     */
    @NonNull
    public final RecyclerView horseBetRv;

    @NonNull
    public final WebImageProxyView ivHorse;

    /**
     * RLinearLayout comes from the com.ruffian widget library, and the lookup in bind needs that
     * class or a subclass under its id.
     */
    @NonNull
    public final RLinearLayout rllTitle;

    @NonNull
    public final ConstraintLayout rllTitleBelow;

    /**
     * This and the seven fields after it are plain TextView, so any TextView subclass in the
     * layout satisfies their lookups.
     */
    @NonNull
    public final TextView tvHorseRankBetTip;

    @NonNull
    public final TextView tvHorseRankNameTip;

    @NonNull
    public final TextView tvHorseRankOrderTip;

    @NonNull
    public final TextView tvHorseRankWinTip;

    @NonNull
    public final TextView tvHorseUserBetCoin;

    @NonNull
    public final TextView tvHorseUserGetCoin;

    @NonNull
    public final TextView tvTitleDt;

    @NonNull
    public final TextView tvTopDt;

    /**
     * With eight TextView parameters in a row, swapping two arguments in bind's constructor call
     * would still compile and put text into the wrong view. Keep the call's order aligned with
     * this list.
     */
    private ItemSelvoVexMyRecordBinding(@NonNull RelativeLayout rootView,
            @NonNull ConstraintLayout clItem, @NonNull ConstraintLayout clTitleBelowContent,
            @NonNull HorizontalScrollView horizontalScrollView, @NonNull RecyclerView horseBetRv,
            @NonNull WebImageProxyView ivHorse, @NonNull RLinearLayout rllTitle,
            @NonNull ConstraintLayout rllTitleBelow, @NonNull TextView tvHorseRankBetTip,
            @NonNull TextView tvHorseRankNameTip, @NonNull TextView tvHorseRankOrderTip,
            @NonNull TextView tvHorseRankWinTip, @NonNull TextView tvHorseUserBetCoin,
            @NonNull TextView tvHorseUserGetCoin, @NonNull TextView tvTitleDt,
            @NonNull TextView tvTopDt) {
        this.rootView = rootView;
        this.clItem = clItem;
        this.clTitleBelowContent = clTitleBelowContent;
        this.horizontalScrollView = horizontalScrollView;
        this.horseBetRv = horseBetRv;
        this.ivHorse = ivHorse;
        this.rllTitle = rllTitle;
        this.rllTitleBelow = rllTitleBelow;
        this.tvHorseRankBetTip = tvHorseRankBetTip;
        this.tvHorseRankNameTip = tvHorseRankNameTip;
        this.tvHorseRankOrderTip = tvHorseRankOrderTip;
        this.tvHorseRankWinTip = tvHorseRankWinTip;
        this.tvHorseUserBetCoin = tvHorseUserBetCoin;
        this.tvHorseUserGetCoin = tvHorseUserGetCoin;
        this.tvTitleDt = tvTitleDt;
        this.tvTopDt = tvTopDt;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelvoVexMyRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelvoVexMyRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The field set depends on this layout's ids and view classes, so bind succeeds only for
        // roots that carry all fifteen ids with matching types.
        View root = inflater.inflate(R.layout.item_horse_race_my_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSelvoVexMyRecordBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id for the error message
        int id;
        // For example, if tv_title_dt is missing, thirteen lookups succeed first. id then holds
        // R.id.tv_title_dt when the break skips the final tv_top_dt lookup and the constructor.
        missingId: {
            // Some ids here are snake_case while their fields are camelCase, such as cl_item for
            // clItem, so read each field's id from this method rather than from the field name.
            id = R.id.cl_item;
            ConstraintLayout clItem = ViewBindings.findChildViewById(rootView, id);
            if (clItem == null) {
                break missingId;
            }

            id = R.id.cl_title_below_content;
            ConstraintLayout clTitleBelowContent = ViewBindings.findChildViewById(rootView, id);
            if (clTitleBelowContent == null) {
                break missingId;
            }

            id = R.id.horizontalScrollView;
            HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
            if (horizontalScrollView == null) {
                break missingId;
            }

            id = R.id.horseBetRv;
            RecyclerView horseBetRv = ViewBindings.findChildViewById(rootView, id);
            if (horseBetRv == null) {
                break missingId;
            }

            id = R.id.iv_horse;
            WebImageProxyView ivHorse = ViewBindings.findChildViewById(rootView, id);
            if (ivHorse == null) {
                break missingId;
            }

            id = R.id.rll_title;
            RLinearLayout rllTitle = ViewBindings.findChildViewById(rootView, id);
            if (rllTitle == null) {
                break missingId;
            }

            id = R.id.rll_title_below;
            ConstraintLayout rllTitleBelow = ViewBindings.findChildViewById(rootView, id);
            if (rllTitleBelow == null) {
                break missingId;
            }

            id = R.id.tvHorseRankBetTip;
            TextView tvHorseRankBetTip = ViewBindings.findChildViewById(rootView, id);
            if (tvHorseRankBetTip == null) {
                break missingId;
            }

            id = R.id.tvHorseRankNameTip;
            TextView tvHorseRankNameTip = ViewBindings.findChildViewById(rootView, id);
            if (tvHorseRankNameTip == null) {
                break missingId;
            }

            id = R.id.tvHorseRankOrderTip;
            TextView tvHorseRankOrderTip = ViewBindings.findChildViewById(rootView, id);
            if (tvHorseRankOrderTip == null) {
                break missingId;
            }

            id = R.id.tvHorseRankWinTip;
            TextView tvHorseRankWinTip = ViewBindings.findChildViewById(rootView, id);
            if (tvHorseRankWinTip == null) {
                break missingId;
            }

            id = R.id.tv_horse_user_bet_coin;
            TextView tvHorseUserBetCoin = ViewBindings.findChildViewById(rootView, id);
            if (tvHorseUserBetCoin == null) {
                break missingId;
            }

            id = R.id.tv_horse_user_get_coin;
            TextView tvHorseUserGetCoin = ViewBindings.findChildViewById(rootView, id);
            if (tvHorseUserGetCoin == null) {
                break missingId;
            }

            id = R.id.tv_title_dt;
            TextView tvTitleDt = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleDt == null) {
                break missingId;
            }

            id = R.id.tv_top_dt;
            TextView tvTopDt = ViewBindings.findChildViewById(rootView, id);
            if (tvTopDt == null) {
                break missingId;
            }

            // The cast needs a RelativeLayout root. Another root type throws ClassCastException
            // only after all fifteen child lookups have passed.
            return new ItemSelvoVexMyRecordBinding((RelativeLayout) rootView, clItem,
                    clTitleBelowContent, horizontalScrollView, horseBetRv, ivHorse, rllTitle,
                    rllTitleBelow, tvHorseRankBetTip, tvHorseRankNameTip, tvHorseRankOrderTip,
                    tvHorseRankWinTip, tvHorseUserBetCoin, tvHorseUserGetCoin, tvTitleDt, tvTopDt);
        }
        // getResourceName converts the id that broke the block into its package:type/entry name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here rather than returning null means callers never check the binding itself
        // for null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
