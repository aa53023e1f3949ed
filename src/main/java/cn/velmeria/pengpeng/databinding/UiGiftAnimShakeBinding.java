/*
 * Binds the ui_gift_anim_shake layout, rooted at a RelativeLayout, to a typed reference for its
 * single WebImageProxyView. The inflate overloads inflate the layout, optionally add it to a
 * parent, and pass the root to bind, which fails if that one view is absent.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class UiGiftAnimShakeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebImageProxyView giftAnimFlower;

  private UiGiftAnimShakeBinding(@NonNull RelativeLayout rootView,
      @NonNull WebImageProxyView giftAnimFlower) {
    this.rootView = rootView;
    this.giftAnimFlower = giftAnimFlower;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiGiftAnimShakeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiGiftAnimShakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that attaching is controlled by the flag below. A null parent is
    // allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.ui_gift_anim_shake, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiGiftAnimShakeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.gift_anim_flower;
      WebImageProxyView giftAnimFlower = ViewBindings.findChildViewById(rootView, id);
      if (giftAnimFlower == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout.
      return new UiGiftAnimShakeBinding((RelativeLayout) rootView, giftAnimFlower);
    }
    // With only one lookup, id here is always gift_anim_flower.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
