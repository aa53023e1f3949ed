/*
 * Holds typed references to the views of the room card publish layout: a publish button, a text
 * input and two text views. Callers either inflate the layout through one of the inflate
 * overloads, which both end in bind, or pass an already inflated root to bind directly. bind looks
 * up each required child by id and fails on the first one absent. Only when all four are found
 * does it build the instance, whose fields never change afterwards.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class LayoutRoomCardPublishBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnPublish;

    @NonNull
    public final EditText etInputContent;

    @NonNull
    public final TextView tvLeftNumOfTimes;

    @NonNull
    public final AppCompatTextView tvTextNumLimit;

    private LayoutRoomCardPublishBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnPublish,
                                         @NonNull EditText etInputContent, @NonNull TextView tvLeftNumOfTimes,
                                         @NonNull AppCompatTextView tvTextNumLimit) {
        this.rootView = rootView;
        this.btnPublish = btnPublish;
        this.etInputContent = etInputContent;
        this.tvLeftNumOfTimes = tvLeftNumOfTimes;
        this.tvTextNumLimit = tvTextNumLimit;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutRoomCardPublishBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere; the caller must add getRoot() to a view tree itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRoomCardPublishBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is forced to false, so LayoutInflater uses parent only to build the root's
        // layout params. When attachToParent is true, the next lines add the root explicitly, and
        // parent must then be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.layout_room_card_publish, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRoomCardPublishBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the one that could not be found.
        int id;
        // Each step sets id before searching, so a break leaves id pointing at the first view that
        // was not found, and views after it are never searched. Views are matched among the
        // children of rootView.
        missingId: {
            id = R.id.btnPublish;
            Button btnPublish = ViewBindings.findChildViewById(rootView, id);
            if (btnPublish == null) {
                break missingId;
            }

            id = R.id.etInputContent;
            EditText etInputContent = ViewBindings.findChildViewById(rootView, id);
            if (etInputContent == null) {
                break missingId;
            }

            id = R.id.tvLeftNumOfTimes;
            TextView tvLeftNumOfTimes = ViewBindings.findChildViewById(rootView, id);
            if (tvLeftNumOfTimes == null) {
                break missingId;
            }

            id = R.id.tvTextNumLimit;
            AppCompatTextView tvTextNumLimit = ViewBindings.findChildViewById(rootView, id);
            if (tvTextNumLimit == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so binding a root of another type throws
            // ClassCastException even when every child is present.
            return new LayoutRoomCardPublishBinding((ConstraintLayout) rootView, btnPublish, etInputContent,
                    tvLeftNumOfTimes, tvTextNumLimit);
        }
        // getResourceName turns the stored id into its full name, so a missing etInputContent
        // gives a message ending in ':id/etInputContent'.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
