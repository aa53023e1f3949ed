/*
 * Gives typed access to the four views of the layout_item_intimate_gift layout. inflate builds the
 * view tree from that resource and passes its root to bind. bind looks up gift_iv, gift_name_tv,
 * gift_price and intimate_gift_cl in that order and builds the binding only when all four are
 * found. Otherwise it throws with the name of the first missing ID.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class LayoutItemIntimateGiftBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; each public field below holds a view that bind found
   * under it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebImageProxyView giftIv;

  @NonNull
  public final TextView giftNameTv;

  @NonNull
  public final TextView giftPrice;

  @NonNull
  public final ConstraintLayout intimateGiftCl;

  /**
   * Private, so every instance has passed bind's checks and holds four non-null views.
   */
  private LayoutItemIntimateGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebImageProxyView giftIv, @NonNull TextView giftNameTv, @NonNull TextView giftPrice,
      @NonNull ConstraintLayout intimateGiftCl) {
    this.rootView = rootView;
    this.giftIv = giftIv;
    this.giftNameTv = giftNameTv;
    this.giftPrice = giftPrice;
    this.intimateGiftCl = intimateGiftCl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemIntimateGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add the returned root to a view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemIntimateGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflation keeps the returned view equal to the layout root; passing
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_item_intimate_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemIntimateGiftBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On a miss, the break skips the constructor, and id still holds the ID whose lookup failed.
    missingId: {
      // id is set before each lookup so that the error names the exact view; the first miss ends
      // the search.
      id = R.id.gift_iv;
      WebImageProxyView giftIv = ViewBindings.findChildViewById(rootView, id);
      if (giftIv == null) {
        break missingId;
      }

      id = R.id.gift_name_tv;
      TextView giftNameTv = ViewBindings.findChildViewById(rootView, id);
      if (giftNameTv == null) {
        break missingId;
      }

      id = R.id.gift_price;
      TextView giftPrice = ViewBindings.findChildViewById(rootView, id);
      if (giftPrice == null) {
        break missingId;
      }

      id = R.id.intimate_gift_cl;
      ConstraintLayout intimateGiftCl = ViewBindings.findChildViewById(rootView, id);
      if (intimateGiftCl == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new LayoutItemIntimateGiftBinding((ConstraintLayout) rootView, giftIv, giftNameTv,
          giftPrice, intimateGiftCl);
    }
    // Example: if gift_iv and gift_name_tv are found but gift_price is not, id equals
    // R.id.gift_price, and the message ends in id/gift_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
