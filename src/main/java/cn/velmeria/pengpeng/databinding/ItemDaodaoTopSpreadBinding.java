/*
 * Holds direct references to the views of the item_daodao_top_spread layout, so callers read
 * fields instead of repeating lookups. Both inflate overloads build the view tree and pass its
 * root to bind. bind finds the five named children under that root and, if one is absent, throws
 * with that child's resource name. The RelativeLayout root is exposed twice, through getRoot and
 * as daodaoBestSpreadGiftLayout.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

public final class ItemDaodaoTopSpreadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself instead of searching for a child with this
   * name.
   */
  @NonNull
  public final RelativeLayout daodaoBestSpreadGiftLayout;

  @NonNull
  public final WebImageProxyView daodaoBestSpreadGiftNotifyFlower;

  @NonNull
  public final TextView daodaoBestSpreadGiftNotifySend;

  @NonNull
  public final TextView daodaoBestSpreadGiftNotifySender;

  @NonNull
  public final TextView daodaoBestSpreadGiftNotifySuffix;

  @NonNull
  public final CircleWebImageProxyView daodaoBestSpreadGiftSenderAvatar;

  /**
   * Private, so every instance comes from bind, which has already found each argument.
   */
  private ItemDaodaoTopSpreadBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout daodaoBestSpreadGiftLayout,
      @NonNull WebImageProxyView daodaoBestSpreadGiftNotifyFlower,
      @NonNull TextView daodaoBestSpreadGiftNotifySend,
      @NonNull TextView daodaoBestSpreadGiftNotifySender,
      @NonNull TextView daodaoBestSpreadGiftNotifySuffix,
      @NonNull CircleWebImageProxyView daodaoBestSpreadGiftSenderAvatar) {
    this.rootView = rootView;
    this.daodaoBestSpreadGiftLayout = daodaoBestSpreadGiftLayout;
    this.daodaoBestSpreadGiftNotifyFlower = daodaoBestSpreadGiftNotifyFlower;
    this.daodaoBestSpreadGiftNotifySend = daodaoBestSpreadGiftNotifySend;
    this.daodaoBestSpreadGiftNotifySender = daodaoBestSpreadGiftNotifySender;
    this.daodaoBestSpreadGiftNotifySuffix = daodaoBestSpreadGiftNotifySuffix;
    this.daodaoBestSpreadGiftSenderAvatar = daodaoBestSpreadGiftSenderAvatar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDaodaoTopSpreadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDaodaoTopSpreadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of parent, while a non-null
    // parent still supplies layout params. Attaching is done separately so bind always receives
    // the inflated root.
    View root = inflater.inflate(R.layout.item_daodao_top_spread, parent, false);
    // Calling with attachToParent true requires a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDaodaoTopSpreadBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
    RelativeLayout daodao_best_spread_gift_layout = (RelativeLayout) rootView;

    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Any break skips the return and lands on the error lines below, with id still holding the
    // lookup that failed. For example, a missing notify_send child leaves id at
    // R.id.daodao_best_spread_gift_notify_send.
    missingId: {
      id = R.id.daodao_best_spread_gift_notify_flower;
      WebImageProxyView daodaoBestSpreadGiftNotifyFlower = ViewBindings.findChildViewById(rootView, id);
      if (daodaoBestSpreadGiftNotifyFlower == null) {
        break missingId;
      }

      id = R.id.daodao_best_spread_gift_notify_send;
      TextView daodaoBestSpreadGiftNotifySend = ViewBindings.findChildViewById(rootView, id);
      if (daodaoBestSpreadGiftNotifySend == null) {
        break missingId;
      }

      id = R.id.daodao_best_spread_gift_notify_sender;
      TextView daodaoBestSpreadGiftNotifySender = ViewBindings.findChildViewById(rootView, id);
      if (daodaoBestSpreadGiftNotifySender == null) {
        break missingId;
      }

      id = R.id.daodao_best_spread_gift_notify_suffix;
      TextView daodaoBestSpreadGiftNotifySuffix = ViewBindings.findChildViewById(rootView, id);
      if (daodaoBestSpreadGiftNotifySuffix == null) {
        break missingId;
      }

      id = R.id.daodao_best_spread_gift_sender_avatar;
      CircleWebImageProxyView daodaoBestSpreadGiftSenderAvatar = ViewBindings.findChildViewById(rootView, id);
      if (daodaoBestSpreadGiftSenderAvatar == null) {
        break missingId;
      }

      return new ItemDaodaoTopSpreadBinding((RelativeLayout) rootView, daodao_best_spread_gift_layout,
          daodaoBestSpreadGiftNotifyFlower, daodaoBestSpreadGiftNotifySend,
          daodaoBestSpreadGiftNotifySender, daodaoBestSpreadGiftNotifySuffix,
          daodaoBestSpreadGiftSenderAvatar);
    }
    // getResourceName yields the package:type/name form, so the message shows the id's name and
    // not its raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
