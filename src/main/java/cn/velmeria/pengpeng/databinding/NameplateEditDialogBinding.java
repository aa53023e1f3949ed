/*
 * Holds typed references to the twelve views of nameplate_edit_dialog under a ConstraintLayout
 * root. bind looks up each child by id in a fixed order, stops at the first absent one and throws
 * with its resource name. Only when all twelve are found does it build the binding. Callers reach
 * the children through the public final fields and the root through getRoot.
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
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class NameplateEditDialogBinding implements ViewBinding {
  /**
   * The ConstraintLayout passed to bind; it is reachable only through getRoot, not as a public
   * field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etNameplate;

  @NonNull
  public final WebImageProxyView ivDialogEditNameplateAvatar;

  @NonNull
  public final ImageView ivDialogNameplateEditClose;

  /**
   * Looked up like the other children, so the layout must give this Space the space_top id or bind
   * fails.
   */
  @NonNull
  public final Space spaceTop;

  @NonNull
  public final TextView tvDialogEditNameplateName;

  @NonNull
  public final TextView tvEditNameplateTitle;

  @NonNull
  public final TextView tvNameLimit;

  @NonNull
  public final TextView tvNameplateInfo1;

  @NonNull
  public final TextView tvNameplateInfo2;

  @NonNull
  public final TextView tvNameplateSave;

  /**
   * Typed as plain View, so bind accepts any view carrying this id without a subtype check.
   */
  @NonNull
  public final View vEditNameplateBg;

  @NonNull
  public final View vLine;

  /**
   * Private; bind is the only caller and passes only views it has checked for null, which is what
   * keeps the NonNull fields honest.
   */
  private NameplateEditDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etNameplate, @NonNull WebImageProxyView ivDialogEditNameplateAvatar,
      @NonNull ImageView ivDialogNameplateEditClose, @NonNull Space spaceTop,
      @NonNull TextView tvDialogEditNameplateName, @NonNull TextView tvEditNameplateTitle,
      @NonNull TextView tvNameLimit, @NonNull TextView tvNameplateInfo1,
      @NonNull TextView tvNameplateInfo2, @NonNull TextView tvNameplateSave,
      @NonNull View vEditNameplateBg, @NonNull View vLine) {
    this.rootView = rootView;
    this.etNameplate = etNameplate;
    this.ivDialogEditNameplateAvatar = ivDialogEditNameplateAvatar;
    this.ivDialogNameplateEditClose = ivDialogNameplateEditClose;
    this.spaceTop = spaceTop;
    this.tvDialogEditNameplateName = tvDialogEditNameplateName;
    this.tvEditNameplateTitle = tvEditNameplateTitle;
    this.tvNameLimit = tvNameLimit;
    this.tvNameplateInfo1 = tvNameplateInfo1;
    this.tvNameplateInfo2 = tvNameplateInfo2;
    this.tvNameplateSave = tvNameplateSave;
    this.vEditNameplateBg = vEditNameplateBg;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NameplateEditDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NameplateEditDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is manual below, so attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.nameplate_edit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NameplateEditDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error below can name the missing one.
    int id;
    // Each failed lookup breaks out of this block to the throw; reaching the return means all
    // twelve children were found.
    missingId: {
      // Example: if et_nameplate exists but iv_dialog_edit_nameplate_avatar does not, id is left
      // at the second id, the remaining ten lookups never run, and the message names
      // iv_dialog_edit_nameplate_avatar.
      id = R.id.et_nameplate;
      // findChildViewById returns the found view cast to the declared type, so a view with the
      // right id but an incompatible class fails with ClassCastException rather than the
      // missing-view error.
      EditText etNameplate = ViewBindings.findChildViewById(rootView, id);
      if (etNameplate == null) {
        break missingId;
      }

      id = R.id.iv_dialog_edit_nameplate_avatar;
      WebImageProxyView ivDialogEditNameplateAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogEditNameplateAvatar == null) {
        break missingId;
      }

      id = R.id.iv_dialog_nameplate_edit_close;
      ImageView ivDialogNameplateEditClose = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogNameplateEditClose == null) {
        break missingId;
      }

      id = R.id.space_top;
      Space spaceTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop == null) {
        break missingId;
      }

      id = R.id.tv_dialog_edit_nameplate_name;
      TextView tvDialogEditNameplateName = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogEditNameplateName == null) {
        break missingId;
      }

      id = R.id.tv_edit_nameplate_title;
      TextView tvEditNameplateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEditNameplateTitle == null) {
        break missingId;
      }

      id = R.id.tv_name_limit;
      TextView tvNameLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvNameLimit == null) {
        break missingId;
      }

      id = R.id.tv_nameplate_info1;
      TextView tvNameplateInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNameplateInfo1 == null) {
        break missingId;
      }

      id = R.id.tv_nameplate_info2;
      TextView tvNameplateInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNameplateInfo2 == null) {
        break missingId;
      }

      id = R.id.tv_nameplate_save;
      TextView tvNameplateSave = ViewBindings.findChildViewById(rootView, id);
      if (tvNameplateSave == null) {
        break missingId;
      }

      id = R.id.v_edit_nameplate_bg;
      View vEditNameplateBg = ViewBindings.findChildViewById(rootView, id);
      if (vEditNameplateBg == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; this cast is checked only after every child lookup
      // has succeeded.
      return new NameplateEditDialogBinding((ConstraintLayout) rootView, etNameplate,
          ivDialogEditNameplateAvatar, ivDialogNameplateEditClose, spaceTop,
          tvDialogEditNameplateName, tvEditNameplateTitle, tvNameLimit, tvNameplateInfo1,
          tvNameplateInfo2, tvNameplateSave, vEditNameplateBg, vLine);
    }
    // getResourceName gives the id's package:type/name form; id is definitely assigned here
    // because every break follows an assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
