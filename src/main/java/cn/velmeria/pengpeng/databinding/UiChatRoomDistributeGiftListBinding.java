/*
 * Binds the ui_chat_room_distribute_gift_list layout to a holder with a LinearLayout root and
 * sixteen required children. Six of them sit under distribute_flower_ IDs: three TextViews, a
 * CircleWebImageProxyView, a RelativeLayout and a LinearLayout. The other ten are five
 * WebImageProxyViews and five TextViews, numbered 1 to 5. inflate builds the tree, and bind looks
 * up every child in a fixed order before creating the holder. The numbered image and count fields
 * share suffixes, but nothing in this class links them, so any pairing is up to the code that
 * fills them. A missing ID ends binding with a NullPointerException that names it.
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

public final class UiChatRoomDistributeGiftListBinding implements ViewBinding {
  /**
   * The LinearLayout handed to bind, exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from R.id.distribute_flower_best_icon_, whose trailing underscore the field name drops.
   * A layout change must keep that exact ID, or binding fails.
   */
  @NonNull
  public final TextView distributeFlowerBestIcon;

  /**
   * Typed as CircleWebImageProxyView, so the layout must declare that type under this ID for the
   * cast in bind to succeed.
   */
  @NonNull
  public final CircleWebImageProxyView distributeFlowerIconAvatar;

  @NonNull
  public final TextView distributeFlowerTime;

  @NonNull
  public final RelativeLayout distributeFlowerUserData;

  @NonNull
  public final LinearLayout distributeFlowerUserImageData;

  @NonNull
  public final TextView distributeFlowerUserName;

  /**
   * First of five image fields numbered 1 to 5. Each is a separate required lookup, so a layout
   * with fewer than five fails to bind.
   */
  @NonNull
  public final WebImageProxyView roseImageView1;

  @NonNull
  public final WebImageProxyView roseImageView2;

  @NonNull
  public final WebImageProxyView roseImageView3;

  @NonNull
  public final WebImageProxyView roseImageView4;

  @NonNull
  public final WebImageProxyView roseImageView5;

  /**
   * Count texts numbered 1 to 5, kept as separate fields rather than an array. Code that walks
   * them by index must map each number to its field by hand.
   */
  @NonNull
  public final TextView textItemGiftCount1;

  @NonNull
  public final TextView textItemGiftCount2;

  @NonNull
  public final TextView textItemGiftCount3;

  @NonNull
  public final TextView textItemGiftCount4;

  @NonNull
  public final TextView textItemGiftCount5;

  /**
   * Takes the sixteen children in the same order bind finds them. Only bind calls this, after
   * every lookup has passed.
   */
  private UiChatRoomDistributeGiftListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView distributeFlowerBestIcon,
      @NonNull CircleWebImageProxyView distributeFlowerIconAvatar,
      @NonNull TextView distributeFlowerTime, @NonNull RelativeLayout distributeFlowerUserData,
      @NonNull LinearLayout distributeFlowerUserImageData,
      @NonNull TextView distributeFlowerUserName, @NonNull WebImageProxyView roseImageView1,
      @NonNull WebImageProxyView roseImageView2, @NonNull WebImageProxyView roseImageView3,
      @NonNull WebImageProxyView roseImageView4, @NonNull WebImageProxyView roseImageView5,
      @NonNull TextView textItemGiftCount1, @NonNull TextView textItemGiftCount2,
      @NonNull TextView textItemGiftCount3, @NonNull TextView textItemGiftCount4,
      @NonNull TextView textItemGiftCount5) {
    this.rootView = rootView;
    this.distributeFlowerBestIcon = distributeFlowerBestIcon;
    this.distributeFlowerIconAvatar = distributeFlowerIconAvatar;
    this.distributeFlowerTime = distributeFlowerTime;
    this.distributeFlowerUserData = distributeFlowerUserData;
    this.distributeFlowerUserImageData = distributeFlowerUserImageData;
    this.distributeFlowerUserName = distributeFlowerUserName;
    this.roseImageView1 = roseImageView1;
    this.roseImageView2 = roseImageView2;
    this.roseImageView3 = roseImageView3;
    this.roseImageView4 = roseImageView4;
    this.roseImageView5 = roseImageView5;
    this.textItemGiftCount1 = textItemGiftCount1;
    this.textItemGiftCount2 = textItemGiftCount2;
    this.textItemGiftCount3 = textItemGiftCount3;
    this.textItemGiftCount4 = textItemGiftCount4;
    this.textItemGiftCount5 = textItemGiftCount5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiChatRoomDistributeGiftListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiChatRoomDistributeGiftListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with the parent used only for layout parameters. The addView below does
    // any attaching, so bind always receives the same root.
    View root = inflater.inflate(R.layout.ui_chat_room_distribute_gift_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiChatRoomDistributeGiftListBinding bind(@NonNull View rootView) {
    // The ID of the last lookup is kept so a failure can name the missing view.
    int id;
    missingId: {
      // A failure here reports the ID with its trailing underscore, distribute_flower_best_icon_.
      id = R.id.distribute_flower_best_icon_;
      TextView distributeFlowerBestIcon = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (distributeFlowerBestIcon == null) {
        break missingId;
      }

      id = R.id.distribute_flower_icon_avatar;
      // The cast is not checked against the layout. If the view under this ID is not a
      // CircleWebImageProxyView, this line throws ClassCastException instead of the missing-view
      // exception.
      CircleWebImageProxyView distributeFlowerIconAvatar =
          (CircleWebImageProxyView) ViewBindings.findChildViewById(rootView, id);
      if (distributeFlowerIconAvatar == null) {
        break missingId;
      }

      id = R.id.distribute_flower_time;
      TextView distributeFlowerTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (distributeFlowerTime == null) {
        break missingId;
      }

      id = R.id.distribute_flower_user_data;
      RelativeLayout distributeFlowerUserData =
          (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (distributeFlowerUserData == null) {
        break missingId;
      }

      id = R.id.distribute_flower_user_image_data;
      LinearLayout distributeFlowerUserImageData =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (distributeFlowerUserImageData == null) {
        break missingId;
      }

      id = R.id.distribute_flower_user_name;
      TextView distributeFlowerUserName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (distributeFlowerUserName == null) {
        break missingId;
      }

      // The numbered image lookups run from 1 to 5. If the third is absent, id is
      // R.id.rose_image_view3 at the break, and images 4 and 5 are never looked up.
      id = R.id.rose_image_view1;
      WebImageProxyView roseImageView1 = (WebImageProxyView) ViewBindings.findChildViewById(rootView, id);
      if (roseImageView1 == null) {
        break missingId;
      }

      id = R.id.rose_image_view2;
      WebImageProxyView roseImageView2 = (WebImageProxyView) ViewBindings.findChildViewById(rootView, id);
      if (roseImageView2 == null) {
        break missingId;
      }

      id = R.id.rose_image_view3;
      WebImageProxyView roseImageView3 = (WebImageProxyView) ViewBindings.findChildViewById(rootView, id);
      if (roseImageView3 == null) {
        break missingId;
      }

      id = R.id.rose_image_view4;
      WebImageProxyView roseImageView4 = (WebImageProxyView) ViewBindings.findChildViewById(rootView, id);
      if (roseImageView4 == null) {
        break missingId;
      }

      id = R.id.rose_image_view5;
      WebImageProxyView roseImageView5 = (WebImageProxyView) ViewBindings.findChildViewById(rootView, id);
      if (roseImageView5 == null) {
        break missingId;
      }

      // Count lookups start only after all five images are found. A layout missing both
      // rose_image_view2 and text_item_gift_count1 therefore reports only rose_image_view2.
      id = R.id.text_item_gift_count1;
      TextView textItemGiftCount1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textItemGiftCount1 == null) {
        break missingId;
      }

      id = R.id.text_item_gift_count2;
      TextView textItemGiftCount2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textItemGiftCount2 == null) {
        break missingId;
      }

      id = R.id.text_item_gift_count3;
      TextView textItemGiftCount3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textItemGiftCount3 == null) {
        break missingId;
      }

      id = R.id.text_item_gift_count4;
      TextView textItemGiftCount4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textItemGiftCount4 == null) {
        break missingId;
      }

      id = R.id.text_item_gift_count5;
      TextView textItemGiftCount5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textItemGiftCount5 == null) {
        break missingId;
      }

      // Arguments follow the lookup order. The root must be a LinearLayout, or this cast throws
      // ClassCastException.
      return new UiChatRoomDistributeGiftListBinding((LinearLayout) rootView,
          distributeFlowerBestIcon, distributeFlowerIconAvatar, distributeFlowerTime,
          distributeFlowerUserData, distributeFlowerUserImageData, distributeFlowerUserName,
          roseImageView1, roseImageView2, roseImageView3, roseImageView4, roseImageView5,
          textItemGiftCount1, textItemGiftCount2, textItemGiftCount3, textItemGiftCount4,
          textItemGiftCount5);
    }
    // Reached only through a break, with id holding the first ID in lookup order that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
