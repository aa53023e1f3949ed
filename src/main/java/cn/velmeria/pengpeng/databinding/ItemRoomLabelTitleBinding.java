/*
 * Binds the item_room_label_title layout, whose root view is the AppCompatTextView itself.
 * tvLabelTitle and getRoot() therefore refer to the same object, and bind needs no child lookup,
 * only a null check and a cast.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import cn.velmeria.pengpeng.R;

public final class ItemRoomLabelTitleBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvLabelTitle;

  private ItemRoomLabelTitleBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView tvLabelTitle) {
    this.rootView = rootView;
    this.tvLabelTitle = tvLabelTitle;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomLabelTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomLabelTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params; when attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_room_label_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomLabelTitleBinding bind(@NonNull View rootView) {
    // A null argument is rejected explicitly, because casting null would succeed and yield a
    // binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be an AppCompatTextView; any other class throws ClassCastException here.
    AppCompatTextView tvLabelTitle = (AppCompatTextView) rootView;

    return new ItemRoomLabelTitleBinding((AppCompatTextView) rootView, tvLabelTitle);
  }
}
