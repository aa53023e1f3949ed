/*
 * Inflates game_match_loading_dialog, whose root must be a LinearLayout, and exposes four required
 * descendant views through final fields. bind is the only path to the private constructor, whether
 * it is reached from an inflate overload or called on a view inflated elsewhere. It checks the
 * four IDs in a fixed order and stops at the first one absent.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import chatroom.game.widget.magicprogress.MagicProgressCircle;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class GameMatchLoadingDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so callers get only View methods unless they cast it themselves.
   */
  @NonNull
  public final View gameDefaultBg;

  @NonNull
  public final ConstraintLayout matchSuccessLayout;

  @NonNull
  public final WebImageProxyView matchSuccessLoadingBg;

  @NonNull
  public final MagicProgressCircle matchSuccessProgress;

  private GameMatchLoadingDialogBinding(@NonNull LinearLayout rootView,
      @NonNull View gameDefaultBg, @NonNull ConstraintLayout matchSuccessLayout,
      @NonNull WebImageProxyView matchSuccessLoadingBg,
      @NonNull MagicProgressCircle matchSuccessProgress) {
    this.rootView = rootView;
    this.gameDefaultBg = gameDefaultBg;
    this.matchSuccessLayout = matchSuccessLayout;
    this.matchSuccessLoadingBg = matchSuccessLoadingBg;
    this.matchSuccessProgress = matchSuccessProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameMatchLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameMatchLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.game_match_loading_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameMatchLoadingDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.gameDefaultBg;
      View gameDefaultBg = ViewBindings.findChildViewById(rootView, id);
      if (gameDefaultBg == null) {
        break missingId;
      }

      id = R.id.match_success_layout;
      // findChildViewById returns null when no descendant has the ID, and its result type is taken
      // from this variable. A view of another class carrying this ID therefore fails with
      // ClassCastException at this assignment, not with the missing-ID error.
      ConstraintLayout matchSuccessLayout = ViewBindings.findChildViewById(rootView, id);
      if (matchSuccessLayout == null) {
        break missingId;
      }

      id = R.id.match_success_loading_bg;
      WebImageProxyView matchSuccessLoadingBg = ViewBindings.findChildViewById(rootView, id);
      if (matchSuccessLoadingBg == null) {
        break missingId;
      }

      id = R.id.match_success_progress;
      MagicProgressCircle matchSuccessProgress = ViewBindings.findChildViewById(rootView, id);
      if (matchSuccessProgress == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a missing view is reported before
      // a wrong root type could raise ClassCastException.
      return new GameMatchLoadingDialogBinding((LinearLayout) rootView, gameDefaultBg,
          matchSuccessLayout, matchSuccessLoadingBg, matchSuccessProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
