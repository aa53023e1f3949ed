/*
 * Binds the label details layout: a ConstraintLayout root with a close image, a FlexboxLayout for
 * labels and a title text. Either inflate overload builds the view tree without letting the
 * inflater attach it and then calls bind. bind returns a holder only when all three children are
 * present and throws otherwise.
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

import com.google.android.flexbox.FlexboxLayout;

public final class LayoutProfileLabelDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final FlexboxLayout labelFlexBoxLayout;

  @NonNull
  public final AppCompatTextView tvLabelTitle;

  private LayoutProfileLabelDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull FlexboxLayout labelFlexBoxLayout,
      @NonNull AppCompatTextView tvLabelTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.labelFlexBoxLayout = labelFlexBoxLayout;
    this.tvLabelTitle = tvLabelTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProfileLabelDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProfileLabelDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false still lets parent supply layout params for the root, so
    // its width and height attributes are honored.
    View root = inflater.inflate(R.layout.layout_profile_label_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutProfileLabelDetailsBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in id.
    int id;
    missingId: {
      id = R.id.ivClose;
      // A view with this id that is not an AppCompatImageView fails with ClassCastException on
      // this assignment, not with the missing-view message.
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.labelFlexBoxLayout;
      FlexboxLayout labelFlexBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (labelFlexBoxLayout == null) {
        break missingId;
      }

      id = R.id.tvLabelTitle;
      AppCompatTextView tvLabelTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTitle == null) {
        break missingId;
      }

      // All three lookups passed, so every field of the new holder is non-null.
      return new LayoutProfileLabelDetailsBinding((ConstraintLayout) rootView, ivClose,
          labelFlexBoxLayout, tvLabelTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The order of checks decides the report: with ivClose and tvLabelTitle both gone, only
    // ivClose is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
