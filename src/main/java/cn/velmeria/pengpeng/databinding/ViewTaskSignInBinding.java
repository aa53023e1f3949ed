/*
 * Binds the view_task_sign_in layout to typed fields for its nine child views, with the
 * LinearLayout root returned by getRoot. inflate creates the root unattached, optionally adds it
 * to the given parent, then passes it to bind. bind looks each child up by ID in a fixed order. It
 * either builds the binding with all nine or throws, naming the first ID it could not find. The
 * fields are final and set once, so the binding keeps the same view references for its whole life.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;
import cn.velmeria.signin.view.SignInProgressView;

public final class ViewTaskSignInBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView help;

  @NonNull
  public final ConstraintLayout rlSign;

  @NonNull
  public final TextView signInBtn;

  @NonNull
  public final TextView signInCoin;

  @NonNull
  public final TextView signInCount;

  /**
   * Typed as SignInProgressView, so a view of another class under this ID fails in bind with
   * ClassCastException rather than with a missing-ID message.
   */
  @NonNull
  public final SignInProgressView signInProgress;

  @NonNull
  public final TextView signInRewardInfo;

  @NonNull
  public final Space statusNavigationBarSpace;

  @NonNull
  public final TextView taskGoldBeanValid;

  private ViewTaskSignInBinding(@NonNull LinearLayout rootView, @NonNull ImageView help,
      @NonNull ConstraintLayout rlSign, @NonNull TextView signInBtn, @NonNull TextView signInCoin,
      @NonNull TextView signInCount, @NonNull SignInProgressView signInProgress,
      @NonNull TextView signInRewardInfo, @NonNull Space statusNavigationBarSpace,
      @NonNull TextView taskGoldBeanValid) {
    this.rootView = rootView;
    this.help = help;
    this.rlSign = rlSign;
    this.signInBtn = signInBtn;
    this.signInCoin = signInCoin;
    this.signInCount = signInCount;
    this.signInProgress = signInProgress;
    this.signInRewardInfo = signInRewardInfo;
    this.statusNavigationBarSpace = statusNavigationBarSpace;
    this.taskGoldBeanValid = taskGoldBeanValid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTaskSignInBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: no parent is given and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTaskSignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view. The root then keeps those params when it is added below.
    View root = inflater.inflate(R.layout.view_task_sign_in, parent, false);
    if (attachToParent) {
      // Requires a non-null parent: with attachToParent true and a null parent, this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTaskSignInBinding bind(@NonNull View rootView) {
    // The first child that is not found breaks out and its ID is reported.
    int id;
    // Lookups run in the order of the fields. A missing rl_sign, for example, stops the search
    // before sign_in_btn, and the remaining seven are never looked up.
    missingId: {
      id = R.id.help;
      ImageView help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = R.id.rl_sign;
      ConstraintLayout rlSign = ViewBindings.findChildViewById(rootView, id);
      if (rlSign == null) {
        break missingId;
      }

      id = R.id.sign_in_btn;
      TextView signInBtn = ViewBindings.findChildViewById(rootView, id);
      if (signInBtn == null) {
        break missingId;
      }

      id = R.id.sign_in_coin;
      TextView signInCoin = ViewBindings.findChildViewById(rootView, id);
      if (signInCoin == null) {
        break missingId;
      }

      id = R.id.sign_in_count;
      TextView signInCount = ViewBindings.findChildViewById(rootView, id);
      if (signInCount == null) {
        break missingId;
      }

      id = R.id.sign_in_progress;
      SignInProgressView signInProgress = ViewBindings.findChildViewById(rootView, id);
      if (signInProgress == null) {
        break missingId;
      }

      id = R.id.sign_in_reward_info;
      TextView signInRewardInfo = ViewBindings.findChildViewById(rootView, id);
      if (signInRewardInfo == null) {
        break missingId;
      }

      id = R.id.status_navigation_bar_space;
      Space statusNavigationBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (statusNavigationBarSpace == null) {
        break missingId;
      }

      id = R.id.task_gold_bean_valid;
      TextView taskGoldBeanValid = ViewBindings.findChildViewById(rootView, id);
      if (taskGoldBeanValid == null) {
        break missingId;
      }

      // The root cast happens only after all nine children are found, so a wrong root type shows
      // up as ClassCastException rather than as a missing-view message.
      return new ViewTaskSignInBinding((LinearLayout) rootView, help, rlSign, signInBtn, signInCoin,
          signInCount, signInProgress, signInRewardInfo, statusNavigationBarSpace,
          taskGoldBeanValid);
    }
    // The stored id is always the one whose lookup just failed, because each step assigns it
    // before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
