/*
 * Binds the fragment_edit_meet_expect layout, a ConstraintLayout root holding one EditText and
 * four TextViews, to typed final fields. inflate inflates the layout and then calls bind. bind
 * checks the five IDs in declaration order and throws with the resource name of the first one
 * missing. Only when all five are found does it call the private constructor.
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

public final class FragmentEditMeetExpectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView editCountTv;

  /**
   * The only field typed EditText. A view with this ID that is not an EditText makes bind fail
   * with ClassCastException.
   */
  @NonNull
  public final EditText editView;

  @NonNull
  public final TextView freeCountTv;

  @NonNull
  public final TextView goldTv;

  @NonNull
  public final TextView publishTv;

  /**
   * Private, so only bind creates instances, and only after all five lookups have succeeded.
   */
  private FragmentEditMeetExpectBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView editCountTv, @NonNull EditText editView, @NonNull TextView freeCountTv,
      @NonNull TextView goldTv, @NonNull TextView publishTv) {
    this.rootView = rootView;
    this.editCountTv = editCountTv;
    this.editView = editView;
    this.freeCountTv = freeCountTv;
    this.goldTv = goldTv;
    this.publishTv = publishTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditMeetExpectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditMeetExpectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the parent only supplies layout params. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_edit_meet_expect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditMeetExpectBinding bind(@NonNull View rootView) {
    // Looks up each required child view; on the first miss, id holds the missing view's ID.
    int id;
    missingId: {
      // The lookup order decides which ID the error names: if both editView and goldTv are
      // missing, the message names editView.
      id = R.id.editCountTv;
      TextView editCountTv = ViewBindings.findChildViewById(rootView, id);
      if (editCountTv == null) {
        break missingId;
      }

      id = R.id.editView;
      EditText editView = ViewBindings.findChildViewById(rootView, id);
      if (editView == null) {
        break missingId;
      }

      id = R.id.freeCountTv;
      TextView freeCountTv = ViewBindings.findChildViewById(rootView, id);
      if (freeCountTv == null) {
        break missingId;
      }

      id = R.id.goldTv;
      TextView goldTv = ViewBindings.findChildViewById(rootView, id);
      if (goldTv == null) {
        break missingId;
      }

      id = R.id.publishTv;
      TextView publishTv = ViewBindings.findChildViewById(rootView, id);
      if (publishTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentEditMeetExpectBinding((ConstraintLayout) rootView, editCountTv, editView,
          freeCountTv, goldTv, publishTv);
    }
    // Uses the package:id/entry resource name so the message names the missing view rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
