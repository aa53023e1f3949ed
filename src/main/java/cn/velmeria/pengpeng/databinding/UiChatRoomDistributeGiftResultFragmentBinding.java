/*
 * Binds the ui_chat_room_distribute_gift_result_fragment layout, a LinearLayout root whose one
 * required child is the FrameLayout with ID distribute_gift_list_header_container. inflate creates
 * the tree and passes it to bind. bind looks up that child and builds the holder, or throws a
 * NullPointerException naming the ID when the child is absent. This class only exposes the
 * FrameLayout and adds no views to it.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class UiChatRoomDistributeGiftResultFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout distributeGiftListHeaderContainer;

  private UiChatRoomDistributeGiftResultFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout distributeGiftListHeaderContainer) {
    this.rootView = rootView;
    this.distributeGiftListHeaderContainer = distributeGiftListHeaderContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiChatRoomDistributeGiftResultFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is never attached here and must be added by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiChatRoomDistributeGiftResultFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with the parent used only for layout parameters. addView below does any
    // attaching, so the same root reaches bind either way.
    View root = inflater.inflate(R.layout.ui_chat_room_distribute_gift_result_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiChatRoomDistributeGiftResultFragmentBinding bind(@NonNull View rootView) {
    // The ID of the last lookup is kept so a failure can name the missing view.
    int id;
    missingId: {
      // As the only lookup, this is the ID any failure here will name.
      id = R.id.distribute_gift_list_header_container;
      FrameLayout distributeGiftListHeaderContainer =
          (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (distributeGiftListHeaderContainer == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after the child
      // was already found.
      return new UiChatRoomDistributeGiftResultFragmentBinding((LinearLayout) rootView,
          distributeGiftListHeaderContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
