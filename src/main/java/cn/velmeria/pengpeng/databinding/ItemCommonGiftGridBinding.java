/*
 * Binds the item_common_gift_grid layout to a holder with three children under a LinearLayout
 * root. The children are a RatioRelativeLayout gift_bg, a gift_count text view and a
 * CircleWebImageProxyView gift_icon. Either inflate overload inflates the resource and passes the
 * root to bind. bind checks each id in order and returns a holder only when all three exist;
 * otherwise it throws a NullPointerException naming the first missing one.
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

import cn.velmeria.lmkit.widget.RatioRelativeLayout;
import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;

public final class ItemCommonGiftGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RatioRelativeLayout giftBg;

  @NonNull
  public final TextView giftCount;

  @NonNull
  public final CircleWebImageProxyView giftIcon;

  /**
   * Private, so instances come only from bind with views already checked for null.
   */
  private ItemCommonGiftGridBinding(@NonNull LinearLayout rootView,
      @NonNull RatioRelativeLayout giftBg, @NonNull TextView giftCount,
      @NonNull CircleWebImageProxyView giftIcon) {
    this.rootView = rootView;
    this.giftBg = giftBg;
    this.giftCount = giftCount;
    this.giftIcon = giftIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonGiftGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no LayoutParams until a caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonGiftGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachment off sizes the root for it. Because addView
    // follows directly, attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_common_gift_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonGiftGridBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // gift_bg is checked first, then gift_count and gift_icon. If gift_bg and gift_icon are both
      // absent, the message names gift_bg.
      id = R.id.gift_bg;
      RatioRelativeLayout giftBg = ViewBindings.findChildViewById(rootView, id);
      if (giftBg == null) {
        break missingId;
      }

      id = R.id.gift_count;
      TextView giftCount = ViewBindings.findChildViewById(rootView, id);
      if (giftCount == null) {
        break missingId;
      }

      id = R.id.gift_icon;
      CircleWebImageProxyView giftIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root and throws ClassCastException for any other type.
      return new ItemCommonGiftGridBinding((LinearLayout) rootView, giftBg, giftCount, giftIcon);
    }
    // The message carries the resource name of the missing id, such as "<package>:id/gift_count",
    // instead of its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
