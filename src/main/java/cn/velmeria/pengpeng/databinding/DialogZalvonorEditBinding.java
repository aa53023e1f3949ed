/*
 * Connects the dialog_zalvonor_edit layout to typed fields under a FrameLayout root. Both inflate
 * overloads end in bind, which looks up ten children by id in field order and stops at the first
 * one not found, reporting it in a NullPointerException. Otherwise the private constructor stores
 * all ten as final fields, so a binding always refers to one complete tree.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RRelativeLayout;
import com.ruffian.library.widget.RTextView;

/**
 * Binding for dialog_zalvonor_edit: two input boxes, each with its own hint, counter and parent,
 * plus close and publish views. All ten are required.
 */
public final class DialogZalvonorEditBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etContent;

  /**
   * The second-box fields carry a 2 suffix beside their first-box counterparts, except the hints,
   * which are numbered 1 and 2.
   */
  @NonNull
  public final EditText etContent2;

  @NonNull
  public final ImageView ivClose;

  /**
   * Typed as RRelativeLayout, so the layout must declare that class under these ids, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RRelativeLayout rlInputParent;

  @NonNull
  public final RRelativeLayout rlInputParent2;

  @NonNull
  public final TextView tvHint1;

  @NonNull
  public final TextView tvHint2;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvNum2;

  /**
   * tvPublish is an RTextView, from the same library as the two input parents.
   */
  @NonNull
  public final RTextView tvPublish;

  private DialogZalvonorEditBinding(@NonNull FrameLayout rootView, @NonNull EditText etContent,
      @NonNull EditText etContent2, @NonNull ImageView ivClose,
      @NonNull RRelativeLayout rlInputParent, @NonNull RRelativeLayout rlInputParent2,
      @NonNull TextView tvHint1, @NonNull TextView tvHint2, @NonNull TextView tvNum,
      @NonNull TextView tvNum2, @NonNull RTextView tvPublish) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.etContent2 = etContent2;
    this.ivClose = ivClose;
    this.rlInputParent = rlInputParent;
    this.rlInputParent2 = rlInputParent2;
    this.tvHint1 = tvHint1;
    this.tvHint2 = tvHint2;
    this.tvNum = tvNum;
    this.tvNum2 = tvNum2;
    this.tvPublish = tvPublish;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogZalvonorEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root comes back detached, without LayoutParams derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogZalvonorEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for LayoutParams of its type; attaching happens by hand
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_zalvonor_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogZalvonorEditBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Lookups are sequential, and a break skips the remaining ones. Only the earliest missing id
    // in field order is reported, even if several are absent.
    missingId: {
      id = R.id.etContent;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.etContent2;
      EditText etContent2 = ViewBindings.findChildViewById(rootView, id);
      if (etContent2 == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rlInputParent;
      RRelativeLayout rlInputParent = ViewBindings.findChildViewById(rootView, id);
      if (rlInputParent == null) {
        break missingId;
      }

      id = R.id.rlInputParent2;
      RRelativeLayout rlInputParent2 = ViewBindings.findChildViewById(rootView, id);
      if (rlInputParent2 == null) {
        break missingId;
      }

      id = R.id.tvHint1;
      TextView tvHint1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint1 == null) {
        break missingId;
      }

      id = R.id.tvHint2;
      TextView tvHint2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint2 == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvNum2;
      TextView tvNum2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNum2 == null) {
        break missingId;
      }

      id = R.id.tvPublish;
      RTextView tvPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvPublish == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after all lookups have
      // succeeded.
      return new DialogZalvonorEditBinding((FrameLayout) rootView, etContent, etContent2, ivClose,
          rlInputParent, rlInputParent2, tvHint1, tvHint2, tvNum, tvNum2, tvPublish);
    }
    // Reached only from a break; getResourceName turns the int id into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
