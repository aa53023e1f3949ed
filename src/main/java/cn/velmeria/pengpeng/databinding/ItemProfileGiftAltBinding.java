/*
 * Wraps the item_profile_gift_alt layout, a LinearLayout root that holds a WebImageProxyView icon
 * and a TextView for the gift count. inflate creates the tree unattached and hands it to bind,
 * adding it to a parent only on request. bind finds the icon first and then the count text, and
 * throws a NullPointerException naming the resource of whichever is missing first.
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

public final class ItemProfileGiftAltBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebImageProxyView iconItemGift;

  @NonNull
  public final TextView textItemGiftCount;

  private ItemProfileGiftAltBinding(@NonNull LinearLayout rootView,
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
  public static ItemProfileGiftAltBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfileGiftAltBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent is dereferenced and must not be null.
    View root = inflater.inflate(R.layout.item_profile_gift_alt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfileGiftAltBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the ID of the missing view.
    int id;
    missingId: {
      // When both views are missing, the message names icon_item_gift, because it is looked up
      // first.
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

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemProfileGiftAltBinding((LinearLayout) rootView, iconItemGift,
          textItemGiftCount);
    }
    // The message uses the full resource name of the id. getResourceName throws
    // Resources.NotFoundException if that id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
