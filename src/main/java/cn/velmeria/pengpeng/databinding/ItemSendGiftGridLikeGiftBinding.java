/*
 * Wraps the item_send_gift_grid_like_gift layout, whose RelativeLayout root holds eight required
 * child views. These views have the same IDs and field types as ItemSendGiftGridBinding. inflate
 * creates the tree and sends its root through bind. bind resolves the views by ID in a fixed order
 * and constructs the binding only if all eight exist. Because the IDs match, bind cannot tell the
 * two layouts apart by their children; only the root cast separates them. A LinearLayout root
 * found in the grid layout fails the RelativeLayout cast. A missing child throws a
 * NullPointerException naming its ID.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.RatioRelativeLayout;
import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class ItemSendGiftGridLikeGiftBinding implements ViewBinding {
  /**
   * RelativeLayout is the root type this binding requires, and getRoot returns it with that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBroadcast;

  @NonNull
  public final ImageView imgSound;

  @NonNull
  public final RatioRelativeLayout sendGiftBg;

  @NonNull
  public final WebImageProxyView sendGiftIcon;

  @NonNull
  public final TextView sendGiftName;

  @NonNull
  public final TextView sendGiftPrice;

  @NonNull
  public final TextView tvLevelName;

  @NonNull
  public final TextView tvProductTag;

  /**
   * Private, so every instance comes from bind with all eight views already found.
   */
  private ItemSendGiftGridLikeGiftBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgBroadcast, @NonNull ImageView imgSound,
      @NonNull RatioRelativeLayout sendGiftBg, @NonNull WebImageProxyView sendGiftIcon,
      @NonNull TextView sendGiftName, @NonNull TextView sendGiftPrice,
      @NonNull TextView tvLevelName, @NonNull TextView tvProductTag) {
    this.rootView = rootView;
    this.imgBroadcast = imgBroadcast;
    this.imgSound = imgSound;
    this.sendGiftBg = sendGiftBg;
    this.sendGiftIcon = sendGiftIcon;
    this.sendGiftName = sendGiftName;
    this.sendGiftPrice = sendGiftPrice;
    this.tvLevelName = tvLevelName;
    this.tvProductTag = tvProductTag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, leaving the row unattached and without parent layout
   * parameters.
   */
  @NonNull
  public static ItemSendGiftGridLikeGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSendGiftGridLikeGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout parameters while the inflater is told not to attach. The root is
    // added below only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_send_gift_grid_like_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSendGiftGridLikeGiftBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be named in the exception.
    int id;
    // The first lookup that returns null leaves this block with id set to its own ID. The
    // remaining lookups do not run, so a layout missing several views reports only the earliest.
    missingId: {
      id = R.id.imgBroadcast;
      ImageView imgBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (imgBroadcast == null) {
        break missingId;
      }

      id = R.id.imgSound;
      ImageView imgSound = ViewBindings.findChildViewById(rootView, id);
      if (imgSound == null) {
        break missingId;
      }

      id = R.id.send_gift_bg;
      // sendGiftBg must be a RatioRelativeLayout. The generic result is cast on assignment, so a
      // different class under send_gift_bg throws ClassCastException instead of taking the break.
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

      id = R.id.tvLevelName;
      TextView tvLevelName = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelName == null) {
        break missingId;
      }

      id = R.id.tvProductTag;
      TextView tvProductTag = ViewBindings.findChildViewById(rootView, id);
      if (tvProductTag == null) {
        break missingId;
      }

      // All eight lookups have succeeded at this point. The cast to RelativeLayout is the only
      // check on the root's type.
      return new ItemSendGiftGridLikeGiftBinding((RelativeLayout) rootView, imgBroadcast, imgSound,
          sendGiftBg, sendGiftIcon, sendGiftName, sendGiftPrice, tvLevelName, tvProductTag);
    }
    // Example: if send_gift_icon is missing, id holds R.id.send_gift_icon, and the message ends
    // with the full name of that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
