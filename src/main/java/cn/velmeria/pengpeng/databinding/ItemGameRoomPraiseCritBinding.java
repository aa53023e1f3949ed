/*
 * Wraps the item_game_room_praise_crit layout, which here has one required child, an
 * AppCompatTextView. inflate creates the view tree, attaches it only on request, and passes the
 * root to bind. bind looks up that single view and either builds the holder or throws naming the
 * missing id.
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

public final class ItemGameRoomPraiseCritBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView contentTv;

  /**
   * Private, so instances come only from bind after its null check.
   */
  private ItemGameRoomPraiseCritBinding(@NonNull FrameLayout rootView,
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
  public static ItemGameRoomPraiseCritBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation leaves the view detached, and its root layout params are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameRoomPraiseCritBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand keeps root as the inflated view, so bind receives the layout root rather
    // than the parent.
    View root = inflater.inflate(R.layout.item_game_room_praise_crit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameRoomPraiseCritBinding bind(@NonNull View rootView) {
    // With only one view to find, the check happens inline instead of through a labelled block.
    int id = R.id.contentTv;
    AppCompatTextView contentTv = ViewBindings.findChildViewById(rootView, id);
    if (contentTv == null) {
      // The numeric id becomes its resource name for the exception text.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The FrameLayout cast depends on the layout's root type.
    return new ItemGameRoomPraiseCritBinding((FrameLayout) rootView, contentTv);
  }
}
