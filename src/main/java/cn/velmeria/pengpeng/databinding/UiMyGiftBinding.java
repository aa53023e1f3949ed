/*
 * Gives typed access to the views of the ui_my_gift layout so that callers do not repeat id
 * lookups. The inflate overloads build the view tree, optionally add it to a parent, and pass the
 * root to bind. bind finds six required descendants in a fixed order and builds the binding only
 * when all of them are present. Otherwise it throws a NullPointerException that names the first
 * absent id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.RedDotView;

public final class UiMyGiftBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which narrows the ViewBinding return type from View
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout giftGenerateLayout;

  @NonNull
  public final GridView giftGridView;

  @NonNull
  public final RelativeLayout giftNotifyLayout;

  @NonNull
  public final RedDotView giftNotifyRedDot;

  @NonNull
  public final TextView giftNotifyText;

  @NonNull
  public final RelativeLayout giftRankLayout;

  /**
   * Private, so bind is the only creator, and by the time a caller sees an instance each public
   * field has passed its null check.
   */
  private UiMyGiftBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout giftGenerateLayout,
      @NonNull GridView giftGridView, @NonNull RelativeLayout giftNotifyLayout,
      @NonNull RedDotView giftNotifyRedDot, @NonNull TextView giftNotifyText,
      @NonNull RelativeLayout giftRankLayout) {
    this.rootView = rootView;
    this.giftGenerateLayout = giftGenerateLayout;
    this.giftGridView = giftGridView;
    this.giftNotifyLayout = giftNotifyLayout;
    this.giftNotifyRedDot = giftNotifyRedDot;
    this.giftNotifyText = giftNotifyText;
    this.giftRankLayout = giftRankLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiMyGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the root produce no layout params until some
    // container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiMyGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater builds layout params from it,
    // and the add is done separately below. If attachToParent is true, parent must be non-null or
    // addView is called on null.
    View root = inflater.inflate(R.layout.ui_my_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiMyGiftBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, reported below.
    int id;
    missingId: {
      id = R.id.gift_generate_layout;
      // findChildViewById searches the root's children and their descendants but not the root
      // itself, and returns null for a root that is not a ViewGroup. If a view with this id has
      // another type, this assignment throws ClassCastException instead of reaching the
      // missing-view report.
      RelativeLayout giftGenerateLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftGenerateLayout == null) {
        break missingId;
      }

      id = R.id.gift_grid_view;
      GridView giftGridView = ViewBindings.findChildViewById(rootView, id);
      if (giftGridView == null) {
        break missingId;
      }

      id = R.id.gift_notify_layout;
      RelativeLayout giftNotifyLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftNotifyLayout == null) {
        break missingId;
      }

      id = R.id.gift_notify_red_dot;
      RedDotView giftNotifyRedDot = ViewBindings.findChildViewById(rootView, id);
      if (giftNotifyRedDot == null) {
        break missingId;
      }

      id = R.id.gift_notify_text;
      TextView giftNotifyText = ViewBindings.findChildViewById(rootView, id);
      if (giftNotifyText == null) {
        break missingId;
      }

      id = R.id.gift_rank_layout;
      RelativeLayout giftRankLayout = ViewBindings.findChildViewById(rootView, id);
      if (giftRankLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if bind is given a root that is not a LinearLayout.
      return new UiMyGiftBinding((LinearLayout) rootView, giftGenerateLayout, giftGridView,
          giftNotifyLayout, giftNotifyRedDot, giftNotifyText, giftRankLayout);
    }
    // Lookups run in alphabetical order of id. If both gift_grid_view and gift_rank_layout are
    // absent, the grid check fails first, so its resource name is the one in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
