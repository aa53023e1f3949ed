/*
 * Binds the common_invite_dialog_layout view, a FrameLayout root, to seven typed children: a
 * button row, a content area, a divider, an image, a message and two button texts. inflate creates
 * the view detached, adds it to parent only when asked, and passes it to bind. bind looks up each
 * child by id in a fixed order. It either returns a binding holding all seven or throws a
 * NullPointerException naming the first id it could not find.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class CommonInviteDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout btnLayout1;

  @NonNull
  public final RelativeLayout content;

  /**
   * Typed as plain View, so a view of any class with the dividing_line id satisfies the lookup.
   */
  @NonNull
  public final View dividingLine;

  @NonNull
  public final ImageView inviteBoomRoom;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView negativeButton;

  @NonNull
  public final TextView positiveButton;

  private CommonInviteDialogLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout btnLayout1, @NonNull RelativeLayout content,
      @NonNull View dividingLine, @NonNull ImageView inviteBoomRoom, @NonNull TextView message,
      @NonNull TextView negativeButton, @NonNull TextView positiveButton) {
    this.rootView = rootView;
    this.btnLayout1 = btnLayout1;
    this.content = content;
    this.dividingLine = dividingLine;
    this.inviteBoomRoom = inviteBoomRoom;
    this.message = message;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonInviteDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonInviteDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so only layout parameters come from parent; addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.common_invite_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonInviteDialogLayoutBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message
    int id;
    // The seven lookups run in field order and each sets id first, so the first null breaks out
    // with id still naming it. Example: with dividing_line absent, btn_layout1 and content are
    // found, id is set to R.id.dividing_line, the break skips the remaining four lookups, and the
    // message names dividing_line.
    missingId: {
      id = R.id.btn_layout1;
      LinearLayout btnLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout1 == null) {
        break missingId;
      }

      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.dividing_line;
      View dividingLine = ViewBindings.findChildViewById(rootView, id);
      if (dividingLine == null) {
        break missingId;
      }

      id = R.id.invite_boom_room;
      ImageView inviteBoomRoom = ViewBindings.findChildViewById(rootView, id);
      if (inviteBoomRoom == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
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

      // Reached only when all seven lookups returned views; the root must be a FrameLayout or the
      // cast throws ClassCastException.
      return new CommonInviteDialogLayoutBinding((FrameLayout) rootView, btnLayout1, content,
          dividingLine, inviteBoomRoom, message, negativeButton, positiveButton);
    }
    // getResourceName resolves the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
