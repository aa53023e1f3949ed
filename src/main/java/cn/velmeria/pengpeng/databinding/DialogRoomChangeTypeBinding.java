/*
 * Binds the dialog_room_change_type layout, whose FrameLayout root holds one required RecyclerView
 * with the ID rvTypeList. The inflate overloads build the tree from that resource and finish in
 * bind. bind either returns a binding with both references set or throws a NullPointerException
 * naming the ID it could not find.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class DialogRoomChangeTypeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvTypeList;

  private DialogRoomChangeTypeBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvTypeList) {
    this.rootView = rootView;
    this.rvTypeList = rvTypeList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomChangeTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree without a parent and does not attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomChangeTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, never by the inflater; a null parent with attachToParent
    // true fails there.
    View root = inflater.inflate(R.layout.dialog_room_change_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomChangeTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required child; if no view with this ID exists below the root, the block is left
      // and id names rvTypeList in the error.
      id = R.id.rvTypeList;
      RecyclerView rvTypeList = ViewBindings.findChildViewById(rootView, id);
      if (rvTypeList == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other type throws
      // ClassCastException.
      return new DialogRoomChangeTypeBinding((FrameLayout) rootView, rvTypeList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
