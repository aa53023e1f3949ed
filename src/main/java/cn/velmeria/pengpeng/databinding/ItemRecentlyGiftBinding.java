/*
 * Binds the item_recently_gift row: a RelativeLayout root with nine descendants, including text
 * views, an avatar, an image, and two LinearLayout containers. Both inflate overloads inflate the
 * layout and then call bind. bind resolves the ids in order and stops at the first one that is
 * missing. An object is built only when all nine views exist, so the public fields never hold
 * null.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

public final class ItemRecentlyGiftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView datetime;

  @NonNull
  public final TextView giveModule;

  @NonNull
  public final CircleWebImageProxyView iconAvatar;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final WebImageProxyView roseImageview;

  @NonNull
  public final LinearLayout roseImageviewLayout;

  @NonNull
  public final TextView roseNumber;

  @NonNull
  public final TextView textNickname;

  @NonNull
  public final TextView tvRecentlySendDesc;

  /**
   * Private and check-free; bind has already verified every argument before calling it.
   */
  private ItemRecentlyGiftBinding(@NonNull RelativeLayout rootView, @NonNull TextView datetime,
      @NonNull TextView giveModule, @NonNull CircleWebImageProxyView iconAvatar,
      @NonNull LinearLayout linearLayout, @NonNull WebImageProxyView roseImageview,
      @NonNull LinearLayout roseImageviewLayout, @NonNull TextView roseNumber,
      @NonNull TextView textNickname, @NonNull TextView tvRecentlySendDesc) {
    this.rootView = rootView;
    this.datetime = datetime;
    this.giveModule = giveModule;
    this.iconAvatar = iconAvatar;
    this.linearLayout = linearLayout;
    this.roseImageview = roseImageview;
    this.roseImageviewLayout = roseImageviewLayout;
    this.roseNumber = roseNumber;
    this.textNickname = textNickname;
    this.tvRecentlySendDesc = tvRecentlySendDesc;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecentlyGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecentlyGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout's own root is returned and parent only shapes its
    // layout params. Attaching with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_recently_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecentlyGiftBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the error path can report whichever id failed.
    int id;
    // A break from any failed lookup jumps past the return to the throw below; success always
    // leaves through the return.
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

      // The field keeps the generic id name, so it says nothing about which container in the row
      // it is.
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.rose_imageview;
      WebImageProxyView roseImageview = ViewBindings.findChildViewById(rootView, id);
      if (roseImageview == null) {
        break missingId;
      }

      id = R.id.rose_imageview_layout;
      LinearLayout roseImageviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (roseImageviewLayout == null) {
        break missingId;
      }

      id = R.id.rose_number;
      TextView roseNumber = ViewBindings.findChildViewById(rootView, id);
      if (roseNumber == null) {
        break missingId;
      }

      id = R.id.text_nickname;
      TextView textNickname = ViewBindings.findChildViewById(rootView, id);
      if (textNickname == null) {
        break missingId;
      }

      id = R.id.tv_recently_send_desc;
      TextView tvRecentlySendDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentlySendDesc == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ItemRecentlyGiftBinding((RelativeLayout) rootView, datetime, giveModule,
          iconAvatar, linearLayout, roseImageview, roseImageviewLayout, roseNumber, textNickname,
          tvRecentlySendDesc);
    }
    // Example: if datetime and give_module exist but icon_avatar does not, id is R.id.icon_avatar
    // here, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
