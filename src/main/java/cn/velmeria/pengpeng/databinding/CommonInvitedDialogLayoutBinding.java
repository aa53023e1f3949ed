/*
 * Holds typed references to the views of the common_invited_dialog_layout resource so callers use
 * fields instead of repeated id lookups. Both inflate overloads inflate that resource and hand the
 * new root to bind. bind resolves each required child by id and only then calls the private
 * constructor. A binding can therefore only come from inflate or bind, and each of its final
 * fields is set once, after every lookup has succeeded.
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

import image.view.CircleWebImageProxyView;

public final class CommonInvitedDialogLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btnLayout1;

  @NonNull
  public final View dividingLine;

  @NonNull
  public final CircleWebImageProxyView inviteAvatar;

  @NonNull
  public final TextView inviteUserTypeName;

  @NonNull
  public final TextView invitedId;

  @NonNull
  public final TextView invitedUserName;

  @NonNull
  public final TextView negativeButton;

  @NonNull
  public final TextView positiveButton;

  @NonNull
  public final ImageView torvedorCodeImg;

  private CommonInvitedDialogLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btnLayout1, @NonNull View dividingLine,
      @NonNull CircleWebImageProxyView inviteAvatar, @NonNull TextView inviteUserTypeName,
      @NonNull TextView invitedId, @NonNull TextView invitedUserName,
      @NonNull TextView negativeButton, @NonNull TextView positiveButton,
      @NonNull ImageView torvedorCodeImg) {
    // Only bind calls this, after all nine lookups have succeeded, so no argument arrives null.
    this.rootView = rootView;
    this.btnLayout1 = btnLayout1;
    this.dividingLine = dividingLine;
    this.inviteAvatar = inviteAvatar;
    this.inviteUserTypeName = inviteUserTypeName;
    this.invitedId = invitedId;
    this.invitedUserName = invitedUserName;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.torvedorCodeImg = torvedorCodeImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonInvitedDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater builds no layout params for the root, so the root's own layout
    // attributes are dropped and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonInvitedDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent but passing false lets the inflater take layout params from parent without
    // attaching. The returned binding then wraps the inflated root, whereas attaching through the
    // inflater would have returned parent instead.
    View root = inflater.inflate(R.layout.common_invited_dialog_layout, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonInvitedDialogLayoutBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.btn_layout1;
      LinearLayout btnLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout1 == null) {
        break missingId;
      }

      id = R.id.dividing_line;
      View dividingLine = ViewBindings.findChildViewById(rootView, id);
      if (dividingLine == null) {
        break missingId;
      }

      id = R.id.invite_avatar;
      CircleWebImageProxyView inviteAvatar = ViewBindings.findChildViewById(rootView, id);
      if (inviteAvatar == null) {
        break missingId;
      }

      id = R.id.invite_user_type_name;
      TextView inviteUserTypeName = ViewBindings.findChildViewById(rootView, id);
      if (inviteUserTypeName == null) {
        break missingId;
      }

      id = R.id.invited_id;
      TextView invitedId = ViewBindings.findChildViewById(rootView, id);
      if (invitedId == null) {
        break missingId;
      }

      id = R.id.invited_user_name;
      TextView invitedUserName = ViewBindings.findChildViewById(rootView, id);
      if (invitedUserName == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      TextView negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      TextView positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.torvedor_code_img;
      ImageView torvedorCodeImg = ViewBindings.findChildViewById(rootView, id);
      if (torvedorCodeImg == null) {
        break missingId;
      }

      // The cast comes after the lookups, so a root that is not a RelativeLayout fails with
      // ClassCastException only once all nine children have been found.
      return new CommonInvitedDialogLayoutBinding((RelativeLayout) rootView, btnLayout1,
          dividingLine, inviteAvatar, inviteUserTypeName, invitedId, invitedUserName,
          negativeButton, positiveButton, torvedorCodeImg);
    }
    // Reached only through a break, with id holding the first absent view in lookup order. If both
    // dividing_line and invited_id are absent, only dividing_line is named. getResourceName
    // returns the package:type/entry form, ending in id/dividing_line here.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException even though nothing was dereferenced,
    // so callers that catch it must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
