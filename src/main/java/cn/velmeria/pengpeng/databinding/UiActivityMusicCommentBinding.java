/*
 * Binds the views of the ui_activity_music_comment layout to typed fields, so callers reach them
 * without repeated lookups. Callers either use one of the inflate overloads, which both end in
 * bind, or pass an already inflated root straight to bind. bind looks up six child views in a
 * fixed order and builds the object only when every one is found; otherwise it throws, naming the
 * first missing ID. The fields are set once in the private constructor and never reassigned.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import chatroom.music.widget.MusicCommentRecycleView;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RView;

public final class UiActivityMusicCommentBinding implements ViewBinding {
    /**
     * Root of the inflated layout, exposed only through getRoot; bind requires it to be a
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RView ivMusicCommentShareToMoment;

    @NonNull
    public final EditText musicCommentEditText;

    @NonNull
    public final ImageView musicCommentRefer;

    @NonNull
    public final FrameLayout musicCommentSendRoot;

    @NonNull
    public final ImageView musicSendBtn;

    @NonNull
    public final MusicCommentRecycleView rcvMusicCommentList;

    private UiActivityMusicCommentBinding(@NonNull LinearLayout rootView,
                                          @NonNull RView ivMusicCommentShareToMoment, @NonNull EditText musicCommentEditText,
                                          @NonNull ImageView musicCommentRefer, @NonNull FrameLayout musicCommentSendRoot,
                                          @NonNull ImageView musicSendBtn,
                                          @NonNull MusicCommentRecycleView rcvMusicCommentList) {
        this.rootView = rootView;
        this.ivMusicCommentShareToMoment = ivMusicCommentShareToMoment;
        this.musicCommentEditText = musicCommentEditText;
        this.musicCommentRefer = musicCommentRefer;
        this.musicCommentSendRoot = musicCommentSendRoot;
        this.musicSendBtn = musicSendBtn;
        this.rcvMusicCommentList = rcvMusicCommentList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UiActivityMusicCommentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UiActivityMusicCommentBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root;
        // attaching is left to the next step, so false is always given here.
        View root = inflater.inflate(R.layout.ui_activity_music_comment, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is then called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UiActivityMusicCommentBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then holds that view's ID.
        int id;
        missingId: {
            id = R.id.iv_music_comment_share_to_moment;
            RView ivMusicCommentShareToMoment = ViewBindings.findChildViewById(rootView, id);
            if (ivMusicCommentShareToMoment == null) {
                break missingId;
            }

            id = R.id.music_comment_edit_text;
            EditText musicCommentEditText = ViewBindings.findChildViewById(rootView, id);
            if (musicCommentEditText == null) {
                break missingId;
            }

            id = R.id.music_comment_refer;
            ImageView musicCommentRefer = ViewBindings.findChildViewById(rootView, id);
            if (musicCommentRefer == null) {
                break missingId;
            }

            id = R.id.music_comment_send_root;
            FrameLayout musicCommentSendRoot = ViewBindings.findChildViewById(rootView, id);
            if (musicCommentSendRoot == null) {
                break missingId;
            }

            id = R.id.music_send_btn;
            ImageView musicSendBtn = ViewBindings.findChildViewById(rootView, id);
            if (musicSendBtn == null) {
                break missingId;
            }

            id = R.id.rcv_music_comment_list;
            MusicCommentRecycleView rcvMusicCommentList = ViewBindings.findChildViewById(rootView, id);
            if (rcvMusicCommentList == null) {
                break missingId;
            }

            // The cast needs the root to be a LinearLayout; any other view type fails here with a
            // ClassCastException, even when all six children exist.
            return new UiActivityMusicCommentBinding((LinearLayout) rootView, ivMusicCommentShareToMoment,
                    musicCommentEditText, musicCommentRefer, musicCommentSendRoot, musicSendBtn,
                    rcvMusicCommentList);
        }
        // Turns the numeric ID into its full resource name, so a missing send button is reported
        // as music_send_btn rather than as a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
