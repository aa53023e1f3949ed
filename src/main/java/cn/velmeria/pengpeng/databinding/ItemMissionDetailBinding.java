/*
 * Gives typed access to three TextViews of the item_mission_detail layout, gold_value,
 * mission_name and mission_start_time, under a LinearLayout root. The inflate overloads both reach
 * bind. bind looks the ids up in that order and either builds the immutable holder or throws for
 * the first id not found.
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

public final class ItemMissionDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView goldValue;

    @NonNull
    public final TextView missionName;

    @NonNull
    public final TextView missionStartTime;

    private ItemMissionDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView goldValue,
            @NonNull TextView missionName, @NonNull TextView missionStartTime) {
        this.rootView = rootView;
        this.goldValue = goldValue;
        this.missionName = missionName;
        this.missionStartTime = missionStartTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMissionDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent: the root comes back detached and without layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMissionDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the layout params during inflation. The addView below attaches
        // the item, and it needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_mission_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMissionDetailBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that could not be found.
        int id;
        missingId: {
            // If gold_value is missing, the block is left at once. The later ids are never looked
            // up, and gold_value is the one named.
            id = R.id.gold_value;
            TextView goldValue = ViewBindings.findChildViewById(rootView, id);
            if (goldValue == null) {
                break missingId;
            }

            id = R.id.mission_name;
            TextView missionName = ViewBindings.findChildViewById(rootView, id);
            if (missionName == null) {
                break missingId;
            }

            id = R.id.mission_start_time;
            TextView missionStartTime = ViewBindings.findChildViewById(rootView, id);
            if (missionStartTime == null) {
                break missingId;
            }

            // Built only when all three TextViews were found. The cast requires a LinearLayout
            // root.
            return new ItemMissionDetailBinding((LinearLayout) rootView, goldValue, missionName,
                    missionStartTime);
        }
        // id holds the failed lookup. For example, a missing mission_start_time gives a message
        // ending in the package:id/mission_start_time resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
