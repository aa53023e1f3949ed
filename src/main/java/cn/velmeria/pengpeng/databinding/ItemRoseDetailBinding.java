/*
 * Maps the item_rose_detail layout onto nine typed view fields and its LinearLayout root. The two
 * inflate overloads inflate the layout and delegate to bind. bind also serves views inflated
 * elsewhere, such as a recycled list row. It checks each id in the order the fields are declared,
 * throws naming the first that is absent, and otherwise builds an immutable binding.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

public final class ItemRoseDetailBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns this exact instance on every call.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView datetime;

  @NonNull
  public final TextView giveModule;

  @NonNull
  public final CircleWebImageProxyView iconAvatar;

  @NonNull
  public final ImageView ivGiftGashapon;

  @NonNull
  public final TextView roseCount;

  @NonNull
  public final WebImageProxyView roseImageview;

  @NonNull
  public final FrameLayout roseImageviewLayout;

  @NonNull
  public final TextView textNickname;

  @NonNull
  public final TextView valueChange;

  private ItemRoseDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView datetime,
      @NonNull TextView giveModule, @NonNull CircleWebImageProxyView iconAvatar,
      @NonNull ImageView ivGiftGashapon, @NonNull TextView roseCount,
      @NonNull WebImageProxyView roseImageview, @NonNull FrameLayout roseImageviewLayout,
      @NonNull TextView textNickname, @NonNull TextView valueChange) {
    this.rootView = rootView;
    this.datetime = datetime;
    this.giveModule = giveModule;
    this.iconAvatar = iconAvatar;
    this.ivGiftGashapon = ivGiftGashapon;
    this.roseCount = roseCount;
    this.roseImageview = roseImageview;
    this.roseImageviewLayout = roseImageviewLayout;
    this.textNickname = textNickname;
    this.valueChange = valueChange;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root has no layout params from a container and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent supplies its layout params without attaching; the manual addView
    // below keeps the returned view the layout root, and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_rose_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoseDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any null lookup jumps past the return to the throw; the nine checks run in sequence, so
    // later ids are never examined once one fails.
    missingId: {
      id = R.id.datetime;
      TextView datetime = ViewBindings.findChildViewById(rootView, id);
      if (datetime == null) {
        break missingId;
      }

      id = R.id.give_module;
      TextView giveModule = ViewBindings.findChildViewById(rootView, id);
      if (giveModule == null) {
        break missingId;
      }

      id = R.id.icon_avatar;
      CircleWebImageProxyView iconAvatar = ViewBindings.findChildViewById(rootView, id);
      if (iconAvatar == null) {
        break missingId;
      }

      id = R.id.iv_gift_gashapon;
      ImageView ivGiftGashapon = ViewBindings.findChildViewById(rootView, id);
      if (ivGiftGashapon == null) {
        break missingId;
      }

      id = R.id.rose_count;
      TextView roseCount = ViewBindings.findChildViewById(rootView, id);
      if (roseCount == null) {
        break missingId;
      }

      id = R.id.rose_imageview;
      WebImageProxyView roseImageview = ViewBindings.findChildViewById(rootView, id);
      if (roseImageview == null) {
        break missingId;
      }

      id = R.id.rose_imageview_layout;
      FrameLayout roseImageviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (roseImageviewLayout == null) {
        break missingId;
      }

      id = R.id.text_nickname;
      TextView textNickname = ViewBindings.findChildViewById(rootView, id);
      if (textNickname == null) {
        break missingId;
      }

      id = R.id.value_change;
      TextView valueChange = ViewBindings.findChildViewById(rootView, id);
      if (valueChange == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; if the root is another type this line
      // throws ClassCastException.
      return new ItemRoseDetailBinding((LinearLayout) rootView, datetime, giveModule, iconAvatar,
          ivGiftGashapon, roseCount, roseImageview, roseImageviewLayout, textNickname, valueChange);
    }
    // id holds the last id tried, the one that was missing, and getResourceName turns it into a
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
