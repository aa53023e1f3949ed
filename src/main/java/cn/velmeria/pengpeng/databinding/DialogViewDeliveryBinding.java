/*
 * Binds R.layout.dialog_view_delivery: a RelativeLayout root with an accept Button, a refuse
 * StateButton, two CircleWebImageProxyView avatars, their RelativeLayout, a message TextView and a
 * TimerText. Control flows from inflate, which builds the views and optionally attaches them to a
 * parent, into bind. bind resolves all seven children by ID and fails fast on the first one it
 * cannot find. Only a fully resolved set reaches the private constructor. After that the fields
 * are final and getRoot returns the root.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.StateButton;
import cn.velmeria.pengpeng.R;

import common.widget.TimerText;

import image.view.CircleWebImageProxyView;

@SuppressWarnings("all")
public final class DialogViewDeliveryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button acceptBtn;

  @NonNull
  public final CircleWebImageProxyView avatarA;

  @NonNull
  public final CircleWebImageProxyView avatarB;

  @NonNull
  public final RelativeLayout avatarLayout;

  @NonNull
  public final TextView msgText;

  @NonNull
  public final StateButton refuseBtn;

  @NonNull
  public final TimerText timerText;

  /**
   * Stores the eight views exactly as bind found them. Nothing here checks them again, so the
   * non-null guarantee depends on bind being the only caller.
   */
  private DialogViewDeliveryBinding(@NonNull RelativeLayout rootView, @NonNull Button acceptBtn,
      @NonNull CircleWebImageProxyView avatarA, @NonNull CircleWebImageProxyView avatarB,
      @NonNull RelativeLayout avatarLayout, @NonNull TextView msgText,
      @NonNull StateButton refuseBtn, @NonNull TimerText timerText) {
    this.rootView = rootView;
    this.acceptBtn = acceptBtn;
    this.avatarA = avatarA;
    this.avatarB = avatarB;
    this.avatarLayout = avatarLayout;
    this.msgText = msgText;
    this.refuseBtn = refuseBtn;
    this.timerText = timerText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogViewDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogViewDeliveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take parent's layout params. The
    // explicit addView below then does the attaching, which requires parent to be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_view_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogViewDeliveryBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its ID.
    int id;
    missingId: {
      // id is reassigned before each lookup. When a lookup returns null and breaks out, id
      // therefore still holds that lookup's ID for the error message. The seven lookups run in
      // order from accept_btn to timer_text.
      id = R.id.accept_btn;
      Button acceptBtn = ViewBindings.findChildViewById(rootView, id);
      if (acceptBtn == null) {
        break missingId;
      }

      id = R.id.avatar_a;
      CircleWebImageProxyView avatarA = ViewBindings.findChildViewById(rootView, id);
      if (avatarA == null) {
        break missingId;
      }

      id = R.id.avatar_b;
      CircleWebImageProxyView avatarB = ViewBindings.findChildViewById(rootView, id);
      if (avatarB == null) {
        break missingId;
      }

      // avatar_a and avatar_b were searched from rootView, not from this layout. Those lookups
      // therefore succeed wherever the avatars sit in the tree.
      id = R.id.avatar_layout;
      RelativeLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.msg_text;
      TextView msgText = ViewBindings.findChildViewById(rootView, id);
      if (msgText == null) {
        break missingId;
      }

      id = R.id.refuse_btn;
      StateButton refuseBtn = ViewBindings.findChildViewById(rootView, id);
      if (refuseBtn == null) {
        break missingId;
      }

      id = R.id.timer_text;
      TimerText timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout. A different root type throws
      // ClassCastException here, even after every child was found.
      return new DialogViewDeliveryBinding((RelativeLayout) rootView, acceptBtn, avatarA, avatarB,
          avatarLayout, msgText, refuseBtn, timerText);
    }
    // This gives the full resource name, e.g. "cn.velmeria.pengpeng:id/timer_text" when only
    // timer_text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
