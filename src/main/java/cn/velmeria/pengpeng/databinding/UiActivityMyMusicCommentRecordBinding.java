/*
 * Binds the ui_activity_my_music_comment_record layout, whose only required child is a
 * MusicCommentRecycleView, to a typed field. Both inflate overloads inflate that layout and hand
 * the root to bind, which can also be called directly on a root inflated elsewhere. bind either
 * returns a binding that holds the root and the list, or throws when the list is absent.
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

import chatroom.music.widget.MusicCommentRecycleView;

import cn.velmeria.pengpeng.R;

public final class UiActivityMyMusicCommentRecordBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MusicCommentRecycleView rcvMusicCommentRecordList;

    private UiActivityMyMusicCommentRecordBinding(@NonNull LinearLayout rootView,
                                                  @NonNull MusicCommentRecycleView rcvMusicCommentRecordList) {
        this.rootView = rootView;
        this.rcvMusicCommentRecordList = rcvMusicCommentRecordList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UiActivityMyMusicCommentRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UiActivityMyMusicCommentRecordBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attaching happens below and only when asked,
        // which then needs a non-null parent.
        View root = inflater.inflate(R.layout.ui_activity_my_music_comment_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UiActivityMyMusicCommentRecordBinding bind(@NonNull View rootView) {
        // Leaves the block if the view is missing; id then holds that view's ID.
        int id;
        missingId: {
            id = R.id.rcv_music_comment_record_list;
            MusicCommentRecycleView rcvMusicCommentRecordList = ViewBindings.findChildViewById(rootView, id);
            if (rcvMusicCommentRecordList == null) {
                break missingId;
            }

            // Requires the root to be a LinearLayout; any other root type throws a
            // ClassCastException at this cast.
            return new UiActivityMyMusicCommentRecordBinding((LinearLayout) rootView,
                    rcvMusicCommentRecordList);
        }
        // Only one ID is checked, so a failure here always names rcv_music_comment_record_list.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
