/*
 * Holds direct references to the five child views of the item_publish_expect_record layout, whose
 * root is a ConstraintLayout, so callers reach them as fields instead of looking them up each
 * time. Both inflate overloads create the layout and hand its root to bind. bind resolves every
 * child by id in a fixed order and stops with a NullPointerException that names the first id it
 * cannot find. Instances come only from bind, because the private constructor just stores views
 * that are already resolved.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.velmeria.pengpeng.R;

import common.widget.CircleProgressBar;

public final class ItemPublishExpectRecordBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView expectContent;

    @NonNull
    public final ImageView redHeartImage;

    @NonNull
    public final CircleProgressBar timeProgress;

    @NonNull
    public final TextView timeRecord;

    @NonNull
    public final RecyclerView watchMeRecyclerView;

    private ItemPublishExpectRecordBinding(@NonNull ConstraintLayout rootView, @NonNull TextView expectContent,
            @NonNull ImageView redHeartImage, @NonNull CircleProgressBar timeProgress, @NonNull TextView timeRecord,
            @NonNull RecyclerView watchMeRecyclerView) {
        this.rootView = rootView;
        this.expectContent = expectContent;
        this.redHeartImage = redHeartImage;
        this.timeProgress = timeProgress;
        this.timeRecord = timeRecord;
        this.watchMeRecyclerView = watchMeRecyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPublishExpectRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is returned
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPublishExpectRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached, and parent only supplies the container for the
        // root's layout params. Attaching is done separately below, so bind sees the same root
        // either way.
        View root = inflater.inflate(R.layout.item_publish_expect_record, parent, false);
        // Passing true with a null parent throws a NullPointerException on addView, so attaching
        // needs a real parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPublishExpectRecordBinding bind(@NonNull View rootView) {
        // id always holds the last id tried, so after a break it identifies the view that was not
        // found.
        int id;
        missingId: {
            id = R.id.expectContent;
            TextView expectContent = rootView.findViewById(id);
            if (expectContent == null) {
                break missingId;
            }

            id = R.id.redHeartImage;
            ImageView redHeartImage = rootView.findViewById(id);
            if (redHeartImage == null) {
                break missingId;
            }

            id = R.id.timeProgress;
            CircleProgressBar timeProgress = rootView.findViewById(id);
            if (timeProgress == null) {
                break missingId;
            }

            id = R.id.timeRecord;
            TextView timeRecord = rootView.findViewById(id);
            if (timeRecord == null) {
                break missingId;
            }

            id = R.id.watchMeRecyclerView;
            RecyclerView watchMeRecyclerView = rootView.findViewById(id);
            if (watchMeRecyclerView == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout. A layout whose root is some other type fails
            // here with ClassCastException, after all the child lookups have succeeded.
            return new ItemPublishExpectRecordBinding((ConstraintLayout) rootView, expectContent, redHeartImage,
                    timeProgress, timeRecord, watchMeRecyclerView);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/name form, so a missing expectContent gives a message ending in
        // id/expectContent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
