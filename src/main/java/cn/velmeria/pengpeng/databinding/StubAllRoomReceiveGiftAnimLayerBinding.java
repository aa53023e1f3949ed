/*
 * Gives typed access to a layout whose root view is itself an AllRoomReceiveGiftView. Both inflate
 * overloads end in bind, and bind can also wrap a view inflated elsewhere. The two final fields
 * refer to the same view.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import chatroom.core.widget.AllRoomReceiveGiftView;

import cn.velmeria.pengpeng.R;

public final class StubAllRoomReceiveGiftAnimLayerBinding implements ViewBinding {
    @NonNull
    private final AllRoomReceiveGiftView rootView;

    @NonNull
    public final AllRoomReceiveGiftView allRoomReceiveGiftAnimLayer;

    private StubAllRoomReceiveGiftAnimLayerBinding(@NonNull AllRoomReceiveGiftView rootView,
            @NonNull AllRoomReceiveGiftView allRoomReceiveGiftAnimLayer) {
        this.rootView = rootView;
        this.allRoomReceiveGiftAnimLayer = allRoomReceiveGiftAnimLayer;
    }

    @Override
    @NonNull
    public AllRoomReceiveGiftView getRoot() {
        return rootView;
    }

    @NonNull
    public static StubAllRoomReceiveGiftAnimLayerBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StubAllRoomReceiveGiftAnimLayerBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. Adding the root afterwards keeps the return
        // value as the layout root rather than the parent. A true attachToParent needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.stub_all_room_receive_gift_anim_layer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StubAllRoomReceiveGiftAnimLayerBinding bind(@NonNull View rootView) {
        // The annotation is not enforced at run time and a null cast succeeds, so without this
        // test a binding with null fields would be built.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // If the root is any other view type, this cast throws ClassCastException.
        AllRoomReceiveGiftView allRoomReceiveGiftAnimLayer = (AllRoomReceiveGiftView) rootView;

        return new StubAllRoomReceiveGiftAnimLayerBinding(allRoomReceiveGiftAnimLayer, allRoomReceiveGiftAnimLayer);
    }
}
