/*
 * Wraps the dialog_room_select_game_new layout so callers reach its FrameLayout root, a
 * RecyclerView and a TextView through typed fields instead of repeated id lookups. Both inflate
 * overloads end in bind, which resolves each child once and builds the holder. Callers then read
 * the final fields directly.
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

public final class DialogRoomSelectGameNewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvGameList;

  @NonNull
  public final TextView tvGameTitle;

  /**
   * The constructor is private, so instances come only from bind, after both children have been
   * found.
   */
  private DialogRoomSelectGameNewBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvGameList, @NonNull TextView tvGameTitle) {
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
  public static DialogRoomSelectGameNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRoomSelectGameNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // happens in the next step, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_room_select_game_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRoomSelectGameNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is declared outside the labelled block so the code after it still knows which lookup
    // failed. For example, if rvGameList is found but tvGameTitle is absent, id holds
    // R.id.tvGameTitle and the message names that view.
    missingId: {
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

      // The cast runs only after both children are found, and it throws ClassCastException if the
      // root is not a FrameLayout.
      return new DialogRoomSelectGameNewBinding((FrameLayout) rootView, rvGameList, tvGameTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
