/*
 * Binds the item_moment_vote_edit_option layout, a ConstraintLayout containing an EditText, an
 * ImageView and a TextView, to typed final fields. inflate builds the row and calls bind. bind
 * resolves the three children by id in order and throws NullPointerException naming the first one
 * it cannot find.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ItemMomentVoteEditOptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etVoteOption;

  @NonNull
  public final ImageView ivVoteOptionDelete;

  @NonNull
  public final TextView tvVoteOptionCount;

  private ItemMomentVoteEditOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etVoteOption, @NonNull ImageView ivVoteOptionDelete,
      @NonNull TextView tvVoteOptionCount) {
    this.rootView = rootView;
    this.etVoteOption = etVoteOption;
    this.ivVoteOptionDelete = ivVoteOptionDelete;
    this.tvVoteOptionCount = tvVoteOptionCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMomentVoteEditOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached and its layout params are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMomentVoteEditOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; if attachToParent is true, the next line adds the root
    // to parent, which must not be null.
    View root = inflater.inflate(R.layout.item_moment_vote_edit_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMomentVoteEditOptionBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is etVoteOption, ivVoteOptionDelete, then tvVoteOptionCount; when several
    // are absent, only the first one in that order is reported.
    missingId: {
      id = R.id.etVoteOption;
      EditText etVoteOption = ViewBindings.findChildViewById(rootView, id);
      if (etVoteOption == null) {
        break missingId;
      }

      id = R.id.ivVoteOptionDelete;
      ImageView ivVoteOptionDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivVoteOptionDelete == null) {
        break missingId;
      }

      id = R.id.tvVoteOptionCount;
      TextView tvVoteOptionCount = ViewBindings.findChildViewById(rootView, id);
      if (tvVoteOptionCount == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a ConstraintLayout.
      return new ItemMomentVoteEditOptionBinding((ConstraintLayout) rootView, etVoteOption,
          ivVoteOptionDelete, tvVoteOptionCount);
    }
    // Turns the failed integer id into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
