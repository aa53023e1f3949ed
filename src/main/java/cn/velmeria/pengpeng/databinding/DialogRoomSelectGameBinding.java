/*
 * Holds typed references to the two required views of the dialog_room_select_game layout, a
 * RecyclerView and a TextView, plus its FrameLayout root. inflate creates the view tree and passes
 * it to bind. bind either finds both views and builds the binding, or throws, naming the first one
 * that is missing.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class DialogRoomSelectGameBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView rvGameList;

    @NonNull
    public final TextView tvGameTitle;

    private DialogRoomSelectGameBinding(@NonNull FrameLayout rootView,
                                        @NonNull RecyclerView rvGameList,
                                        @NonNull TextView tvGameTitle) {
        this.rootView = rootView;
        this.rvGameList = rvGameList;
        this.tvGameTitle = tvGameTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRoomSelectGameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRoomSelectGameBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's LayoutParams here; when asked, attaching is done by
        // hand with addView, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_room_select_game, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRoomSelectGameBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first missing one is reported by its resource name.
        int id;
        // A failed lookup breaks out of this block, leaving id set to the missing view's resource.
        // For example, if only tvGameTitle is absent, id holds R.id.tvGameTitle.
        missingId:
        {
            id = R.id.rvGameList;
            RecyclerView rvGameList = ViewBindings.findChildViewById(rootView, id);
            if (rvGameList == null) {
                break missingId;
            }

            id = R.id.tvGameTitle;
            TextView tvGameTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvGameTitle == null) {
                break missingId;
            }

            // Casts the root to FrameLayout, so a root of another class fails here with
            // ClassCastException even after both views were found.
            return new DialogRoomSelectGameBinding((FrameLayout) rootView, rvGameList, tvGameTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
