/*
 * Holds typed references to the children of the ui_moment_list_cp layout, so callers reach them
 * without repeated lookups. Both inflate overloads end in bind, which is the one place that finds
 * every child and builds the object. A binding therefore exists only when all four children were
 * found. getRoot hands back the RelativeLayout that heads the layout.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.ultraptr.PtrWithListView;
import cn.velmeria.pengpeng.R;

public final class UiMomentListCpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutEmptyTip;

  @NonNull
  public final PtrWithListView list;

  @NonNull
  public final TextView otherEmptyTip;

  @NonNull
  public final ProgressBar waitingProgressbar;

  private UiMomentListCpBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutEmptyTip, @NonNull PtrWithListView list,
      @NonNull TextView otherEmptyTip, @NonNull ProgressBar waitingProgressbar) {
    this.rootView = rootView;
    this.layoutEmptyTip = layoutEmptyTip;
    this.list = list;
    this.otherEmptyTip = otherEmptyTip;
    this.waitingProgressbar = waitingProgressbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiMomentListCpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiMomentListCpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then adding the view by hand lets the parent supply layout params while
    // the flag alone decides attachment. When attachToParent is true, parent must be non-null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.ui_moment_list_cp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiMomentListCpBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming exactly the missing
    // view. Only the first absent view is reported: with both list and other_empty_tip gone, the
    // message names list.
    missingId: {
      id = R.id.layout_empty_tip;
      LinearLayout layoutEmptyTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyTip == null) {
        break missingId;
      }

      id = R.id.list;
      PtrWithListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.other_empty_tip;
      TextView otherEmptyTip = ViewBindings.findChildViewById(rootView, id);
      if (otherEmptyTip == null) {
        break missingId;
      }

      id = R.id.waiting_progressbar;
      ProgressBar waitingProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (waitingProgressbar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new UiMomentListCpBinding((RelativeLayout) rootView, layoutEmptyTip, list,
          otherEmptyTip, waitingProgressbar);
    }
    // Reached only through a break, with id still set to the view that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
