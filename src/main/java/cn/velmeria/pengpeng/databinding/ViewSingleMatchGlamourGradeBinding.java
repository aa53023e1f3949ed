/*
 * Binds the view_single_match_glamour_grade layout, a LinearLayout root with three TextViews and a
 * CustomRatingBar, into one immutable holder. inflate builds the tree detached, adds it to the
 * parent only on request, then delegates to bind. bind resolves the four ids one after another.
 * The first lookup that returns null ends the block, and its id goes into the thrown message. A
 * layout change that drops or renames any of these ids therefore fails at bind time rather than on
 * first use of the field.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import call.singlematch.widget.CustomRatingBar;

import cn.velmeria.pengpeng.R;

public final class ViewSingleMatchGlamourGradeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView glamourGradeNoComment;

  @NonNull
  public final TextView glamourGradeOk;

  @NonNull
  public final CustomRatingBar glamourGradeRatingBar;

  @NonNull
  public final TextView glamourGradeValue;

  private ViewSingleMatchGlamourGradeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView glamourGradeNoComment, @NonNull TextView glamourGradeOk,
      @NonNull CustomRatingBar glamourGradeRatingBar, @NonNull TextView glamourGradeValue) {
    this.rootView = rootView;
    this.glamourGradeNoComment = glamourGradeNoComment;
    this.glamourGradeOk = glamourGradeOk;
    this.glamourGradeRatingBar = glamourGradeRatingBar;
    this.glamourGradeValue = glamourGradeValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSingleMatchGlamourGradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the inflated root carries no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSingleMatchGlamourGradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_single_match_glamour_grade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSingleMatchGlamourGradeBinding bind(@NonNull View rootView) {
    int id;
    // Example: if glamour_grade_rating_bar is missing, the first two lookups pass. The third then
    // breaks out with id set to the rating bar's id, and the fourth lookup is skipped.
    missingId: {
      id = R.id.glamour_grade_no_comment;
      TextView glamourGradeNoComment = ViewBindings.findChildViewById(rootView, id);
      if (glamourGradeNoComment == null) {
        break missingId;
      }

      id = R.id.glamour_grade_ok;
      TextView glamourGradeOk = ViewBindings.findChildViewById(rootView, id);
      if (glamourGradeOk == null) {
        break missingId;
      }

      id = R.id.glamour_grade_rating_bar;
      // findChildViewById is generic, so the result is cast to CustomRatingBar at this assignment;
      // a view of another class under this id throws ClassCastException here.
      CustomRatingBar glamourGradeRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (glamourGradeRatingBar == null) {
        break missingId;
      }

      id = R.id.glamour_grade_value;
      TextView glamourGradeValue = ViewBindings.findChildViewById(rootView, id);
      if (glamourGradeValue == null) {
        break missingId;
      }

      return new ViewSingleMatchGlamourGradeBinding((LinearLayout) rootView, glamourGradeNoComment,
          glamourGradeOk, glamourGradeRatingBar, glamourGradeValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // No instance exists yet at this point, so a failure leaves nothing partially bound for the
    // caller to clean up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
