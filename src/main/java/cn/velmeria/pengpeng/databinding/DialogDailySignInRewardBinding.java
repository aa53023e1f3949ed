/*
 * Binds the dialog_daily_sign_in_reward layout to fields for two circle views, a RecyclerView of
 * rewards and a title. inflate hands the inflated root to bind, which checks all four children
 * before building the binding.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class DialogDailySignInRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class with this ID is accepted.
   */
  @NonNull
  public final View bigCircle;

  @NonNull
  public final RecyclerView rewards;

  @NonNull
  public final View smallCircle;

  @NonNull
  public final TextView title;

  private DialogDailySignInRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bigCircle, @NonNull RecyclerView rewards, @NonNull View smallCircle,
      @NonNull TextView title) {
    // All fields are final and set once, so the binding always points at the views found in bind.
    this.rootView = rootView;
    this.bigCircle = bigCircle;
    this.rewards = rewards;
    this.smallCircle = smallCircle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDailySignInRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDailySignInRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so attachment happens only through addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_daily_sign_in_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDailySignInRewardBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    // Each lookup sets id before searching, so a break reports the child that was not found.
    missingId: {
      id = R.id.bigCircle;
      View bigCircle = ViewBindings.findChildViewById(rootView, id);
      if (bigCircle == null) {
        break missingId;
      }

      id = R.id.rewards;
      RecyclerView rewards = ViewBindings.findChildViewById(rootView, id);
      if (rewards == null) {
        break missingId;
      }

      id = R.id.smallCircle;
      // Like bigCircle, this lookup cannot fail on type, only on absence.
      View smallCircle = ViewBindings.findChildViewById(rootView, id);
      if (smallCircle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new DialogDailySignInRewardBinding((ConstraintLayout) rootView, bigCircle, rewards,
          smallCircle, title);
    }
    // For example, a layout without rewards breaks out after bigCircle resolves, leaving id at
    // R.id.rewards for this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
