/*
 * Ties the notify_game_box_layout layout to typed fields: a ConstraintLayout root holding a
 * RelativeLayout, two TextViews, a CircleWebImageProxyView and a YWSVGAView. The inflate methods
 * create the view tree and pass its root to bind. bind resolves the five children by id and
 * creates the instance only when all of them are found, so each public field is non-null for the
 * life of the object.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.svga.YWSVGAView;

import image.view.CircleWebImageProxyView;

public final class NotifyGameBoxLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout llItems;

  @NonNull
  public final TextView notifyBtn;

  @NonNull
  public final CircleWebImageProxyView notifyIv;

  @NonNull
  public final YWSVGAView notifySvga;

  @NonNull
  public final TextView notifyTv;

  private NotifyGameBoxLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout llItems, @NonNull TextView notifyBtn,
      @NonNull CircleWebImageProxyView notifyIv, @NonNull YWSVGAView notifySvga,
      @NonNull TextView notifyTv) {
    this.rootView = rootView;
    this.llItems = llItems;
    this.notifyBtn = notifyBtn;
    this.notifyIv = notifyIv;
    this.notifySvga = notifySvga;
    this.notifyTv = notifyTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifyGameBoxLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifyGameBoxLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the layout's own root. A given parent
    // only supplies layout params, and attaching, when asked for, is done by addView just below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.notify_game_box_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifyGameBoxLayoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    // Children are checked in the order ll_items, notify_btn, notify_iv, notify_svga, notify_tv.
    // The block is left at the first one absent, so only that one is named in the exception.
    missingId: {
      id = R.id.ll_items;
      RelativeLayout llItems = ViewBindings.findChildViewById(rootView, id);
      if (llItems == null) {
        break missingId;
      }

      id = R.id.notify_btn;
      TextView notifyBtn = ViewBindings.findChildViewById(rootView, id);
      if (notifyBtn == null) {
        break missingId;
      }

      id = R.id.notify_iv;
      CircleWebImageProxyView notifyIv = ViewBindings.findChildViewById(rootView, id);
      if (notifyIv == null) {
        break missingId;
      }

      id = R.id.notify_svga;
      YWSVGAView notifySvga = ViewBindings.findChildViewById(rootView, id);
      if (notifySvga == null) {
        break missingId;
      }

      id = R.id.notify_tv;
      TextView notifyTv = ViewBindings.findChildViewById(rootView, id);
      if (notifyTv == null) {
        break missingId;
      }

      // rootView must be the layout's ConstraintLayout root, or this cast throws
      // ClassCastException.
      return new NotifyGameBoxLayoutBinding((ConstraintLayout) rootView, llItems, notifyBtn,
          notifyIv, notifySvga, notifyTv);
    }
    // id still holds the failed lookup, and getResourceName expands it into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
