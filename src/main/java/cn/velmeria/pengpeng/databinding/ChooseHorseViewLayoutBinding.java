/*
 * Binds the choose_horse_view_layout tree to a ConstraintLayout root and five
 * SingleChooseHorseView children, which are found by id. The inflate overloads inflate the layout
 * detached, add it to the parent when asked, and then hand the view to bind; bind can also be
 * called directly on an already inflated tree. bind looks the children up in a fixed order and
 * either builds the binding or throws NullPointerException naming the first id it could not find.
 * As a result, any constructed instance holds five non-null child views.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import chatroom.selvovex.widget.SingleChooseHorseView;

import cn.velmeria.pengpeng.R;

public final class ChooseHorseViewLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SingleChooseHorseView singleHorseView1;

  @NonNull
  public final SingleChooseHorseView singleHorseView2;

  @NonNull
  public final SingleChooseHorseView singleHorseView3;

  @NonNull
  public final SingleChooseHorseView singleHorseView4;

  @NonNull
  public final SingleChooseHorseView singleHorseView5;

  private ChooseHorseViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull SingleChooseHorseView singleHorseView1,
      @NonNull SingleChooseHorseView singleHorseView2,
      @NonNull SingleChooseHorseView singleHorseView3,
      @NonNull SingleChooseHorseView singleHorseView4,
      @NonNull SingleChooseHorseView singleHorseView5) {
    this.rootView = rootView;
    this.singleHorseView1 = singleHorseView1;
    this.singleHorseView2 = singleHorseView2;
    this.singleHorseView3 = singleHorseView3;
    this.singleHorseView4 = singleHorseView4;
    this.singleHorseView5 = singleHorseView5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseHorseViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and no parent-derived
    // layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseHorseViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the call returns the layout's own root rather
    // than the parent, and attaching is done by hand below. When attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.choose_horse_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseHorseViewLayoutBinding bind(@NonNull View rootView) {
    // id always holds the last looked-up view, so the error names the first missing one.
    int id;
    // The labeled block gives every failed lookup one shared exit to the error code below.
    // Reaching the return means all five children were found.
    missingId: {
      id = R.id.singleHorseView1;
      SingleChooseHorseView singleHorseView1 = ViewBindings.findChildViewById(rootView, id);
      if (singleHorseView1 == null) {
        break missingId;
      }

      id = R.id.singleHorseView2;
      SingleChooseHorseView singleHorseView2 = ViewBindings.findChildViewById(rootView, id);
      if (singleHorseView2 == null) {
        break missingId;
      }

      id = R.id.singleHorseView3;
      SingleChooseHorseView singleHorseView3 = ViewBindings.findChildViewById(rootView, id);
      if (singleHorseView3 == null) {
        break missingId;
      }

      id = R.id.singleHorseView4;
      SingleChooseHorseView singleHorseView4 = ViewBindings.findChildViewById(rootView, id);
      if (singleHorseView4 == null) {
        break missingId;
      }

      id = R.id.singleHorseView5;
      SingleChooseHorseView singleHorseView5 = ViewBindings.findChildViewById(rootView, id);
      if (singleHorseView5 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all five lookups have passed.
      return new ChooseHorseViewLayoutBinding((ConstraintLayout) rootView, singleHorseView1,
          singleHorseView2, singleHorseView3, singleHorseView4, singleHorseView5);
    }
    // Turns the failing id into its full resource name for the message. For example, if only the
    // fifth child is absent, the message carries the name of R.id.singleHorseView5.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
