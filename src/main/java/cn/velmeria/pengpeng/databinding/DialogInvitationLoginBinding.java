/*
 * Binds the dialog_invitation_login layout, whose FrameLayout root holds a background image, two
 * RelativeLayout areas and a text view. inflate creates the tree from the layout and passes it to
 * bind. bind fetches the four children by id in field order, and either builds the binding or
 * throws a NullPointerException naming the first id it could not find.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class DialogInvitationLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView dialogInvitationLoginBg;

  /**
   * The two RelativeLayout fields share a type and are told apart only by their ids,
   * dialog_invitation_login_go and dialog_invitation_login_sure.
   */
  @NonNull
  public final RelativeLayout dialogInvitationLoginGo;

  @NonNull
  public final RelativeLayout dialogInvitationLoginSure;

  @NonNull
  public final TextView dialogInvitationLoginTxt;

  private DialogInvitationLoginBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView dialogInvitationLoginBg, @NonNull RelativeLayout dialogInvitationLoginGo,
      @NonNull RelativeLayout dialogInvitationLoginSure,
      @NonNull TextView dialogInvitationLoginTxt) {
    this.rootView = rootView;
    this.dialogInvitationLoginBg = dialogInvitationLoginBg;
    this.dialogInvitationLoginGo = dialogInvitationLoginGo;
    this.dialogInvitationLoginSure = dialogInvitationLoginSure;
    this.dialogInvitationLoginTxt = dialogInvitationLoginTxt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInvitationLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInvitationLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. parent only supplies LayoutParams, and addView
    // below attaches when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_invitation_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInvitationLoginBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // A break out of this block skips the return and leads to the throw, so no binding is ever
    // built with a null field.
    missingId: {
      id = R.id.dialog_invitation_login_bg;
      ImageView dialogInvitationLoginBg = ViewBindings.findChildViewById(rootView, id);
      if (dialogInvitationLoginBg == null) {
        break missingId;
      }

      id = R.id.dialog_invitation_login_go;
      RelativeLayout dialogInvitationLoginGo = ViewBindings.findChildViewById(rootView, id);
      if (dialogInvitationLoginGo == null) {
        break missingId;
      }

      id = R.id.dialog_invitation_login_sure;
      RelativeLayout dialogInvitationLoginSure = ViewBindings.findChildViewById(rootView, id);
      if (dialogInvitationLoginSure == null) {
        break missingId;
      }

      id = R.id.dialog_invitation_login_txt;
      TextView dialogInvitationLoginTxt = ViewBindings.findChildViewById(rootView, id);
      if (dialogInvitationLoginTxt == null) {
        break missingId;
      }

      // Casting to FrameLayout throws ClassCastException if bind is given a root of another type.
      return new DialogInvitationLoginBinding((FrameLayout) rootView, dialogInvitationLoginBg,
          dialogInvitationLoginGo, dialogInvitationLoginSure, dialogInvitationLoginTxt);
    }
    // The message uses the id's resource name in package:type/entry form rather than the raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
