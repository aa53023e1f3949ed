/*
 * Binds the family_battle_phase_view layout, whose root is a ConstraintLayout, to its single
 * WebImageProxyView. inflate builds the layout, and bind resolves the id phaseView or throws with
 * that id's name.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class FamilyBattlePhaseViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebImageProxyView phaseView;

  private FamilyBattlePhaseViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebImageProxyView phaseView) {
    this.rootView = rootView;
    this.phaseView = phaseView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyBattlePhaseViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyBattlePhaseViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here, and the inflater returns the layout root itself;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.family_battle_phase_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyBattlePhaseViewBinding bind(@NonNull View rootView) {
    // Breaks out on a missing view so that its id can be reported.
    int id;
    missingId: {
      // With a single lookup, the break can only come from phaseView, so the message after the
      // block always names that id.
      id = R.id.phaseView;
      WebImageProxyView phaseView = ViewBindings.findChildViewById(rootView, id);
      if (phaseView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FamilyBattlePhaseViewBinding((ConstraintLayout) rootView, phaseView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
