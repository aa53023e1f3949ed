/*
 * Binds a RelativeLayout layout whose children are a MusicCommentSmallView, an ImageView, a
 * CircleWebImageProxyView and a LinearLayout, and exposes each as a typed field. The root is
 * exposed twice, through getRoot and as chatRoomMusicPlayMinLayout. inflate builds the view tree
 * and passes its root to bind. bind creates the binding only if all four children are found by id,
 * and otherwise throws with the first missing id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import chatroom.zenlario.widget.MusicCommentSmallView;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;

public final class StubChatGameRoomMusicPlayMinLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MusicCommentSmallView MCVMusicComment;

    @NonNull
    public final ImageView chatRoomMusicMemberAddIcon;

    @NonNull
    public final CircleWebImageProxyView chatRoomMusicPlayMinIcon;

    /**
     * This is the same object as rootView. bind casts the root once for this field and again for
     * the constructor's first argument.
     */
    @NonNull
    public final RelativeLayout chatRoomMusicPlayMinLayout;

    @NonNull
    public final LinearLayout ll;

    private StubChatGameRoomMusicPlayMinLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull MusicCommentSmallView MCVMusicComment,
            @NonNull ImageView chatRoomMusicMemberAddIcon,
            @NonNull CircleWebImageProxyView chatRoomMusicPlayMinIcon,
            @NonNull RelativeLayout chatRoomMusicPlayMinLayout, @NonNull LinearLayout ll) {
        this.rootView = rootView;
        this.MCVMusicComment = MCVMusicComment;
        this.chatRoomMusicMemberAddIcon = chatRoomMusicMemberAddIcon;
        this.chatRoomMusicPlayMinIcon = chatRoomMusicPlayMinIcon;
        this.chatRoomMusicPlayMinLayout = chatRoomMusicPlayMinLayout;
        this.ll = ll;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StubChatGameRoomMusicPlayMinLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StubChatGameRoomMusicPlayMinLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. Attaching by hand keeps the returned view as the
        // layout root. A true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.stub_chat_game_room_music_play_min_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StubChatGameRoomMusicPlayMinLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // This id keeps the field's upper-case spelling. The next two ids are snake_case forms
            // of their field names.
            id = R.id.MCVMusicComment;
            MusicCommentSmallView MCVMusicComment = ViewBindings.findChildViewById(rootView, id);
            if (MCVMusicComment == null) {
                break missingId;
            }

            id = R.id.chat_room_music_member_add_icon;
            ImageView chatRoomMusicMemberAddIcon = ViewBindings.findChildViewById(rootView, id);
            if (chatRoomMusicMemberAddIcon == null) {
                break missingId;
            }

            id = R.id.chat_room_music_play_min_icon;
            CircleWebImageProxyView chatRoomMusicPlayMinIcon = ViewBindings.findChildViewById(rootView, id);
            if (chatRoomMusicPlayMinIcon == null) {
                break missingId;
            }

            // The root needs no lookup, so id is not changed here. A root that is not a
            // RelativeLayout throws ClassCastException at this cast, before ll is searched.
            RelativeLayout chatRoomMusicPlayMinLayout = (RelativeLayout) rootView;

            id = R.id.ll;
            LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
            if (ll == null) {
                break missingId;
            }

            // This line runs only after all four child lookups succeed.
            return new StubChatGameRoomMusicPlayMinLayoutBinding((RelativeLayout) rootView, MCVMusicComment, chatRoomMusicMemberAddIcon, chatRoomMusicPlayMinIcon, chatRoomMusicPlayMinLayout, ll);
        }
        // For example, if ll is missing, id still holds R.id.ll, so the message names that id's
        // resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
