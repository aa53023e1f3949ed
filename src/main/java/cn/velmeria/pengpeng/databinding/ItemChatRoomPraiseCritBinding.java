/*
 * Binds the item_chat_room_praise_crit layout, a FrameLayout holding one AppCompatTextView, to
 * typed fields. Both inflate overloads inflate without attaching and pass the resulting root to
 * bind. bind finds the text view by ID or throws.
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

public final class ItemChatRoomPraiseCritBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView contentTv;

  private ItemChatRoomPraiseCritBinding(@NonNull FrameLayout rootView,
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
  public static ItemChatRoomPraiseCritBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatRoomPraiseCritBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false, so the root keeps layout params from the parent, and the caller
    // decides attachment through attachToParent.
    View root = inflater.inflate(R.layout.item_chat_room_praise_crit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatRoomPraiseCritBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contentTv;
      AppCompatTextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a FrameLayout. A view of another type
      // passed to bind fails here with ClassCastException.
      return new ItemChatRoomPraiseCritBinding((FrameLayout) rootView, contentTv);
    }
    // Reached only when contentTv is absent. The message carries the full resource name of that
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
