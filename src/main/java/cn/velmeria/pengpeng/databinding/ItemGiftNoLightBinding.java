/*
 * Wraps the item_gift_no_light layout. bind resolves its four child views by id under a
 * ConstraintLayout root, and inflate creates the view tree and hands it to bind. The resulting
 * object only exposes the views; callers fill them.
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

public final class ItemGiftNoLightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final WebImageProxyView imgGift;

  @NonNull
  public final TextView sendGiftPrice;

  @NonNull
  public final TextView tvGiftName;

  private ItemGiftNoLightBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomView,
      @NonNull WebImageProxyView imgGift, @NonNull TextView sendGiftPrice,
      @NonNull TextView tvGiftName) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.imgGift = imgGift;
    this.sendGiftPrice = sendGiftPrice;
    this.tvGiftName = tvGiftName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftNoLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftNoLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching is done separately
    // below, so bind receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.item_gift_no_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftNoLightBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. The first null breaks out with id still set to that view, and
    // the code after the block turns it into its resource name in the exception message.
    missingId: {
      id = R.id.bottom_view;
      // findChildViewById searches below rootView, not rootView itself, so bottom_view must be a
      // descendant of the root.
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.imgGift;
      WebImageProxyView imgGift = ViewBindings.findChildViewById(rootView, id);
      if (imgGift == null) {
        break missingId;
      }

      id = R.id.send_gift_price;
      TextView sendGiftPrice = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftPrice == null) {
        break missingId;
      }

      id = R.id.tvGiftName;
      TextView tvGiftName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftName == null) {
        break missingId;
      }

      return new ItemGiftNoLightBinding((ConstraintLayout) rootView, bottomView, imgGift,
          sendGiftPrice, tvGiftName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
