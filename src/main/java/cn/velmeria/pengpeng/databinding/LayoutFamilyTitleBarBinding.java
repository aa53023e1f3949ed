/*
 * Binds the layout_family_title_bar layout: a ConstraintLayout root with a return icon, a title
 * text, a more icon and a RedDotView. Callers inflate through either inflate method or pass an
 * existing root to bind. Bind requires all four children and returns a binding only when every
 * lookup succeeds. A missing child stops the lookups at once and raises a NullPointerException
 * carrying that child's resource name.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.RedDotView;

public final class LayoutFamilyTitleBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView moreIv;

  /**
   * moreRedDotView is its own view, separate from moreIv, so the dot is shown or changed through
   * this field and not through the icon.
   */
  @NonNull
  public final RedDotView moreRedDotView;

  @NonNull
  public final AppCompatImageView returnIv;

  @NonNull
  public final AppCompatTextView titleTv;

  private LayoutFamilyTitleBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView moreIv, @NonNull RedDotView moreRedDotView,
      @NonNull AppCompatImageView returnIv, @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.moreIv = moreIv;
    this.moreRedDotView = moreRedDotView;
    this.returnIv = returnIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFamilyTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFamilyTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, the parent supplies layout parameters during inflation and addView
    // runs only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_family_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFamilyTitleBarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    missingId: {
      // Checks run in the order moreIv, moreRedDotView, returnIv, titleTv; if both returnIv and
      // titleTv are missing, only returnIv is named in the exception.
      id = R.id.moreIv;
      AppCompatImageView moreIv = ViewBindings.findChildViewById(rootView, id);
      if (moreIv == null) {
        break missingId;
      }

      id = R.id.moreRedDotView;
      RedDotView moreRedDotView = ViewBindings.findChildViewById(rootView, id);
      if (moreRedDotView == null) {
        break missingId;
      }

      id = R.id.returnIv;
      AppCompatImageView returnIv = ViewBindings.findChildViewById(rootView, id);
      if (returnIv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      AppCompatTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast runs only after all four lookups pass, so a
      // wrong root type surfaces as ClassCastException rather than the missing-view error.
      return new LayoutFamilyTitleBarBinding((ConstraintLayout) rootView, moreIv, moreRedDotView,
          returnIv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
