/*
 * Binds the gift-message row layout to typed fields, so callers reach its nine child views without
 * repeated lookups. The inflate methods build the view tree and pass its root to bind. bind looks
 * up every required child id once and hands the results to the private constructor, and the
 * instance keeps no other state. A root that lacks any of those ids, or that is not a
 * LinearLayout, cannot produce an instance.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class ItemChatMessageGiftV37Binding implements ViewBinding {
  /**
   * Root of the inflated row, returned by getRoot; bind fills it by casting the view it was given
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bgView;

  @NonNull
  public final ImageView giftCntIv;

  @NonNull
  public final RelativeLayout giftCntRl;

  @NonNull
  public final TextView giftContent;

  @NonNull
  public final WebImageProxyView giftIcon;

  @NonNull
  public final TextView giftName;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView tvGiftRebate;

  @NonNull
  public final View viewDivider;

  /**
   * Only bind calls this, after every child lookup has succeeded, so every field is non-null.
   */
  private ItemChatMessageGiftV37Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout bgView,
      @NonNull ImageView giftCntIv, @NonNull RelativeLayout giftCntRl, @NonNull TextView giftContent,
      @NonNull WebImageProxyView giftIcon, @NonNull TextView giftName, @NonNull TextView textDate,
      @NonNull TextView tvGiftRebate, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.giftCntIv = giftCntIv;
    this.giftCntRl = giftCntRl;
    this.giftContent = giftContent;
    this.giftIcon = giftIcon;
    this.giftName = giftName;
    this.textDate = textDate;
    this.tvGiftRebate = tvGiftRebate;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached anywhere.
   */
  @NonNull
  public static ItemChatMessageGiftV37Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageGiftV37Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params from it.
    // Attaching is done by hand below, so attachToParent true with a null parent fails with a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_chat_message_gift_v37, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageGiftV37Binding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the first missing view.
    int id;
    // Any lookup that returns null jumps out of this labeled block to the exception below;
    // reaching the end returns the binding.
    missingId: {
      id = R.id.bgView;
      LinearLayout bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.gift_cnt_iv;
      ImageView giftCntIv = ViewBindings.findChildViewById(rootView, id);
      if (giftCntIv == null) {
        break missingId;
      }

      id = R.id.gift_cnt_rl;
      RelativeLayout giftCntRl = ViewBindings.findChildViewById(rootView, id);
      if (giftCntRl == null) {
        break missingId;
      }

      id = R.id.gift_content;
      TextView giftContent = ViewBindings.findChildViewById(rootView, id);
      if (giftContent == null) {
        break missingId;
      }

      id = R.id.gift_icon;
      WebImageProxyView giftIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      id = R.id.gift_name;
      TextView giftName = ViewBindings.findChildViewById(rootView, id);
      if (giftName == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.tv_gift_rebate;
      TextView tvGiftRebate = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftRebate == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ItemChatMessageGiftV37Binding((LinearLayout) rootView, bgView, giftCntIv,
          giftCntRl, giftContent, giftIcon, giftName, textDate, tvGiftRebate, viewDivider);
    }
    // The message reports the resource name of the missing id rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
