/*
 * Binds the ui_moment_list layout: a pull-to-refresh list with two empty-state views, two floating
 * action views, a header frame and a waiting progress bar. The inflate overloads build the tree
 * and pass its root to bind. bind looks up the seven children in a fixed order and throws at the
 * first one missing. So a returned binding always holds all of them, and the root is cast to
 * RelativeLayout only once every lookup has passed.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

import home.floatingaction.moment.MomentFloatingActionView;
import home.floatingaction.momentnew.MomentNewFloatingActionView;

public final class UiMomentListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutEmptyTip;

  @NonNull
  public final PtrWithListView list;

  /**
   * Both floating action views are required, so the layout must contain each ID even if only one
   * is ever shown.
   */
  @NonNull
  public final MomentFloatingActionView momentFloatingActionView;

  @NonNull
  public final MomentNewFloatingActionView momentNewFloatingActionView;

  @NonNull
  public final TextView otherEmptyTip;

  @NonNull
  public final FrameLayout v5CommonHeader;

  @NonNull
  public final ProgressBar waitingProgressbar;

  private UiMomentListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutEmptyTip, @NonNull PtrWithListView list,
      @NonNull MomentFloatingActionView momentFloatingActionView,
      @NonNull MomentNewFloatingActionView momentNewFloatingActionView,
      @NonNull TextView otherEmptyTip, @NonNull FrameLayout v5CommonHeader,
      @NonNull ProgressBar waitingProgressbar) {
    this.rootView = rootView;
    this.layoutEmptyTip = layoutEmptyTip;
    this.list = list;
    this.momentFloatingActionView = momentFloatingActionView;
    this.momentNewFloatingActionView = momentNewFloatingActionView;
    this.otherEmptyTip = otherEmptyTip;
    this.v5CommonHeader = v5CommonHeader;
    this.waitingProgressbar = waitingProgressbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiMomentListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to provide layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiMomentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, with parent used only for layout params. The manual
    // addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.ui_moment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiMomentListBinding bind(@NonNull View rootView) {
    // Keeps the ID of the current lookup so that a break reports exactly the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.layout_empty_tip;
      LinearLayout layoutEmptyTip = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyTip == null) {
        break missingId;
      }

      id = R.id.list;
      // findChildViewById searches the root's descendants. Its result is cast to PtrWithListView
      // on assignment, so a view of another class under this ID throws ClassCastException instead
      // of breaking out.
      PtrWithListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.momentFloatingActionView;
      MomentFloatingActionView momentFloatingActionView = ViewBindings.findChildViewById(rootView, id);
      if (momentFloatingActionView == null) {
        break missingId;
      }

      id = R.id.momentNewFloatingActionView;
      MomentNewFloatingActionView momentNewFloatingActionView = ViewBindings.findChildViewById(rootView, id);
      if (momentNewFloatingActionView == null) {
        break missingId;
      }

      id = R.id.other_empty_tip;
      TextView otherEmptyTip = ViewBindings.findChildViewById(rootView, id);
      if (otherEmptyTip == null) {
        break missingId;
      }

      id = R.id.v5_common_header;
      FrameLayout v5CommonHeader = ViewBindings.findChildViewById(rootView, id);
      if (v5CommonHeader == null) {
        break missingId;
      }

      id = R.id.waiting_progressbar;
      ProgressBar waitingProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (waitingProgressbar == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. A root that is not a RelativeLayout throws
      // ClassCastException here.
      return new UiMomentListBinding((RelativeLayout) rootView, layoutEmptyTip, list,
          momentFloatingActionView, momentNewFloatingActionView, otherEmptyTip, v5CommonHeader,
          waitingProgressbar);
    }
    // Runs only via a break. For example, if other_empty_tip and waiting_progressbar are both
    // missing, other_empty_tip is looked up first, so its resource name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
