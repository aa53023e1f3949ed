/*
 * Binds the activity_ab_moment layout: a FrameLayout root, a FrameLayout child found under
 * ab_moment_root, an EntryWidgetView and a RelativeLayout. inflate turns the layout into a view
 * tree and hands it to bind. bind resolves the three children in a fixed order and builds the
 * binding only when all of them are present. abMomentRoot is a child found by id, so it is a
 * different reference from the root that getRoot returns.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.EntryWidgetView;

public final class ActivityAbMomentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout abMomentRoot;

  @NonNull
  public final EntryWidgetView entryWidget;

  @NonNull
  public final RelativeLayout entryWidgetContainer;

  private ActivityAbMomentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout abMomentRoot, @NonNull EntryWidgetView entryWidget,
      @NonNull RelativeLayout entryWidgetContainer) {
    this.rootView = rootView;
    this.abMomentRoot = abMomentRoot;
    this.entryWidget = entryWidget;
    this.entryWidgetContainer = entryWidgetContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAbMomentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to build layout params from, so the root's own
    // layout params from the XML are dropped until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAbMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach left false gives the root layout params that suit
    // parent while it stays detached; the manual addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_ab_moment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAbMomentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id, which is reported in the exception below.
    int id;
    missingId: {
      id = R.id.ab_moment_root;
      // The generic result is cast to FrameLayout on assignment, so a view of another class under
      // this id throws ClassCastException rather than reaching the missing-id branch.
      FrameLayout abMomentRoot = ViewBindings.findChildViewById(rootView, id);
      if (abMomentRoot == null) {
        break missingId;
      }

      id = R.id.entry_widget;
      EntryWidgetView entryWidget = ViewBindings.findChildViewById(rootView, id);
      if (entryWidget == null) {
        break missingId;
      }

      id = R.id.entry_widget_container;
      RelativeLayout entryWidgetContainer = ViewBindings.findChildViewById(rootView, id);
      if (entryWidgetContainer == null) {
        break missingId;
      }

      return new ActivityAbMomentBinding((FrameLayout) rootView, abMomentRoot, entryWidget,
          entryWidgetContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
