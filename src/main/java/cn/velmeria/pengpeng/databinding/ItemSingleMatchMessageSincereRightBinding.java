/*
 * Gives typed access to the sincere right message item layout. Its LinearLayout root holds a
 * SingleMatchMessageSincereRightLayout and a state image. Both inflate overloads pass the inflated
 * root to bind. bind checks the two children in order and throws naming the first one missing;
 * otherwise it returns an instance with fixed fields.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import call.singlematch.widget.SingleMatchMessageSincereRightLayout;

import cn.velmeria.pengpeng.R;

public final class ItemSingleMatchMessageSincereRightBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SingleMatchMessageSincereRightLayout rightMessageLayout;

  @NonNull
  public final ImageView rightTextState;

  /**
   * Private, so bind is the only creator, after both children are found.
   */
  private ItemSingleMatchMessageSincereRightBinding(@NonNull LinearLayout rootView,
      @NonNull SingleMatchMessageSincereRightLayout rightMessageLayout,
      @NonNull ImageView rightTextState) {
    this.rootView = rootView;
    this.rightMessageLayout = rightMessageLayout;
    this.rightTextState = rightTextState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSingleMatchMessageSincereRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSingleMatchMessageSincereRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the call returns the item itself; a true attachToParent needs a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.item_single_match_message_sincere_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSingleMatchMessageSincereRightBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // This uses the same id as the plain right message item, but the result must be a
      // SingleMatchMessageSincereRightLayout. It is checked before the state image, so when both
      // are missing the message names R.id.right_message_layout.
      id = R.id.right_message_layout;
      SingleMatchMessageSincereRightLayout rightMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightMessageLayout == null) {
        break missingId;
      }

      id = R.id.right_text_state;
      ImageView rightTextState = ViewBindings.findChildViewById(rootView, id);
      if (rightTextState == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout.
      return new ItemSingleMatchMessageSincereRightBinding((LinearLayout) rootView, rightMessageLayout,
          rightTextState);
    }
    // The id kept at the break becomes its resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
