/*
 * Wraps the item_profile_gift layout, a LinearLayout root that holds a WebImageProxyView icon and
 * a TextView for the gift count. inflate creates the tree unattached and passes it to bind, adding
 * it to a parent only when asked. bind resolves the icon and then the count text, and fails with a
 * NullPointerException that names the resource of the first view it cannot find.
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

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class ItemProfileGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebImageProxyView iconItemGift;

  @NonNull
  public final TextView textItemGiftCount;

  private ItemProfileGiftBinding(@NonNull LinearLayout rootView,
      @NonNull WebImageProxyView iconItemGift, @NonNull TextView textItemGiftCount) {
    this.rootView = rootView;
    this.iconItemGift = iconItemGift;
    this.textItemGiftCount = textItemGiftCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfileGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent is dereferenced and must not be null.
    View root = inflater.inflate(R.layout.item_profile_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileGiftBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the ID of the missing view.
    int id;
    missingId: {
      // The icon is checked before the count text, so if both are absent the message names
      // icon_item_gift.
      id = R.id.icon_item_gift;
      WebImageProxyView iconItemGift = ViewBindings.findChildViewById(rootView, id);
      if (iconItemGift == null) {
        break missingId;
      }

      id = R.id.text_item_gift_count;
      TextView textItemGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (textItemGiftCount == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new ItemProfileGiftBinding((LinearLayout) rootView, iconItemGift, textItemGiftCount);
    }
    // getResourceName produces the full package:type/entry name for the message, and throws
    // Resources.NotFoundException for an id without a name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
