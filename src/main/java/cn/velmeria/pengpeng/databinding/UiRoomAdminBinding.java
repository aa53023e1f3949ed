/*
 * Binds the ui_room_admin layout: a LinearLayout root holding one RecyclerView with id
 * recyclerAdminView. inflate creates the tree and calls bind, which returns a binding only when
 * that RecyclerView is found, so the recyclerAdminView field is never null on a built instance.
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

import cn.velmeria.pengpeng.R;

public final class UiRoomAdminBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerAdminView;

  private UiRoomAdminBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerAdminView) {
    this.rootView = rootView;
    this.recyclerAdminView = recyclerAdminView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiRoomAdminBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is neither given container layout params nor attached; the caller adds getRoot()
    // where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiRoomAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_room_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiRoomAdminBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.recyclerAdminView;
      RecyclerView recyclerAdminView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAdminView == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; any other root type throws ClassCastException.
      return new UiRoomAdminBinding((LinearLayout) rootView, recyclerAdminView);
    }
    // With a single lookup, id here is always R.id.recyclerAdminView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
