/*
 * Gives typed access to a voice-panel layout whose root is a RelativeLayout holding a title text
 * view and a grid view. The inflate methods build the view tree and pass it to bind. bind looks up
 * each child by resource id and fails with the name of the first id it cannot find.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.DrawableCenterTextView;
import cn.velmeria.pengpeng.R;

import common.widget.WrapHeightGridView;

public final class ViewRoomOwnerVoiceBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final DrawableCenterTextView title;

    @NonNull
    public final WrapHeightGridView voiceGridview;

    /**
     * bind passes the same object for both root parameters; getRoot returns the first.
     */
    private ViewRoomOwnerVoiceBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rootLayout,
                               @NonNull DrawableCenterTextView title, @NonNull WrapHeightGridView voiceGridview) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.title = title;
        this.voiceGridview = voiceGridview;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRoomOwnerVoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRoomOwnerVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so attaching stays under this method's control. When
        // attachToParent is true, the root is added afterwards, which needs a non-null parent.
        View root = inflater.inflate(R.layout.view_room_owner_voice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewRoomOwnerVoiceBinding bind(@NonNull View rootView) {
        // The root view itself is the root layout.
        RelativeLayout rootLayout = (RelativeLayout) rootView;
        // id always holds the last id tried, so a break out of the labelled block reports that
        // view. title is checked first, so if both children are absent the message names title.
        int id;
        missingId:
        {
            id = R.id.title;
            DrawableCenterTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.voice_gridview;
            WrapHeightGridView voiceGridview = ViewBindings.findChildViewById(rootView, id);
            if (voiceGridview == null) {
                break missingId;
            }

            return new ViewRoomOwnerVoiceBinding(rootLayout, rootLayout, title, voiceGridview);
        }
        // getResourceName turns the numeric id into its full resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
