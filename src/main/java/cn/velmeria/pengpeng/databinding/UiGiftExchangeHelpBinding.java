/*
 * Gives typed access to the ui_gift_exchange_help layout. Both inflate overloads build the view
 * tree and pass it to bind. bind finds the one required LinearLayout child under a RelativeLayout
 * root and stores both in an immutable holder, which getRoot hands back for placing on screen.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class UiGiftExchangeHelpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout container;

  private UiGiftExchangeHelpBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiGiftExchangeHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiGiftExchangeHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, since false is always passed, so parent only
    // shapes the layout parameters here. The explicit addView does any attaching, and it throws if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.ui_gift_exchange_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiGiftExchangeHelpBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type fails here
      // with a ClassCastException even though container was found.
      return new UiGiftExchangeHelpBinding((RelativeLayout) rootView, container);
    }
    // Reached only through the break, with id still holding the failed lookup; getResourceName
    // turns it into a full name of the form package:id/container for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
