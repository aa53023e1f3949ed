/*
 * Binds the view_farm_steal_result layout, rooted in a ConstraintLayout, to three
 * AppCompatTextView children named stealCoin, stealExp and stealStar. inflate creates the tree,
 * optionally attaches it, and passes its top view to bind. bind checks the three ids in order and
 * wraps them together with the cast root.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ViewFarmStealResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView stealCoin;

  @NonNull
  public final AppCompatTextView stealExp;

  @NonNull
  public final AppCompatTextView stealStar;

  private ViewFarmStealResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView stealCoin, @NonNull AppCompatTextView stealExp,
      @NonNull AppCompatTextView stealStar) {
    this.rootView = rootView;
    this.stealCoin = stealCoin;
    this.stealExp = stealExp;
    this.stealStar = stealStar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFarmStealResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the view detached, so the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFarmStealResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. The manual addView below needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_farm_steal_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFarmStealResultBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Breaking out leaves id on the first missing view, so with stealExp and stealStar both absent
    // the error names stealExp.
    missingId: {
      id = R.id.stealCoin;
      // The typed assignment casts the found view, so a view with this id but another class throws
      // ClassCastException here rather than the NullPointerException below.
      AppCompatTextView stealCoin = ViewBindings.findChildViewById(rootView, id);
      if (stealCoin == null) {
        break missingId;
      }

      id = R.id.stealExp;
      AppCompatTextView stealExp = ViewBindings.findChildViewById(rootView, id);
      if (stealExp == null) {
        break missingId;
      }

      id = R.id.stealStar;
      AppCompatTextView stealStar = ViewBindings.findChildViewById(rootView, id);
      if (stealStar == null) {
        break missingId;
      }

      // The root cast happens only after all three text views were found and throws
      // ClassCastException if the top view is not a ConstraintLayout.
      return new ViewFarmStealResultBinding((ConstraintLayout) rootView, stealCoin, stealExp,
          stealStar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
