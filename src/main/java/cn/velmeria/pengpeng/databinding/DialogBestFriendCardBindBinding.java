/*
 * Holds typed references to the views of the dialog_best_friend_card_bind layout, so callers can
 * reach them without doing their own lookups. An instance comes from one of the two inflate
 * overloads, both of which end in bind, or from bind itself when the caller already has an
 * inflated root. bind resolves all 27 child views by resource id and builds an instance only when
 * every one is found, so each public field is non-null once an object exists. Most views come in
 * pairs, a plain one and one suffixed High, and each member of a pair is a separate field.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

public final class DialogBestFriendCardBindBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; typed as FrameLayout because bind casts the root it
   * receives to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout actionLayout;

  @NonNull
  public final ConstraintLayout bindCardParent;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final WebImageProxyView cardBackground;

  /**
   * Paired with cardBackground, but nothing here links the two fields, so code that updates one of
   * them must update the other itself.
   */
  @NonNull
  public final WebImageProxyView cardBackgroundHigh;

  @NonNull
  public final ConstraintLayout cardBindPanel;

  @NonNull
  public final ConstraintLayout cardPreview;

  @NonNull
  public final ConstraintLayout cardPreviewHigh;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final ImageView helpView;

  @NonNull
  public final CircleWebImageProxyView leftImageView;

  @NonNull
  public final CircleWebImageProxyView leftImageViewHigh;

  @NonNull
  public final ImageView leftReset;

  @NonNull
  public final ImageView leftResetHigh;

  @NonNull
  public final RTextView leftRoleLabel;

  @NonNull
  public final RTextView leftRoleLabelHigh;

  @NonNull
  public final TextView relationName;

  @NonNull
  public final CircleWebImageProxyView rightAvatar;

  @NonNull
  public final CircleWebImageProxyView rightAvatarHigh;

  @NonNull
  public final ImageView rightReset;

  @NonNull
  public final ImageView rightResetHigh;

  @NonNull
  public final RTextView rightRoleLabel;

  @NonNull
  public final RTextView rightRoleLabelHigh;

  @NonNull
  public final View sectionLine;

  @NonNull
  public final TextView sectionTitle;

  @NonNull
  public final LinearLayout switchRole;

  @NonNull
  public final TextView titleView;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the parameter order must match the argument order of the call in bind exactly, since many
   * parameters share a type and a swap would still compile.
   */
  private DialogBestFriendCardBindBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout actionLayout, @NonNull ConstraintLayout bindCardParent,
      @NonNull TextView cancelButton, @NonNull WebImageProxyView cardBackground,
      @NonNull WebImageProxyView cardBackgroundHigh, @NonNull ConstraintLayout cardBindPanel,
      @NonNull ConstraintLayout cardPreview, @NonNull ConstraintLayout cardPreviewHigh,
      @NonNull TextView confirmButton, @NonNull ImageView helpView,
      @NonNull CircleWebImageProxyView leftImageView,
      @NonNull CircleWebImageProxyView leftImageViewHigh, @NonNull ImageView leftReset,
      @NonNull ImageView leftResetHigh, @NonNull RTextView leftRoleLabel,
      @NonNull RTextView leftRoleLabelHigh, @NonNull TextView relationName,
      @NonNull CircleWebImageProxyView rightAvatar,
      @NonNull CircleWebImageProxyView rightAvatarHigh, @NonNull ImageView rightReset,
      @NonNull ImageView rightResetHigh, @NonNull RTextView rightRoleLabel,
      @NonNull RTextView rightRoleLabelHigh, @NonNull View sectionLine,
      @NonNull TextView sectionTitle, @NonNull LinearLayout switchRole,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.bindCardParent = bindCardParent;
    this.cancelButton = cancelButton;
    this.cardBackground = cardBackground;
    this.cardBackgroundHigh = cardBackgroundHigh;
    this.cardBindPanel = cardBindPanel;
    this.cardPreview = cardPreview;
    this.cardPreviewHigh = cardPreviewHigh;
    this.confirmButton = confirmButton;
    this.helpView = helpView;
    this.leftImageView = leftImageView;
    this.leftImageViewHigh = leftImageViewHigh;
    this.leftReset = leftReset;
    this.leftResetHigh = leftResetHigh;
    this.leftRoleLabel = leftRoleLabel;
    this.leftRoleLabelHigh = leftRoleLabelHigh;
    this.relationName = relationName;
    this.rightAvatar = rightAvatar;
    this.rightAvatarHigh = rightAvatarHigh;
    this.rightReset = rightReset;
    this.rightResetHigh = rightResetHigh;
    this.rightRoleLabel = rightRoleLabel;
    this.rightRoleLabelHigh = rightRoleLabelHigh;
    this.sectionLine = sectionLine;
    this.sectionTitle = sectionTitle;
    this.switchRole = switchRole;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBestFriendCardBindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBestFriendCardBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true, so the returned
    // view is the layout's own root rather than parent; passing parent still lets LayoutInflater
    // build the root's layout params for that parent's type.
    View root = inflater.inflate(R.layout.dialog_best_friend_card_bind, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException, so callers
    // must supply a parent whenever they ask for attachment.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBestFriendCardBindBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; when a lookup fails, the break leaves it on that id,
    // and the code after the block turns it into the error message.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the remaining lookups and the
    // return, so control falls through to the throw below.
    missingId: {
      // Lookups run in field order, so when several views are missing, the first one in this
      // sequence is the one reported.
      id = R.id.actionLayout;
      ConstraintLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.bindCardParent;
      ConstraintLayout bindCardParent = ViewBindings.findChildViewById(rootView, id);
      if (bindCardParent == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.cardBackground;
      WebImageProxyView cardBackground = ViewBindings.findChildViewById(rootView, id);
      if (cardBackground == null) {
        break missingId;
      }

      id = R.id.cardBackgroundHigh;
      WebImageProxyView cardBackgroundHigh = ViewBindings.findChildViewById(rootView, id);
      if (cardBackgroundHigh == null) {
        break missingId;
      }

      id = R.id.cardBindPanel;
      ConstraintLayout cardBindPanel = ViewBindings.findChildViewById(rootView, id);
      if (cardBindPanel == null) {
        break missingId;
      }

      id = R.id.cardPreview;
      ConstraintLayout cardPreview = ViewBindings.findChildViewById(rootView, id);
      if (cardPreview == null) {
        break missingId;
      }

      id = R.id.cardPreviewHigh;
      ConstraintLayout cardPreviewHigh = ViewBindings.findChildViewById(rootView, id);
      if (cardPreviewHigh == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.helpView;
      ImageView helpView = ViewBindings.findChildViewById(rootView, id);
      if (helpView == null) {
        break missingId;
      }

      id = R.id.leftImageView;
      CircleWebImageProxyView leftImageView = ViewBindings.findChildViewById(rootView, id);
      if (leftImageView == null) {
        break missingId;
      }

      id = R.id.leftImageViewHigh;
      CircleWebImageProxyView leftImageViewHigh = ViewBindings.findChildViewById(rootView, id);
      if (leftImageViewHigh == null) {
        break missingId;
      }

      id = R.id.leftReset;
      ImageView leftReset = ViewBindings.findChildViewById(rootView, id);
      if (leftReset == null) {
        break missingId;
      }

      id = R.id.leftResetHigh;
      ImageView leftResetHigh = ViewBindings.findChildViewById(rootView, id);
      if (leftResetHigh == null) {
        break missingId;
      }

      id = R.id.leftRoleLabel;
      RTextView leftRoleLabel = ViewBindings.findChildViewById(rootView, id);
      if (leftRoleLabel == null) {
        break missingId;
      }

      id = R.id.leftRoleLabelHigh;
      RTextView leftRoleLabelHigh = ViewBindings.findChildViewById(rootView, id);
      if (leftRoleLabelHigh == null) {
        break missingId;
      }

      id = R.id.relationName;
      TextView relationName = ViewBindings.findChildViewById(rootView, id);
      if (relationName == null) {
        break missingId;
      }

      id = R.id.rightAvatar;
      CircleWebImageProxyView rightAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rightAvatar == null) {
        break missingId;
      }

      id = R.id.rightAvatarHigh;
      CircleWebImageProxyView rightAvatarHigh = ViewBindings.findChildViewById(rootView, id);
      if (rightAvatarHigh == null) {
        break missingId;
      }

      id = R.id.rightReset;
      ImageView rightReset = ViewBindings.findChildViewById(rootView, id);
      if (rightReset == null) {
        break missingId;
      }

      id = R.id.rightResetHigh;
      ImageView rightResetHigh = ViewBindings.findChildViewById(rootView, id);
      if (rightResetHigh == null) {
        break missingId;
      }

      id = R.id.rightRoleLabel;
      RTextView rightRoleLabel = ViewBindings.findChildViewById(rootView, id);
      if (rightRoleLabel == null) {
        break missingId;
      }

      id = R.id.rightRoleLabelHigh;
      RTextView rightRoleLabelHigh = ViewBindings.findChildViewById(rootView, id);
      if (rightRoleLabelHigh == null) {
        break missingId;
      }

      id = R.id.sectionLine;
      View sectionLine = ViewBindings.findChildViewById(rootView, id);
      if (sectionLine == null) {
        break missingId;
      }

      id = R.id.sectionTitle;
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      id = R.id.switchRole;
      LinearLayout switchRole = ViewBindings.findChildViewById(rootView, id);
      if (switchRole == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only when all 27 lookups succeed; the cast throws ClassCastException if the root
      // is not a FrameLayout, and because it runs after the lookups, a missing child is reported
      // before a wrong root type.
      return new DialogBestFriendCardBindBinding((FrameLayout) rootView, actionLayout,
          bindCardParent, cancelButton, cardBackground, cardBackgroundHigh, cardBindPanel,
          cardPreview, cardPreviewHigh, confirmButton, helpView, leftImageView, leftImageViewHigh,
          leftReset, leftResetHigh, leftRoleLabel, leftRoleLabelHigh, relationName, rightAvatar,
          rightAvatarHigh, rightReset, rightResetHigh, rightRoleLabel, rightRoleLabelHigh,
          sectionLine, sectionTitle, switchRole, titleView);
    }
    // Example: if the layout lacks cancelButton, the lookups for actionLayout and bindCardParent
    // succeed, the third fails with id still set to R.id.cancelButton, and the message ends with a
    // resource name of the form package:id/cancelButton; getResourceName itself throws if the id
    // is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
