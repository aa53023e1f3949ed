/*
 * Binds the swiped_card_alert_dialog layout. Its root ConstraintLayout holds a background image, a
 * close image, a star image, a Space, two title TextViews, a content TextView, and a confirm
 * FrameLayout with its own label. Inflation and binding both end in bind, which finds all nine
 * children by id in a set order and stores them with the root in final fields. If any child is
 * missing, binding stops with a NullPointerException that names it.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class SwipedCardAlertDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  /**
   * The confirm container is a FrameLayout, and its text sits in the separate btnConfirmText view,
   * so label changes go through that field.
   */
  @NonNull
  public final FrameLayout btnConfirm;

  @NonNull
  public final TextView btnConfirmText;

  @NonNull
  public final ImageView closeImg;

  /**
   * The Space is required like every other child here, so removing its id from the layout makes
   * bind throw.
   */
  @NonNull
  public final Space space;

  @NonNull
  public final ImageView starImage;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  private SwipedCardAlertDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView background, @NonNull FrameLayout btnConfirm,
      @NonNull TextView btnConfirmText, @NonNull ImageView closeImg, @NonNull Space space,
      @NonNull ImageView starImage, @NonNull TextView tvContent, @NonNull TextView tvTitle1,
      @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.background = background;
    this.btnConfirm = btnConfirm;
    this.btnConfirmText = btnConfirmText;
    this.closeImg = closeImg;
    this.space = space;
    this.starImage = starImage;
    this.tvContent = tvContent;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipedCardAlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipedCardAlertDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created detached and uses the parent's layout parameters. It is added to the
    // parent only when attachToParent is true, so true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.swiped_card_alert_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipedCardAlertDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Nine lookups run in sequence, and each writes id first, so a break leaves the failing id
    // behind. For example, if every view up to starImage exists but tvContent does not, id is
    // R.id.tvContent and tvTitle1 and tvTitle2 are never searched.
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      FrameLayout btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnConfirmText;
      TextView btnConfirmText = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmText == null) {
        break missingId;
      }

      id = R.id.closeImg;
      ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.starImage;
      ImageView starImage = ViewBindings.findChildViewById(rootView, id);
      if (starImage == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tvTitle2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after every child is found, so a wrongly typed root
      // shows up as ClassCastException rather than as a missing id.
      return new SwipedCardAlertDialogBinding((ConstraintLayout) rootView, background, btnConfirm,
          btnConfirmText, closeImg, space, starImage, tvContent, tvTitle1, tvTitle2);
    }
    // Converts the failing numeric id into its package:id/entry name so the message shows which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
