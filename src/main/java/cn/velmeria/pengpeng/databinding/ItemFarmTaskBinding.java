/*
 * Binds the five named views of the item_farm_task layout to final fields. inflate builds the
 * layout and passes the root to bind, which finds the views by id in a fixed order. If one is
 * missing, bind throws a NullPointerException naming the first missing id, and it returns a holder
 * only when every lookup succeeds.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ItemFarmTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView completeBtn;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final AppCompatTextView progressText;

  @NonNull
  public final AppCompatTextView reward;

  @NonNull
  public final AppCompatTextView taskDescription;

  private ItemFarmTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView completeBtn, @NonNull Guideline guideLine,
      @NonNull AppCompatTextView progressText, @NonNull AppCompatTextView reward,
      @NonNull AppCompatTextView taskDescription) {
    this.rootView = rootView;
    this.completeBtn = completeBtn;
    this.guideLine = guideLine;
    this.progressText = progressText;
    this.reward = reward;
    this.taskDescription = taskDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFarmTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFarmTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only, and addView below does the attaching. A null
    // parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.item_farm_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFarmTaskBinding bind(@NonNull View rootView) {
    int id;
    // The search order is completeBtn, guideLine, progressText, reward, taskDescription. id is
    // reassigned before each lookup, so after a break it names the view that failed. For example,
    // if reward and taskDescription are both missing, only reward is reported.
    missingId: {
      id = R.id.completeBtn;
      AppCompatTextView completeBtn = ViewBindings.findChildViewById(rootView, id);
      if (completeBtn == null) {
        break missingId;
      }

      id = R.id.guideLine;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.progressText;
      AppCompatTextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.reward;
      AppCompatTextView reward = ViewBindings.findChildViewById(rootView, id);
      if (reward == null) {
        break missingId;
      }

      id = R.id.taskDescription;
      AppCompatTextView taskDescription = ViewBindings.findChildViewById(rootView, id);
      if (taskDescription == null) {
        break missingId;
      }

      // Built only after all five views are found. The root must be a ConstraintLayout for the
      // cast to succeed.
      return new ItemFarmTaskBinding((ConstraintLayout) rootView, completeBtn, guideLine,
          progressText, reward, taskDescription);
    }
    // The resource name of the failed id becomes part of the exception message, which is faster to
    // trace than the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
