/*
 * Binds the dialog_edit_cp_house_name layout, exposing cancel and save text buttons, an EditText
 * for the name, a length text and a title. inflate delegates to bind, which resolves the five
 * children in order and builds the binding only when all of them exist.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class DialogEditCpHouseNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnSave;

  /**
   * The only input view in this binding; the other four fields are TextViews.
   */
  @NonNull
  public final EditText editName;

  @NonNull
  public final TextView tvInputLength;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind has already confirmed that every argument is non-null.
   */
  private DialogEditCpHouseNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnSave, @NonNull EditText editName,
      @NonNull TextView tvInputLength, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.editName = editName;
    this.tvInputLength = tvInputLength;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditCpHouseNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditCpHouseNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false gives the root matching layout params;
    // the explicit addView attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_edit_cp_house_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditCpHouseNameBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first missing one is reported by its resource name.
    int id;
    // A null result from any lookup exits the block early, and id still names the view that was
    // not found.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.editName;
      // A view with this ID that is not an EditText fails with a ClassCastException here, not with
      // the missing-view message.
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.tvInputLength;
      TextView tvInputLength = ViewBindings.findChildViewById(rootView, id);
      if (tvInputLength == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Needs a ConstraintLayout root for the cast to succeed.
      return new DialogEditCpHouseNameBinding((ConstraintLayout) rootView, btnCancel, btnSave,
          editName, tvInputLength, tvTitle);
    }
    // Example: if tvInputLength is absent, the three earlier lookups pass, id is left at
    // R.id.tvInputLength, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
