/*
 * Gives typed access to a layout whose root view is itself an AllRoomMonsterBoxView. Both inflate
 * overloads end in bind, and bind can also wrap a view inflated elsewhere. The binding only holds
 * two final references, and they point at the same view.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import chatroom.monster.widget.AllRoomMonsterBoxView;

import cn.velmeria.pengpeng.R;

public final class StubAllRoomMonsterOpenBoxAnimLayerBinding implements ViewBinding {
    @NonNull
    private final AllRoomMonsterBoxView rootView;

    @NonNull
    public final AllRoomMonsterBoxView allRoomMonsterOpenBoxAnimLayer;

    private StubAllRoomMonsterOpenBoxAnimLayerBinding(@NonNull AllRoomMonsterBoxView rootView,
            @NonNull AllRoomMonsterBoxView allRoomMonsterOpenBoxAnimLayer) {
        this.rootView = rootView;
        this.allRoomMonsterOpenBoxAnimLayer = allRoomMonsterOpenBoxAnimLayer;
    }

    @Override
    @NonNull
    public AllRoomMonsterBoxView getRoot() {
        return rootView;
    }

    @NonNull
    public static StubAllRoomMonsterOpenBoxAnimLayerBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StubAllRoomMonsterOpenBoxAnimLayerBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root gets its layout params. Attaching by hand keeps
        // the returned view as the layout root, because inflating with attach set to true returns
        // the parent instead. A true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.stub_all_room_monster_open_box_anim_layer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StubAllRoomMonsterOpenBoxAnimLayerBinding bind(@NonNull View rootView) {
        // The @NonNull annotation is not checked at run time, and casting null succeeds, so this
        // test is what stops a binding with null fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // If the layout's root is any other type, this cast throws ClassCastException.
        AllRoomMonsterBoxView allRoomMonsterOpenBoxAnimLayer = (AllRoomMonsterBoxView) rootView;

        return new StubAllRoomMonsterOpenBoxAnimLayerBinding(allRoomMonsterOpenBoxAnimLayer, allRoomMonsterOpenBoxAnimLayer);
    }
}
