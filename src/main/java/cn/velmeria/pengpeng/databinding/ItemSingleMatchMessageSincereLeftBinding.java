/*
 * Gives typed access to the sincere left message item layout, a LinearLayout root holding one
 * SingleMatchMessageSincereLeftLayout. Both inflate overloads pass the inflated root to bind. bind
 * looks up that child and throws if it is absent; otherwise it returns an instance holding it.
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

import call.singlematch.widget.SingleMatchMessageSincereLeftLayout;

import cn.velmeria.pengpeng.R;

public final class ItemSingleMatchMessageSincereLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SingleMatchMessageSincereLeftLayout leftMessageLayout;

  /**
   * Private, so instances come only from bind once its lookup has succeeded.
   */
  private ItemSingleMatchMessageSincereLeftBinding(@NonNull LinearLayout rootView,
      @NonNull SingleMatchMessageSincereLeftLayout leftMessageLayout) {
    this.rootView = rootView;
    this.leftMessageLayout = leftMessageLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSingleMatchMessageSincereLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSingleMatchMessageSincereLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the call returns the item rather than the parent; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_single_match_message_sincere_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSingleMatchMessageSincereLeftBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // This uses the same id as the plain left message item, but the result must be a
      // SingleMatchMessageSincereLeftLayout. A view of another class under this id throws
      // ClassCastException rather than breaking out.
      id = R.id.left_message_layout;
      SingleMatchMessageSincereLeftLayout leftMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftMessageLayout == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout.
      return new ItemSingleMatchMessageSincereLeftBinding((LinearLayout) rootView,
          leftMessageLayout);
    }
    // The only id that can be named here is R.id.left_message_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
