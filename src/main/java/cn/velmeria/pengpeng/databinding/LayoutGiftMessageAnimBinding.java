/*
 * Gives typed, non-null access to the six child views of the layout_gift_message_anim layout,
 * whose root must be a LinearLayout. The inflate overloads inflate the layout, optionally add it
 * to a parent, and pass the root to bind. bind finds each child by id in a fixed order and
 * constructs the object only when all are found. Otherwise it throws a NullPointerException naming
 * the first missing id.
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

import chatroom.core.widget.MagicTextView;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

public final class LayoutGiftMessageAnimBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts its argument to LinearLayout, so a root of another type fails
   * with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The views with ids avatar and receiver_avatar must both be CircleWebImageProxyView or a
   * subclass, because the generic lookup result is cast on assignment in bind.
   */
  @NonNull
  public final CircleWebImageProxyView avatar;

  @NonNull
  public final WebImageProxyView gift;

  @NonNull
  public final MagicTextView giftNum;

  @NonNull
  public final CircleWebImageProxyView receiverAvatar;

  @NonNull
  public final TextView tipsA;

  @NonNull
  public final TextView tipsB;

  private LayoutGiftMessageAnimBinding(@NonNull LinearLayout rootView,
      @NonNull CircleWebImageProxyView avatar, @NonNull WebImageProxyView gift,
      @NonNull MagicTextView giftNum, @NonNull CircleWebImageProxyView receiverAvatar,
      @NonNull TextView tipsA, @NonNull TextView tipsB) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.gift = gift;
    this.giftNum = giftNum;
    this.receiverAvatar = receiverAvatar;
    this.tipsA = tipsA;
    this.tipsB = tipsB;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGiftMessageAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGiftMessageAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_gift_message_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGiftMessageAnimBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookup order sets which id is reported: if avatar and gift exist but gift_num does not, id
    // stays R.id.gift_num and the message ends in its package:id/gift_num name.
    missingId: {
      id = R.id.avatar;
      CircleWebImageProxyView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.gift;
      WebImageProxyView gift = ViewBindings.findChildViewById(rootView, id);
      if (gift == null) {
        break missingId;
      }

      id = R.id.gift_num;
      MagicTextView giftNum = ViewBindings.findChildViewById(rootView, id);
      if (giftNum == null) {
        break missingId;
      }

      id = R.id.receiver_avatar;
      CircleWebImageProxyView receiverAvatar = ViewBindings.findChildViewById(rootView, id);
      if (receiverAvatar == null) {
        break missingId;
      }

      id = R.id.tips_a;
      TextView tipsA = ViewBindings.findChildViewById(rootView, id);
      if (tipsA == null) {
        break missingId;
      }

      id = R.id.tips_b;
      TextView tipsB = ViewBindings.findChildViewById(rootView, id);
      if (tipsB == null) {
        break missingId;
      }

      return new LayoutGiftMessageAnimBinding((LinearLayout) rootView, avatar, gift, giftNum,
          receiverAvatar, tipsA, tipsB);
    }
    // Only a break gets here, so id is the one lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
