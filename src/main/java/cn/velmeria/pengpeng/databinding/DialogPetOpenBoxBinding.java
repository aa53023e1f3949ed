/*
 * Gives typed access to the child views of the dialog_pet_open_box layout, whose root is a
 * ConstraintLayout. Both inflate overloads inflate the layout and hand the result to bind. bind
 * looks up five children by ID and builds the instance only if all five are found; otherwise it
 * throws. The fields are final, so an instance always refers to the same view tree it was bound
 * from.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class DialogPetOpenBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView bgImage;

  @NonNull
  public final TextView getRewardThankIv;

  @NonNull
  public final ImageView getRewardTipsIv;

  /**
   * bind only finds this view. Any adapter or layout manager must come from the layout file or
   * from the caller, since nothing here sets them.
   */
  @NonNull
  public final RecyclerView moreResults;

  /**
   * A ConstraintLayout nested under the root, separate from it. Because both have the same class,
   * the root is reached only through getRoot, not through this field.
   */
  @NonNull
  public final ConstraintLayout resultLl;

  private DialogPetOpenBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView bgImage, @NonNull TextView getRewardThankIv,
      @NonNull ImageView getRewardTipsIv, @NonNull RecyclerView moreResults,
      @NonNull ConstraintLayout resultLl) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.getRewardThankIv = getRewardThankIv;
    this.getRewardTipsIv = getRewardTipsIv;
    this.moreResults = moreResults;
    this.resultLl = resultLl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPetOpenBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the caller to add getRoot to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPetOpenBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root itself rather than the parent, and
    // bind receives that root.
    View root = inflater.inflate(R.layout.dialog_pet_open_box, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPetOpenBoxBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its resource name.
    int id;
    // Lookups run in field order. If get_reward_tips_iv is absent, the break happens while id
    // holds that ID, and more_results and result_ll are never searched.
    missingId: {
      id = R.id.bgImage;
      AppCompatImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.get_reward_thank_iv;
      TextView getRewardThankIv = ViewBindings.findChildViewById(rootView, id);
      if (getRewardThankIv == null) {
        break missingId;
      }

      id = R.id.get_reward_tips_iv;
      ImageView getRewardTipsIv = ViewBindings.findChildViewById(rootView, id);
      if (getRewardTipsIv == null) {
        break missingId;
      }

      id = R.id.more_results;
      RecyclerView moreResults = ViewBindings.findChildViewById(rootView, id);
      if (moreResults == null) {
        break missingId;
      }

      id = R.id.result_ll;
      ConstraintLayout resultLl = ViewBindings.findChildViewById(rootView, id);
      if (resultLl == null) {
        break missingId;
      }

      // Only reached once all five views were found; the layout root must be a ConstraintLayout
      // for the cast.
      return new DialogPetOpenBoxBinding((ConstraintLayout) rootView, bgImage, getRewardThankIv,
          getRewardTipsIv, moreResults, resultLl);
    }
    // The numeric ID is converted to its resource name so the exception identifies which view the
    // layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
