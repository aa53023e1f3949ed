/*
 * Holds the views of the home invite reward dialog layout: a close button of the RTextView type,
 * an inner ConstraintLayout, money and user name labels and a circular avatar. Callers get a
 * binding from either inflate overload or from bind on an existing view. Every path resolves the
 * five children through bind, in a fixed order, and throws naming the first missing one, so the
 * returned fields are never null.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;

import image.view.CircleWebImageProxyView;

public final class LayoutHomeInviteRewardDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RTextView btnClose;

  @NonNull
  public final ConstraintLayout clDialogRoot;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final CircleWebImageProxyView userAvatar;

  private LayoutHomeInviteRewardDialogBinding(@NonNull FrameLayout rootView,
      @NonNull RTextView btnClose, @NonNull ConstraintLayout clDialogRoot,
      @NonNull TextView tvMoney, @NonNull TextView tvUserName,
      @NonNull CircleWebImageProxyView userAvatar) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.clDialogRoot = clDialogRoot;
    this.tvMoney = tvMoney;
    this.tvUserName = tvUserName;
    this.userAvatar = userAvatar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeInviteRewardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without a parent to supply layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeInviteRewardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters during inflation; the root is added to it by hand
    // afterwards, so a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.layout_home_invite_reward_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeInviteRewardDialogBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The close button is looked up as RTextView, so the layout must declare it with that type
      // for the returned field to work.
      id = R.id.btn_close;
      RTextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.cl_dialog_root;
      // clDialogRoot is a child ConstraintLayout found by id; the outer FrameLayout is kept
      // separately as rootView.
      ConstraintLayout clDialogRoot = ViewBindings.findChildViewById(rootView, id);
      if (clDialogRoot == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      CircleWebImageProxyView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      // Casting the root to FrameLayout happens only after all five lookups have succeeded.
      return new LayoutHomeInviteRewardDialogBinding((FrameLayout) rootView, btnClose,
          clDialogRoot, tvMoney, tvUserName, userAvatar);
    }
    // id still holds the child that failed, and its resource name is put into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
