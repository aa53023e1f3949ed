/*
 * Gives typed access to the views of the view_moment_record_player layout, whose root is a
 * LinearLayout. Every inflate path ends in bind. bind collects six children by id plus the root
 * and passes them to the private constructor, throwing if any lookup comes back empty. One field,
 * momentRecordPlayRoot, is not looked up at all but is the root itself.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;

public final class ViewMomentRecordPlayerBinding implements ViewBinding {
    /**
     * The same object as momentRecordPlayRoot; getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CircleWebImageProxyView momentRecordPlayAvatar;

    @NonNull
    public final ImageView momentRecordPlayBtnPause;

    @NonNull
    public final ImageView momentRecordPlayBtnStart;

    /**
     * Holds the root view, so it equals getRoot() rather than being a child.
     */
    @NonNull
    public final LinearLayout momentRecordPlayRoot;

    @NonNull
    public final SeekBar momentRecordPlaySeekBar;

    @NonNull
    public final TextView momentRecordPlayTime;

    @NonNull
    public final TextView momentRecordPlayUserName;

    /**
     * Private; bind is the only caller, and it calls this only once all six lookups have found a
     * view.
     */
    private ViewMomentRecordPlayerBinding(@NonNull LinearLayout rootView,
            @NonNull CircleWebImageProxyView momentRecordPlayAvatar,
            @NonNull ImageView momentRecordPlayBtnPause,
            @NonNull ImageView momentRecordPlayBtnStart, @NonNull LinearLayout momentRecordPlayRoot,
            @NonNull SeekBar momentRecordPlaySeekBar, @NonNull TextView momentRecordPlayTime,
            @NonNull TextView momentRecordPlayUserName) {
        this.rootView = rootView;
        this.momentRecordPlayAvatar = momentRecordPlayAvatar;
        this.momentRecordPlayBtnPause = momentRecordPlayBtnPause;
        this.momentRecordPlayBtnStart = momentRecordPlayBtnStart;
        this.momentRecordPlayRoot = momentRecordPlayRoot;
        this.momentRecordPlaySeekBar = momentRecordPlaySeekBar;
        this.momentRecordPlayTime = momentRecordPlayTime;
        this.momentRecordPlayUserName = momentRecordPlayUserName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMomentRecordPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no layout params from a container and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewMomentRecordPlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the layout root, not the parent, and bind
        // needs that root. When attaching is wanted, addView does it afterwards.
        View root = inflater.inflate(R.layout.view_moment_record_player, parent, false);
        if (attachToParent) {
            // A non-null parent is required when attachToParent is true, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewMomentRecordPlayerBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which names it in the error.
        int id;
        // On a miss, id keeps the failing id and control jumps past the return to the throw below.
        // Earlier views in the order are checked first, so the first missing one is named.
        missingId: {
            id = R.id.moment_record_play_avatar;
            CircleWebImageProxyView momentRecordPlayAvatar = ViewBindings.findChildViewById(rootView, id);
            if (momentRecordPlayAvatar == null) {
                break missingId;
            }

            id = R.id.moment_record_play_btn_pause;
            ImageView momentRecordPlayBtnPause = ViewBindings.findChildViewById(rootView, id);
            if (momentRecordPlayBtnPause == null) {
                break missingId;
            }

            id = R.id.moment_record_play_btn_start;
            ImageView momentRecordPlayBtnStart = ViewBindings.findChildViewById(rootView, id);
            if (momentRecordPlayBtnStart == null) {
                break missingId;
            }

            // The play root is the root view itself, so it is cast, not looked up. A root that is
            // not a LinearLayout throws ClassCastException here, after the first three lookups
            // have already run.
            LinearLayout momentRecordPlayRoot = (LinearLayout) rootView;

            id = R.id.moment_record_play_seek_bar;
            SeekBar momentRecordPlaySeekBar = ViewBindings.findChildViewById(rootView, id);
            if (momentRecordPlaySeekBar == null) {
                break missingId;
            }

            id = R.id.moment_record_play_time;
            TextView momentRecordPlayTime = ViewBindings.findChildViewById(rootView, id);
            if (momentRecordPlayTime == null) {
                break missingId;
            }

            id = R.id.moment_record_play_user_name;
            TextView momentRecordPlayUserName = ViewBindings.findChildViewById(rootView, id);
            if (momentRecordPlayUserName == null) {
                break missingId;
            }

            return new ViewMomentRecordPlayerBinding((LinearLayout) rootView, momentRecordPlayAvatar,
                    momentRecordPlayBtnPause, momentRecordPlayBtnStart, momentRecordPlayRoot,
                    momentRecordPlaySeekBar, momentRecordPlayTime, momentRecordPlayUserName);
        }
        // getResourceName maps the int id to its full resource name for the message, e.g. the seek
        // bar's id if moment_record_play_seek_bar was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
