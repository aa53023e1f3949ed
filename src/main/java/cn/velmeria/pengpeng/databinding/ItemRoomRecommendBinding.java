/*
 * Wraps the item_room_recommend layout, a LinearLayout root with ten required TextView children,
 * in a holder that exposes each child as a final field. inflate creates the views from the layout
 * resource without attaching, optionally adds the root to a parent, and then calls bind. bind can
 * also be called on a root inflated elsewhere. bind resolves the ten IDs one after another and
 * throws a NullPointerException naming the first one it cannot find, so a returned binding never
 * has a null field. getRoot returns the root view given to bind.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ItemRoomRecommendBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvAvg;

    @NonNull
    public final TextView tvAvgValue;

    @NonNull
    public final TextView tvCost;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final TextView tvDurationValue;

    @NonNull
    public final TextView tvMax;

    @NonNull
    public final TextView tvMaxValue;

    @NonNull
    public final TextView tvPlaceholder;

    @NonNull
    public final TextView tvStartTime;

    @NonNull
    public final TextView tvStartTimeValue;

    /**
     * Private so that only bind, after checking all ten views, creates instances. Every parameter
     * is a TextView, so the argument order must match the fields assigned below: a swap would
     * compile but wire the wrong views.
     */
    private ItemRoomRecommendBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView tvAvg,
            @NonNull TextView tvAvgValue,
            @NonNull TextView tvCost,
            @NonNull TextView tvDuration,
            @NonNull TextView tvDurationValue,
            @NonNull TextView tvMax,
            @NonNull TextView tvMaxValue,
            @NonNull TextView tvPlaceholder,
            @NonNull TextView tvStartTime,
            @NonNull TextView tvStartTimeValue
    ) {
        this.rootView = rootView;
        this.tvAvg = tvAvg;
        this.tvAvgValue = tvAvgValue;
        this.tvCost = tvCost;
        this.tvDuration = tvDuration;
        this.tvDurationValue = tvDurationValue;
        this.tvMax = tvMax;
        this.tvMaxValue = tvMaxValue;
        this.tvPlaceholder = tvPlaceholder;
        this.tvStartTime = tvStartTime;
        this.tvStartTimeValue = tvStartTimeValue;
    }

    @NonNull
    public static ItemRoomRecommendBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup and left unchanged on a miss, so the failure path
        // after the nested checks reads the ID of the first absent view.
        int id = R.id.tvAvg;

        // Each nested block runs only if the enclosing lookup found its view. A single miss skips
        // all later lookups and falls through to the throw.
        TextView tvAvg = ViewBindings.findChildViewById(rootView, id);
        if (tvAvg != null) {

            id = R.id.tvAvgValue;

            TextView tvAvgValue = ViewBindings.findChildViewById(rootView, id);
            if (tvAvgValue != null) {

                id = R.id.tvCost;

                TextView tvCost = ViewBindings.findChildViewById(rootView, id);
                if (tvCost != null) {

                    id = R.id.tvDuration;

                    TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
                    if (tvDuration != null) {

                        id = R.id.tvDurationValue;

                        TextView tvDurationValue = ViewBindings.findChildViewById(rootView, id);
                        if (tvDurationValue != null) {

                            id = R.id.tvMax;

                            TextView tvMax = ViewBindings.findChildViewById(rootView, id);
                            if (tvMax != null) {

                                id = R.id.tvMaxValue;

                                TextView tvMaxValue = ViewBindings.findChildViewById(rootView, id);
                                if (tvMaxValue != null) {

                                    id = R.id.tvPlaceholder;

                                    TextView tvPlaceholder = ViewBindings.findChildViewById(rootView, id);
                                    // Worked case: if tvAvg through tvMaxValue all exist but
                                    // tvPlaceholder does not, id equals R.id.tvPlaceholder here.
                                    // The thrown message names that ID, even if tvStartTime is
                                    // also missing.
                                    if (tvPlaceholder != null) {

                                        id = R.id.tvStartTime;

                                        TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
                                        if (tvStartTime != null) {

                                            id = R.id.tvStartTimeValue;

                                            TextView tvStartTimeValue = ViewBindings.findChildViewById(rootView, id);
                                            if (tvStartTimeValue != null) {

                                                // Reached only after all ten lookups succeed. The
                                                // cast requires the root to be a LinearLayout and
                                                // otherwise throws ClassCastException.
                                                return new ItemRoomRecommendBinding((LinearLayout) rootView, tvAvg, tvAvgValue, tvCost, tvDuration, tvDurationValue, tvMax, tvMaxValue, tvPlaceholder, tvStartTime, tvStartTimeValue);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName gives the full package:type/entry name of the missing ID, so the message
        // points at the exact view in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemRoomRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRoomRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater create layout params that suit it, while attachToRoot
        // stays false so the returned view is the layout root that bind expects.
        View rootView = inflater.inflate(R.layout.item_room_recommend, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(rootView);
        }

        return ItemRoomRecommendBinding.bind(rootView);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
