/*
 * Binds the layout_room_card_label_select layout, whose root view is itself a RecyclerView. bind
 * does no child lookup: it casts the root and stores it in both rootView and labelList.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.velmeria.pengpeng.R;

@SuppressWarnings("unused")
public final class LayoutRoomCardLabelSelectBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Same object as rootView, so changes made through either field affect one view.
   */
  @NonNull
  public final RecyclerView labelList;

  private LayoutRoomCardLabelSelectBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView labelList) {
    this.rootView = rootView;
    this.labelList = labelList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoomCardLabelSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRoomCardLabelSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches only on request, so a null parent is fine unless attachToParent is true.
    View root = inflater.inflate(R.layout.layout_room_card_label_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoomCardLabelSelectBinding bind(@NonNull View rootView) {
    // bind needs no id lookup here, so this explicit check gives a null root a
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a RecyclerView.
    RecyclerView labelList = (RecyclerView) rootView;

    return new LayoutRoomCardLabelSelectBinding((RecyclerView) rootView, labelList);
  }
}
