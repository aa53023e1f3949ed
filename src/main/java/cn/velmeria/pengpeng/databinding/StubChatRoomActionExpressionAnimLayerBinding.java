/*
 * Gives typed access to a layout whose root view is itself a RoomActionExpressionAnimLayer. Both
 * inflate overloads end in bind, and bind can also wrap a view inflated elsewhere. The root is
 * stored in two final fields, so getRoot and chatRoomActionExpressionAnimLayer return the same
 * view.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import chatroom.core.widget.RoomActionExpressionAnimLayer;

import cn.velmeria.pengpeng.R;

public final class StubChatRoomActionExpressionAnimLayerBinding implements ViewBinding {
    @NonNull
    private final RoomActionExpressionAnimLayer rootView;

    @NonNull
    public final RoomActionExpressionAnimLayer chatRoomActionExpressionAnimLayer;

    private StubChatRoomActionExpressionAnimLayerBinding(
            @NonNull RoomActionExpressionAnimLayer rootView,
            @NonNull RoomActionExpressionAnimLayer chatRoomActionExpressionAnimLayer) {
        this.rootView = rootView;
        this.chatRoomActionExpressionAnimLayer = chatRoomActionExpressionAnimLayer;
    }

    @Override
    @NonNull
    public RoomActionExpressionAnimLayer getRoot() {
        return rootView;
    }

    @NonNull
    public static StubChatRoomActionExpressionAnimLayerBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StubChatRoomActionExpressionAnimLayerBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. Attaching by hand keeps the returned view as the
        // layout root, because inflating with attach set to true would return the parent. A true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.stub_chat_room_action_expression_anim_layer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StubChatRoomActionExpressionAnimLayerBinding bind(@NonNull View rootView) {
        // The @NonNull annotation is not enforced at run time, and casting null succeeds, so this
        // test is what stops a binding with null fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type throws ClassCastException here.
        RoomActionExpressionAnimLayer chatRoomActionExpressionAnimLayer = (RoomActionExpressionAnimLayer) rootView;

        return new StubChatRoomActionExpressionAnimLayerBinding(chatRoomActionExpressionAnimLayer, chatRoomActionExpressionAnimLayer);
    }
}
