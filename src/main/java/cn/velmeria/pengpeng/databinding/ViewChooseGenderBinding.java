/*
 * Binds a RelativeLayout root holding a TextView, a PickerView and an inner RelativeLayout.
 * inflate creates the root, optionally adds it to a parent, and hands it to bind. bind finds the
 * three children in order and throws a NullPointerException naming the first missing id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import setting.widget.PickerView;

public final class ViewChooseGenderBinding implements ViewBinding {
  /**
   * Returned by getRoot. The public rootView field below refers to the same object, because bind
   * passes the one root view, cast twice.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final TextView chooseGenderComplete;

  @NonNull
  public final PickerView chooseGenderPickerview;

  @NonNull
  public final RelativeLayout completeTitleLayout;

  /**
   * Set from the root view in bind, not from an id lookup, so it always equals getRoot().
   */
  @NonNull
  public final RelativeLayout rootView;

  private ViewChooseGenderBinding(@NonNull RelativeLayout rootLayout,
      @NonNull TextView chooseGenderComplete, @NonNull PickerView chooseGenderPickerview,
      @NonNull RelativeLayout completeTitleLayout, @NonNull RelativeLayout rootView) {
    this.rootLayout = rootLayout;
    this.chooseGenderComplete = chooseGenderComplete;
    this.chooseGenderPickerview = chooseGenderPickerview;
    this.completeTitleLayout = completeTitleLayout;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewChooseGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChooseGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_choose_gender, parent, false);
    // When attachToParent is true, parent must not be null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChooseGenderBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id left at that view. For example, a missing picker
    // leaves id at choose_gender_pickerview.
    missingId: {
      id = R.id.choose_gender_complete;
      TextView chooseGenderComplete = ViewBindings.findChildViewById(rootView, id);
      if (chooseGenderComplete == null) {
        break missingId;
      }

      id = R.id.choose_gender_pickerview;
      PickerView chooseGenderPickerview = ViewBindings.findChildViewById(rootView, id);
      if (chooseGenderPickerview == null) {
        break missingId;
      }

      id = R.id.complete_title_layout;
      RelativeLayout completeTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (completeTitleLayout == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with a ClassCastException, after all three
      // children were found.
      RelativeLayout rootViewLayout = (RelativeLayout) rootView;

      return new ViewChooseGenderBinding((RelativeLayout) rootView, chooseGenderComplete,
          chooseGenderPickerview, completeTitleLayout, rootViewLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
