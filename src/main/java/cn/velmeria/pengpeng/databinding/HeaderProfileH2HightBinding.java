/*
 * Holds typed references to the views of header_profile_h2_hight: a ConstraintLayout root holding
 * an arrow, a title, a title-count text view and an indicator. Its child IDs are the same four
 * that HeaderProfileH3Binding looks up, so either bind would accept a root holding these views,
 * although each class inflates its own layout. inflate builds the layout without attaching it,
 * adds it to the parent on request, and then calls bind. bind throws on the first missing child.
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

public final class HeaderProfileH2HightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final AppCompatTextView headerProfileH3Title;

  @NonNull
  public final AppCompatTextView headerProfileH3TitleCount;

  @NonNull
  public final View indicator;

  /**
   * Private, so every instance comes from bind with all four views resolved.
   */
  private HeaderProfileH2HightBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrow, @NonNull AppCompatTextView headerProfileH3Title,
      @NonNull AppCompatTextView headerProfileH3TitleCount, @NonNull View indicator) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.headerProfileH3Title = headerProfileH3Title;
    this.headerProfileH3TitleCount = headerProfileH3TitleCount;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderProfileH2HightBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderProfileH2HightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value for bind; attaching, if asked for, is done
    // next with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.header_profile_h2_hight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderProfileH2HightBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.arrow;
      // Searches only the descendants of rootView, so the root's own ID is never matched.
      AppCompatImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.header_profile_h3_title;
      AppCompatTextView headerProfileH3Title = ViewBindings.findChildViewById(rootView, id);
      if (headerProfileH3Title == null) {
        break missingId;
      }

      id = R.id.header_profile_h3_title_count;
      // The count view is required just like the title; if it is absent, the exception names
      // header_profile_h3_title_count.
      AppCompatTextView headerProfileH3TitleCount = ViewBindings.findChildViewById(rootView, id);
      if (headerProfileH3TitleCount == null) {
        break missingId;
      }

      id = R.id.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // Assumes the root is a ConstraintLayout; any other root type throws a ClassCastException.
      return new HeaderProfileH2HightBinding((ConstraintLayout) rootView, arrow, headerProfileH3Title,
          headerProfileH3TitleCount, indicator);
    }
    // Reached only on a failed lookup, with id holding the ID that failed, which becomes the
    // readable name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
