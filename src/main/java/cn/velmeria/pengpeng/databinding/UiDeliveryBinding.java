/*
 * Binds the ui_delivery layout, a LinearLayout root, to three typed child views: a StateButton, a
 * RecyclerView and a FunRoomSeatXYContainerView. inflate creates the tree and hands it to bind,
 * which resolves the children by id and builds the binding. If a child is absent, bind throws
 * instead of returning a partly filled object.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import chatroom.core.widget.FunRoomSeatXYContainerView;

import cn.velmeria.lmkit.widget.StateButton;
import cn.velmeria.pengpeng.R;

public final class UiDeliveryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final StateButton deliveryBtn;

    @NonNull
    public final RecyclerView seatListView;

    @NonNull
    public final FunRoomSeatXYContainerView seatXyContainer;

    private UiDeliveryBinding(@NonNull LinearLayout rootView, @NonNull StateButton deliveryBtn,
                              @NonNull RecyclerView seatListView, @NonNull FunRoomSeatXYContainerView seatXyContainer) {
        this.rootView = rootView;
        this.deliveryBtn = deliveryBtn;
        this.seatListView = seatListView;
        this.seatXyContainer = seatXyContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UiDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UiDeliveryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // The inflated root is attached by hand below, so the value returned here is the new
        // LinearLayout and not the parent. A null parent with attachToParent true fails at
        // addView.
        View root = inflater.inflate(R.layout.ui_delivery, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UiDeliveryBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id so it can be reported.
        int id;
        missingId: {
            // Lookups run delivery_btn, seat_list_view, seat_xy_container, and id keeps whichever
            // one failed first. For example, if only seat_xy_container is missing, two lookups
            // succeed and the third breaks with id set to it.
            id = R.id.delivery_btn;
            StateButton deliveryBtn = ViewBindings.findChildViewById(rootView, id);
            if (deliveryBtn == null) {
                break missingId;
            }

            id = R.id.seat_list_view;
            RecyclerView seatListView = ViewBindings.findChildViewById(rootView, id);
            if (seatListView == null) {
                break missingId;
            }

            id = R.id.seat_xy_container;
            // The lookup matches by id only; a view with this id but of another class fails with a
            // ClassCastException when assigned, not with the missing-view message.
            FunRoomSeatXYContainerView seatXyContainer = ViewBindings.findChildViewById(rootView, id);
            if (seatXyContainer == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new UiDeliveryBinding((LinearLayout) rootView, deliveryBtn, seatListView, seatXyContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
