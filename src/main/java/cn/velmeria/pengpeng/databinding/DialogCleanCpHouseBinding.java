/*
 * Gives typed access to the views of the clean-cp-house dialog: a title, content text, an icon and
 * a clickable ConstraintLayout that holds its own icon and label. inflate creates the tree and
 * hands it to bind. bind verifies each of the six ids in turn and throws with the first missing
 * name, otherwise it stores them all in final fields.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class DialogCleanCpHouseBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so this field is only ever set from a view of that
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout found by id, not the root. iconOfBtn and tvContentOfBtn are looked
   * up separately, so the binding does not depend on them being its children.
   */
  @NonNull
  public final ConstraintLayout btnClean;

  @NonNull
  public final ImageView iconOfBtn;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvContentOfBtn;

  @NonNull
  public final TextView tvTitle;

  private DialogCleanCpHouseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnClean, @NonNull ImageView iconOfBtn,
      @NonNull ImageView iconView, @NonNull TextView tvContent, @NonNull TextView tvContentOfBtn,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClean = btnClean;
    this.iconOfBtn = iconOfBtn;
    this.iconView = iconView;
    this.tvContent = tvContent;
    this.tvContentOfBtn = tvContentOfBtn;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCleanCpHouseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCleanCpHouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false, followed by a manual addView, lets the root
    // take the parent's layout params while still returning the inflated view.
    View root = inflater.inflate(R.layout.dialog_clean_cp_house, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCleanCpHouseBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one shared error path. id always holds
    // the id being searched when a break happens.
    missingId: {
      id = R.id.btnClean;
      ConstraintLayout btnClean = ViewBindings.findChildViewById(rootView, id);
      if (btnClean == null) {
        break missingId;
      }

      id = R.id.iconOfBtn;
      ImageView iconOfBtn = ViewBindings.findChildViewById(rootView, id);
      if (iconOfBtn == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvContentOfBtn;
      TextView tvContentOfBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvContentOfBtn == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded, so the holder never has a null view.
      return new DialogCleanCpHouseBinding((ConstraintLayout) rootView, btnClean, iconOfBtn,
          iconView, tvContent, tvContentOfBtn, tvTitle);
    }
    // The exception text gives the qualified resource name. For example, if iconView is absent,
    // the name ends in id/iconView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
