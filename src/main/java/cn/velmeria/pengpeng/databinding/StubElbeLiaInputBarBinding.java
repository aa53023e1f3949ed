/*
 * Binds the input-bar layout stub_accompany_room_input_bar, whose root is an RConstraintLayout.
 * Its children are an EmojiEditText, a Button, three ImageViews, three TextViews, a RecyclerView,
 * a LinearLayout and a HorizontalScrollView, each exposed as a typed final field, and the root is
 * exposed under a second name. inflate builds the view tree and passes its root to bind. bind
 * looks up the eleven children in a fixed order and creates the binding only when all of them are
 * present; otherwise it throws with the first missing id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RConstraintLayout;

import common.widget.EmojiEditText;

public final class StubElbeLiaInputBarBinding implements ViewBinding {
    @NonNull
    private final RConstraintLayout rootView;

    @NonNull
    public final EmojiEditText elbeLiaInputBoxEditText;

    @NonNull
    public final ImageView elbeLiaInputDaodaoFace;

    @NonNull
    public final ImageView elbeLiaInputDaodaoImage;

    /**
     * This field is not found by id. bind fills it with the cast root, so it is the same view that
     * getRoot returns.
     */
    @NonNull
    public final RConstraintLayout elbeLiaInputRootLayout;

    @NonNull
    public final Button elbeLiaInputSendMsg;

    @NonNull
    public final TextView danmakuBroadcast;

    @NonNull
    public final TextView danmakuChat;

    @NonNull
    public final ImageView danmakuCrossRoomMatchClose;

    @NonNull
    public final RecyclerView danmakuCrossRoomMatchList;

    @NonNull
    public final LinearLayout danmakuCrossRoomMatchPanel;

    @NonNull
    public final TextView danmakuGame;

    @NonNull
    public final HorizontalScrollView danmakuTypeScrollContainer;

    private StubElbeLiaInputBarBinding(@NonNull RConstraintLayout rootView,
            @NonNull EmojiEditText elbeLiaInputBoxEditText,
            @NonNull ImageView elbeLiaInputDaodaoFace,
            @NonNull ImageView elbeLiaInputDaodaoImage,
            @NonNull RConstraintLayout elbeLiaInputRootLayout,
            @NonNull Button elbeLiaInputSendMsg, @NonNull TextView danmakuBroadcast,
            @NonNull TextView danmakuChat, @NonNull ImageView danmakuCrossRoomMatchClose,
            @NonNull RecyclerView danmakuCrossRoomMatchList,
            @NonNull LinearLayout danmakuCrossRoomMatchPanel, @NonNull TextView danmakuGame,
            @NonNull HorizontalScrollView danmakuTypeScrollContainer) {
        this.rootView = rootView;
        this.elbeLiaInputBoxEditText = elbeLiaInputBoxEditText;
        this.elbeLiaInputDaodaoFace = elbeLiaInputDaodaoFace;
        this.elbeLiaInputDaodaoImage = elbeLiaInputDaodaoImage;
        this.elbeLiaInputRootLayout = elbeLiaInputRootLayout;
        this.elbeLiaInputSendMsg = elbeLiaInputSendMsg;
        this.danmakuBroadcast = danmakuBroadcast;
        this.danmakuChat = danmakuChat;
        this.danmakuCrossRoomMatchClose = danmakuCrossRoomMatchClose;
        this.danmakuCrossRoomMatchList = danmakuCrossRoomMatchList;
        this.danmakuCrossRoomMatchPanel = danmakuCrossRoomMatchPanel;
        this.danmakuGame = danmakuGame;
        this.danmakuTypeScrollContainer = danmakuTypeScrollContainer;
    }

    @Override
    @NonNull
    public RConstraintLayout getRoot() {
        // This is the same object as elbeLiaInputRootLayout, since bind passes the root for
        // both.
        return rootView;
    }

    @NonNull
    public static StubElbeLiaInputBarBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is not attached, and layout params written on the root in the
        // layout file are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StubElbeLiaInputBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout resource name differs from this class's name. The parent only supplies layout
        // params, and attaching by hand keeps the returned view as the layout root. A true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.stub_accompany_room_input_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StubElbeLiaInputBarBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // Fields named elbeLia are filled from ids prefixed accompany_room, so a field name
            // and its id differ. When editing the layout, search by the id. Each lookup writes id
            // first, so a break leaves the failed id in it.
            id = R.id.accompany_room_input_box_edit_text;
            EmojiEditText elbeLiaInputBoxEditText = ViewBindings.findChildViewById(rootView, id);
            if (elbeLiaInputBoxEditText == null) {
                break missingId;
            }

            id = R.id.accompany_room_input_daodao_face;
            ImageView elbeLiaInputDaodaoFace = ViewBindings.findChildViewById(rootView, id);
            if (elbeLiaInputDaodaoFace == null) {
                break missingId;
            }

            id = R.id.accompany_room_input_daodao_image;
            ImageView elbeLiaInputDaodaoImage = ViewBindings.findChildViewById(rootView, id);
            if (elbeLiaInputDaodaoImage == null) {
                break missingId;
            }

            // The root needs no lookup, so id is not changed here. A root of any other type throws
            // ClassCastException at this cast, before the send button is searched.
            RConstraintLayout elbeLiaInputRootLayout = (RConstraintLayout) rootView;

            id = R.id.accompany_room_input_send_msg;
            Button elbeLiaInputSendMsg = ViewBindings.findChildViewById(rootView, id);
            if (elbeLiaInputSendMsg == null) {
                break missingId;
            }

            // This id and the next one, along with danmakuGame, are camel case like their fields,
            // unlike the snake_case ids around them.
            id = R.id.danmakuBroadcast;
            TextView danmakuBroadcast = ViewBindings.findChildViewById(rootView, id);
            if (danmakuBroadcast == null) {
                break missingId;
            }

            id = R.id.danmakuChat;
            TextView danmakuChat = ViewBindings.findChildViewById(rootView, id);
            if (danmakuChat == null) {
                break missingId;
            }

            id = R.id.danmaku_cross_room_match_close;
            ImageView danmakuCrossRoomMatchClose = ViewBindings.findChildViewById(rootView, id);
            if (danmakuCrossRoomMatchClose == null) {
                break missingId;
            }

            // The list is found by id only. This binding sets no adapter or layout manager on it.
            id = R.id.danmaku_cross_room_match_list;
            RecyclerView danmakuCrossRoomMatchList = ViewBindings.findChildViewById(rootView, id);
            if (danmakuCrossRoomMatchList == null) {
                break missingId;
            }

            id = R.id.danmaku_cross_room_match_panel;
            LinearLayout danmakuCrossRoomMatchPanel = ViewBindings.findChildViewById(rootView, id);
            if (danmakuCrossRoomMatchPanel == null) {
                break missingId;
            }

            // The order of lookups decides which id is reported when several views are missing.
            // Only the earliest missing view is named.
            id = R.id.danmakuGame;
            TextView danmakuGame = ViewBindings.findChildViewById(rootView, id);
            if (danmakuGame == null) {
                break missingId;
            }

            id = R.id.danmaku_type_scroll_container;
            HorizontalScrollView danmakuTypeScrollContainer = ViewBindings.findChildViewById(rootView, id);
            if (danmakuTypeScrollContainer == null) {
                break missingId;
            }

            // rootView is passed twice, as the binding's root and as elbeLiaInputRootLayout.
            return new StubElbeLiaInputBarBinding(elbeLiaInputRootLayout, elbeLiaInputBoxEditText, elbeLiaInputDaodaoFace, elbeLiaInputDaodaoImage, elbeLiaInputRootLayout, elbeLiaInputSendMsg, danmakuBroadcast, danmakuChat, danmakuCrossRoomMatchClose, danmakuCrossRoomMatchList, danmakuCrossRoomMatchPanel, danmakuGame, danmakuTypeScrollContainer);
        }
        // For example, if danmaku_cross_room_match_list is absent, id still holds that id, and the
        // message ends with its full resource name. Views after it in the order are never
        // searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
