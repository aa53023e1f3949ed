/*
 * Binds the dialog_lm_whack_mole_game_over layout. Its ConstraintLayout root contains a second
 * ConstraintLayout, three plain text views, an image and an AppCompatTextView. inflate builds the
 * tree, and bind resolves the six children by id in field order. bind either throws a
 * NullPointerException with the first missing id's name or wraps the root and children in a new
 * binding.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class DialogLmSolneRoGameOverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * background is a child ConstraintLayout distinct from rootView; both share the type, and
   * getRoot returns the outer one.
   */
  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final TextView btnBackToFarm;

  @NonNull
  public final TextView btnPlayAgain;

  @NonNull
  public final ImageView imgMole;

  /**
   * imgTitle holds an AppCompatTextView, so the view under R.id.imgTitle must be a text view of
   * that type or the lookup throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView imgTitle;

  @NonNull
  public final TextView tvContent;

  private DialogLmSolneRoGameOverBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout background, @NonNull TextView btnBackToFarm,
      @NonNull TextView btnPlayAgain, @NonNull ImageView imgMole,
      @NonNull AppCompatTextView imgTitle, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.background = background;
    this.btnBackToFarm = btnBackToFarm;
    this.btnPlayAgain = btnPlayAgain;
    this.imgMole = imgMole;
    this.imgTitle = imgTitle;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLmSolneRoGameOverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLmSolneRoGameOverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource here is dialog_lm_whack_mole_game_over. parent only provides
    // LayoutParams, and attaching is done below when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_lm_whack_mole_game_over, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLmSolneRoGameOverBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.background;
      // The search starts from rootView's children, so this id matches the inner ConstraintLayout
      // and never rootView itself.
      ConstraintLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.btnBackToFarm;
      TextView btnBackToFarm = ViewBindings.findChildViewById(rootView, id);
      if (btnBackToFarm == null) {
        break missingId;
      }

      id = R.id.btnPlayAgain;
      TextView btnPlayAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayAgain == null) {
        break missingId;
      }

      id = R.id.imgMole;
      ImageView imgMole = ViewBindings.findChildViewById(rootView, id);
      if (imgMole == null) {
        break missingId;
      }

      id = R.id.imgTitle;
      AppCompatTextView imgTitle = ViewBindings.findChildViewById(rootView, id);
      if (imgTitle == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout; a root of another type throws ClassCastException.
      return new DialogLmSolneRoGameOverBinding((ConstraintLayout) rootView, background,
          btnBackToFarm, btnPlayAgain, imgMole, imgTitle, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing was dereferenced; the message
    // carries the missing resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
