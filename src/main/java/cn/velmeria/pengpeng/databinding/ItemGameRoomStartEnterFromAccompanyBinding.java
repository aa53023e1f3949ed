/*
 * Wraps the item_game_room_start_enter_from_accompany layout, a FrameLayout root with one required
 * AppCompatTextView. inflate creates the tree, attaches it to a parent only when asked, and passes
 * the root to bind. bind looks up contentTv and either returns the holder or throws naming the
 * missing id, so holders only exist when the text view is present.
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

public final class ItemGameRoomStartEnterFromAccompanyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView contentTv;

  /**
   * Private, so instances come only from bind once contentTv is known to be non-null.
   */
  private ItemGameRoomStartEnterFromAccompanyBinding(@NonNull FrameLayout rootView,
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
  public static ItemGameRoomStartEnterFromAccompanyBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, nothing is attached and the root's layout params are not resolved against
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameRoomStartEnterFromAccompanyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps root equal to the inflated view, so bind
    // gets the layout root.
    View root = inflater.inflate(R.layout.item_game_room_start_enter_from_accompany, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameRoomStartEnterFromAccompanyBinding bind(@NonNull View rootView) {
    int id = R.id.contentTv;
    AppCompatTextView contentTv = ViewBindings.findChildViewById(rootView, id);
    if (contentTv == null) {
      // The message carries the resource name of the missing id.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast expects a FrameLayout root; any other root raises ClassCastException.
    return new ItemGameRoomStartEnterFromAccompanyBinding((FrameLayout) rootView, contentTv);
  }
}
