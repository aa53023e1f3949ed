/*
 * Binds a layout that is inflated directly into a caller's parent, keeping its three ViewStub
 * placeholders as typed fields. The parent itself then serves as the binding's root. Callers must
 * always supply a parent. bind must find every stub among that parent's descendants, or it throws
 * a NullPointerException naming the first absent id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ItemDaodaoTopBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ViewStub stubDaodaoTopAllRoomMsg;

    @NonNull
    public final ViewStub stubDaodaoTopGift;

    @NonNull
    public final ViewStub stubDaodaoTopSpread;

    private ItemDaodaoTopBinding(@NonNull View rootView, @NonNull ViewStub stubDaodaoTopAllRoomMsg,
            @NonNull ViewStub stubDaodaoTopGift, @NonNull ViewStub stubDaodaoTopSpread) {
        this.rootView = rootView;
        this.stubDaodaoTopAllRoomMsg = stubDaodaoTopAllRoomMsg;
        this.stubDaodaoTopGift = stubDaodaoTopGift;
        this.stubDaodaoTopSpread = stubDaodaoTopSpread;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * The two-argument inflater call attaches the layout's views straight to parent, leaving no
     * single inflated root to return. bind therefore runs on parent, and getRoot later returns
     * that parent. A null parent is rejected up front with a NullPointerException, whatever the
     * annotation says.
     */
    @NonNull
    public static ItemDaodaoTopBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.item_daodao_top, parent);
        return bind(parent);
    }

    @NonNull
    public static ItemDaodaoTopBinding bind(@NonNull View rootView) {
        // id keeps the last looked-up view id so a missing view can be reported by name.
        int id;
        // Only the stubs themselves are resolved here; views they inflate later are not held by
        // this binding.
        missingId: {
            id = R.id.stub_daodao_top_all_room_msg;
            ViewStub stubDaodaoTopAllRoomMsg = ViewBindings.findChildViewById(rootView, id);
            if (stubDaodaoTopAllRoomMsg == null) {
                break missingId;
            }

            id = R.id.stub_daodao_top_gift;
            ViewStub stubDaodaoTopGift = ViewBindings.findChildViewById(rootView, id);
            if (stubDaodaoTopGift == null) {
                break missingId;
            }

            id = R.id.stub_daodao_top_spread;
            ViewStub stubDaodaoTopSpread = ViewBindings.findChildViewById(rootView, id);
            if (stubDaodaoTopSpread == null) {
                break missingId;
            }

            return new ItemDaodaoTopBinding(rootView, stubDaodaoTopAllRoomMsg, stubDaodaoTopGift, stubDaodaoTopSpread);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
