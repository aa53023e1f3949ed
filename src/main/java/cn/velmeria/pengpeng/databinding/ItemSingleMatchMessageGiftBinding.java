/*
 * Gives typed access to the gift message item layout. The layout has a LinearLayout root holding a
 * count image, a content text, a WebImageProxyView icon, an inner LinearLayout and a date text.
 * Both inflate overloads pass the inflated root to bind. bind looks up the five children in a
 * fixed order, throws on the first missing one, and otherwise returns an instance whose public
 * fields are set once.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class ItemSingleMatchMessageGiftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView giftCntIv;

  @NonNull
  public final TextView giftContent;

  @NonNull
  public final WebImageProxyView giftIcon;

  @NonNull
  public final LinearLayout messageLl;

  @NonNull
  public final TextView textDate;

  /**
   * Private, so bind is the only creator, and it calls this only after all five lookups succeed.
   */
  private ItemSingleMatchMessageGiftBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView giftCntIv, @NonNull TextView giftContent,
      @NonNull WebImageProxyView giftIcon, @NonNull LinearLayout messageLl,
      @NonNull TextView textDate) {
    this.rootView = rootView;
    this.giftCntIv = giftCntIv;
    this.giftContent = giftContent;
    this.giftIcon = giftIcon;
    this.messageLl = messageLl;
    this.textDate = textDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSingleMatchMessageGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSingleMatchMessageGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the call returns the item itself for bind; the parent, if given, still supplies
    // layout params, and attachToParent true needs it non-null for addView.
    View root = inflater.inflate(R.layout.item_single_match_message_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSingleMatchMessageGiftBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in the order count image, content, icon, inner layout, date. If both gift_icon
      // and text_date are missing, the block breaks at the icon, so the message names
      // R.id.gift_icon.
      id = R.id.gift_cnt_iv;
      ImageView giftCntIv = ViewBindings.findChildViewById(rootView, id);
      if (giftCntIv == null) {
        break missingId;
      }

      id = R.id.gift_content;
      TextView giftContent = ViewBindings.findChildViewById(rootView, id);
      if (giftContent == null) {
        break missingId;
      }

      id = R.id.gift_icon;
      // The result is taken as WebImageProxyView, so a view with this id of another class throws
      // ClassCastException instead of breaking out.
      WebImageProxyView giftIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      id = R.id.message_ll;
      LinearLayout messageLl = ViewBindings.findChildViewById(rootView, id);
      if (messageLl == null) {
        break missingId;
      }

      id = R.id.text_date;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout.
      return new ItemSingleMatchMessageGiftBinding((LinearLayout) rootView, giftCntIv, giftContent,
          giftIcon, messageLl, textDate);
    }
    // The id kept at the break is turned into its resource name so the message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
