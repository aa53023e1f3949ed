/*
 * Gives typed access to the tips message item layout, a LinearLayout root holding a
 * SingleMatchMessageTipsView and a date text. Both inflate overloads pass the inflated root to
 * bind. bind looks up the two children in order and throws naming the first missing one; otherwise
 * it returns an instance whose public fields are set once.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import call.singlematch.widget.SingleMatchMessageTipsView;

import cn.velmeria.pengpeng.R;

public final class ItemSingleMatchMessageTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SingleMatchMessageTipsView itemTipsView;

  @NonNull
  public final TextView textDate;

  /**
   * Private, so instances come only from bind after both lookups succeed.
   */
  private ItemSingleMatchMessageTipsBinding(@NonNull LinearLayout rootView,
      @NonNull SingleMatchMessageTipsView itemTipsView, @NonNull TextView textDate) {
    this.rootView = rootView;
    this.itemTipsView = itemTipsView;
    this.textDate = textDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSingleMatchMessageTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSingleMatchMessageTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the call returns the item rather than the parent; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_single_match_message_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSingleMatchMessageTipsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // The tips view is checked before the date text, so if both are missing, id stays at
      // R.id.item_tips_view and the message names it.
      id = R.id.item_tips_view;
      SingleMatchMessageTipsView itemTipsView = ViewBindings.findChildViewById(rootView, id);
      if (itemTipsView == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout.
      return new ItemSingleMatchMessageTipsBinding((LinearLayout) rootView, itemTipsView, textDate);
    }
    // Turns the id left at the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
