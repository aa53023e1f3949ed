/*
 * Gives typed access to the left-side message item layout, a LinearLayout root holding one
 * MessageLeftLayout. Both inflate overloads pass the inflated root to bind. bind looks up that
 * single child and throws if it is missing; otherwise it returns an instance with the root and
 * that child fixed.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import message.widget.MessageLeftLayout;

public final class ItemSingleMatchMessageLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MessageLeftLayout leftMessageLayout;

  /**
   * Private, so instances come only from bind once the child has been found.
   */
  private ItemSingleMatchMessageLeftBinding(@NonNull LinearLayout rootView,
      @NonNull MessageLeftLayout leftMessageLayout) {
    this.rootView = rootView;
    this.leftMessageLayout = leftMessageLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSingleMatchMessageLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSingleMatchMessageLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the call returns the item rather than the parent; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_single_match_message_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSingleMatchMessageLeftBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // With a single lookup, the only id that can reach the error message is
      // R.id.left_message_layout.
      id = R.id.left_message_layout;
      MessageLeftLayout leftMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftMessageLayout == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout.
      return new ItemSingleMatchMessageLeftBinding((LinearLayout) rootView, leftMessageLayout);
    }
    // Turns the kept id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
