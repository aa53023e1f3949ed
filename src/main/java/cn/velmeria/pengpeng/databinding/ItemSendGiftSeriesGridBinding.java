/*
 * Holds direct references to the children of the item_send_gift_series_grid layout, including the
 * progress circle and its text, the gift icon, the gift name and price, and the two progress side
 * views, so callers can use them without repeated lookups. Callers either inflate the layout
 * through one of the two inflate overloads or wrap an existing view with bind. Both routes end in
 * bind, which finds each required child by id and passes them to the private constructor. The root
 * must be a LinearLayout, and a missing child stops binding with a NullPointerException that names
 * its resource id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.RatioRelativeLayout;
import cn.velmeria.lmkit.widget.circleprogress.CircleProgressBarView;
import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class ItemSendGiftSeriesGridBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleProgressBarView progressCircular;

  @NonNull
  public final TextView progressCircularTv;

  @NonNull
  public final CardView progressRl;

  @NonNull
  public final RatioRelativeLayout sendGiftBg;

  @NonNull
  public final WebImageProxyView sendGiftIcon;

  @NonNull
  public final TextView sendGiftName;

  @NonNull
  public final TextView sendGiftPrice;

  @NonNull
  public final View vProgressLeft;

  @NonNull
  public final View vProgressRight;

  /**
   * Private, so the only instances are those that bind builds after all nine children have been
   * found.
   */
  private ItemSendGiftSeriesGridBinding(@NonNull LinearLayout rootView,
      @NonNull CircleProgressBarView progressCircular, @NonNull TextView progressCircularTv,
      @NonNull CardView progressRl, @NonNull RatioRelativeLayout sendGiftBg,
      @NonNull WebImageProxyView sendGiftIcon, @NonNull TextView sendGiftName,
      @NonNull TextView sendGiftPrice, @NonNull View vProgressLeft, @NonNull View vProgressRight) {
    this.rootView = rootView;
    this.progressCircular = progressCircular;
    this.progressCircularTv = progressCircularTv;
    this.progressRl = progressRl;
    this.sendGiftBg = sendGiftBg;
    this.sendGiftIcon = sendGiftIcon;
    this.sendGiftName = sendGiftName;
    this.sendGiftPrice = sendGiftPrice;
    this.vProgressLeft = vProgressLeft;
    this.vProgressRight = vProgressRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSendGiftSeriesGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent with no attaching, so the root's XML layout params are not resolved
    // against any container and the caller must add getRoot to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSendGiftSeriesGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the call returns the item root rather than the
    // parent, which is the view bind needs. Passing parent still gives the root layout params
    // suited to that container, and attaching is done afterwards by addView.
    View root = inflater.inflate(R.layout.item_send_gift_series_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSendGiftSeriesGridBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so when the labeled block is left early it still holds the id
    // of the first child that was not found.
    int id;
    missingId: {
      id = R.id.progress_circular;
      CircleProgressBarView progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.progress_circular_tv;
      TextView progressCircularTv = ViewBindings.findChildViewById(rootView, id);
      if (progressCircularTv == null) {
        break missingId;
      }

      id = R.id.progress_rl;
      CardView progressRl = ViewBindings.findChildViewById(rootView, id);
      if (progressRl == null) {
        break missingId;
      }

      id = R.id.send_gift_bg;
      RatioRelativeLayout sendGiftBg = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftBg == null) {
        break missingId;
      }

      id = R.id.send_gift_icon;
      WebImageProxyView sendGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftIcon == null) {
        break missingId;
      }

      id = R.id.send_gift_name;
      TextView sendGiftName = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftName == null) {
        break missingId;
      }

      id = R.id.send_gift_price;
      TextView sendGiftPrice = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftPrice == null) {
        break missingId;
      }

      id = R.id.v_progress_left;
      View vProgressLeft = ViewBindings.findChildViewById(rootView, id);
      if (vProgressLeft == null) {
        break missingId;
      }

      id = R.id.v_progress_right;
      View vProgressRight = ViewBindings.findChildViewById(rootView, id);
      if (vProgressRight == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the layout
      // root is not a LinearLayout.
      return new ItemSendGiftSeriesGridBinding((LinearLayout) rootView, progressCircular,
          progressCircularTv, progressRl, sendGiftBg, sendGiftIcon, sendGiftName, sendGiftPrice,
          vProgressLeft, vProgressRight);
    }
    // getResourceName turns the failing id into its full package:type/entry name. For example, if
    // send_gift_price is absent, the message ends in that name with its package and id prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
