/*
 * Wraps the item_game_room_start_enter layout, a FrameLayout root holding one required
 * AppCompatTextView. inflate creates the view tree, adds it to the parent only on request, and
 * passes the root to bind. bind looks up contentTv and either returns a holder or throws with the
 * missing id's resource name.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ItemGameRoomStartEnterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView contentTv;

  /**
   * Private, so every instance comes from bind after contentTv was found.
   */
  private ItemGameRoomStartEnterBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView contentTv) {
    this.rootView = rootView;
    this.contentTv = contentTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameRoomStartEnterBinding inflate(@NonNull LayoutInflater inflater) {
    // The result has no parent, so its root layout params are left unresolved until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameRoomStartEnterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only; attaching is done below so the root returned here is
    // the inflated view.
    View root = inflater.inflate(R.layout.item_game_room_start_enter, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameRoomStartEnterBinding bind(@NonNull View rootView) {
    int id = R.id.contentTv;
    AppCompatTextView contentTv = ViewBindings.findChildViewById(rootView, id);
    if (contentTv == null) {
      // The numeric id is turned into a readable name for the error.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast depends on the layout root being a FrameLayout.
    return new ItemGameRoomStartEnterBinding((FrameLayout) rootView, contentTv);
  }
}
