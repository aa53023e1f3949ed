/*
 * Binds the floating action menu of a room: a background view, a mask layer, a centre button with
 * its icon, and six MenuItemView entries. The layout is inflated straight into a required parent,
 * and that parent itself becomes the root. The binding's fields therefore point at views added to
 * that parent rather than at a separate subtree. bind checks ten child ids in a fixed order and
 * throws on the first missing one before any instance exists, so every binding it returns holds
 * all ten views.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import home.floatingaction.room.MenuItemView;

public final class LayoutRoomFloatingActionViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final View bgView;

    @NonNull
    public final MenuItemView btnElbeLia;

    @NonNull
    public final ConstraintLayout btnCenterView;

    @NonNull
    public final MenuItemView btnExpect;

    @NonNull
    public final MenuItemView btnFunRoom;

    @NonNull
    public final MenuItemView btnMoment;

    @NonNull
    public final MenuItemView btnZenlaRio;

    @NonNull
    public final MenuItemView btnNormalRoom;

    @NonNull
    public final AppCompatImageView ivCenterViewIcon;

    @NonNull
    public final View layerMask;

    private LayoutRoomFloatingActionViewBinding(@NonNull View rootView, @NonNull View bgView,
                                                @NonNull MenuItemView btnElbeLia,
                                                @NonNull ConstraintLayout btnCenterView,
                                                @NonNull MenuItemView btnExpect, @NonNull MenuItemView btnFunRoom,
                                                @NonNull MenuItemView btnMoment, @NonNull MenuItemView btnZenlaRio,
                                                @NonNull MenuItemView btnNormalRoom,
                                                @NonNull AppCompatImageView ivCenterViewIcon,
                                                @NonNull View layerMask) {
        this.rootView = rootView;
        this.bgView = bgView;
        this.btnElbeLia = btnElbeLia;
        this.btnCenterView = btnCenterView;
        this.btnExpect = btnExpect;
        this.btnFunRoom = btnFunRoom;
        this.btnMoment = btnMoment;
        this.btnZenlaRio = btnZenlaRio;
        this.btnNormalRoom = btnNormalRoom;
        this.ivCenterViewIcon = ivCenterViewIcon;
        this.layerMask = layerMask;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutRoomFloatingActionViewBinding inflate(@NonNull LayoutInflater inflater,
                                                              @NonNull ViewGroup parent) {
        // The annotation alone does not stop a null at run time. parent is therefore checked
        // explicitly, and a null is reported as a NullPointerException with the message 'parent'
        // before any inflation happens.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent. Calling this method
        // twice on the same parent adds the views twice.
        inflater.inflate(R.layout.layout_room_floating_action_view, parent);
        // bind receives parent, not a separate inflated root, because the lookups must search the
        // children that were just added to it.
        return bind(parent);
    }

    @NonNull
    public static LayoutRoomFloatingActionViewBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the one that could not be found.
        int id;
        // Ten lookups run in this order, each setting id first, so the exception names the first
        // absent view. For example, if btnMoment is missing, btnZenlaRio, btnNormalRoom,
        // ivCenterViewIcon and layerMask are never searched.
        missingId: {
            id = R.id.bgView;
            View bgView = ViewBindings.findChildViewById(rootView, id);
            if (bgView == null) {
                break missingId;
            }

            id = R.id.btnElbeLia;
            MenuItemView btnElbeLia = ViewBindings.findChildViewById(rootView, id);
            if (btnElbeLia == null) {
                break missingId;
            }

            id = R.id.btnCenterView;
            ConstraintLayout btnCenterView = ViewBindings.findChildViewById(rootView, id);
            if (btnCenterView == null) {
                break missingId;
            }

            id = R.id.btnExpect;
            MenuItemView btnExpect = ViewBindings.findChildViewById(rootView, id);
            if (btnExpect == null) {
                break missingId;
            }

            id = R.id.btnFunRoom;
            MenuItemView btnFunRoom = ViewBindings.findChildViewById(rootView, id);
            if (btnFunRoom == null) {
                break missingId;
            }

            id = R.id.btnMoment;
            MenuItemView btnMoment = ViewBindings.findChildViewById(rootView, id);
            if (btnMoment == null) {
                break missingId;
            }

            id = R.id.btnZenlaRio;
            MenuItemView btnZenlaRio = ViewBindings.findChildViewById(rootView, id);
            if (btnZenlaRio == null) {
                break missingId;
            }

            id = R.id.btnNormalRoom;
            MenuItemView btnNormalRoom = ViewBindings.findChildViewById(rootView, id);
            if (btnNormalRoom == null) {
                break missingId;
            }

            id = R.id.ivCenterViewIcon;
            AppCompatImageView ivCenterViewIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivCenterViewIcon == null) {
                break missingId;
            }

            id = R.id.layerMask;
            View layerMask = ViewBindings.findChildViewById(rootView, id);
            if (layerMask == null) {
                break missingId;
            }

            // No cast is applied to rootView, so any View that contains the ten children can serve
            // as the root here.
            return new LayoutRoomFloatingActionViewBinding(rootView, bgView, btnElbeLia, btnCenterView,
                    btnExpect, btnFunRoom, btnMoment, btnZenlaRio, btnNormalRoom, ivCenterViewIcon, layerMask);
        }
        // Reached only through a break; getResourceName converts the stored id into a full name,
        // such as one ending in ':id/layerMask', for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
