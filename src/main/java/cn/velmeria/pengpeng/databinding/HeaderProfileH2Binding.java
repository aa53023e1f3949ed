/*
 * Holds typed references to the views of header_profile_h2: a ConstraintLayout root holding an
 * arrow image, a title text view, a subtitle text view and an indicator view. Instances come from
 * inflate, which builds the layout and then calls bind, or from calling bind directly on an
 * existing root. bind resolves the four children in a fixed order and throws on the first one that
 * is missing. The constructor is private, so every instance has all of its fields filled.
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

public final class HeaderProfileH2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final AppCompatTextView headerProfileH2Title;

  @NonNull
  public final AppCompatTextView headerProfileSubtitle;

  @NonNull
  public final View indicator;

  /**
   * Private, so the only way to get an instance is through bind, after every lookup has succeeded.
   */
  private HeaderProfileH2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrow, @NonNull AppCompatTextView headerProfileH2Title,
      @NonNull AppCompatTextView headerProfileSubtitle, @NonNull View indicator) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.headerProfileH2Title = headerProfileH2Title;
    this.headerProfileSubtitle = headerProfileSubtitle;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderProfileH2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderProfileH2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the return value as the inflated root, which bind needs; a null parent
    // combined with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.header_profile_h2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderProfileH2Binding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.arrow;
      // findChildViewById searches only the descendants of rootView, so an ID carried by the root
      // itself never matches.
      AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.header_profile_h2_title;
      AppCompatTextView headerProfileH2Title = ViewBindings.findChildViewById(rootView, id);
      if (headerProfileH2Title == null) {
        break missingId;
      }

      id = R.id.header_profile_subtitle;
      AppCompatTextView headerProfileSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (headerProfileSubtitle == null) {
        break missingId;
      }

      id = R.id.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // Assumes the root is a ConstraintLayout; any other root type throws a ClassCastException.
      return new HeaderProfileH2Binding((ConstraintLayout) rootView, arrow, headerProfileH2Title,
          headerProfileSubtitle, indicator);
    }
    // Turns the numeric ID into a readable resource name for the message, for example one ending
    // in id/indicator when only that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
