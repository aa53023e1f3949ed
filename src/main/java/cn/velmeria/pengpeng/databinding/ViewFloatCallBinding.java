/*
 * Binds the view_float_call layout, whose top view is a FrameLayout, to a CardView, a
 * RelativeLayout and the top view itself. Only two of the three fields come from id lookups;
 * flRoot is simply the root cast to FrameLayout. inflate builds the tree and optionally attaches
 * it before calling bind.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ViewFloatCallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardView;

  /**
   * Same object as getRoot(), because bind assigns the root view here instead of looking up a
   * child.
   */
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final RelativeLayout rlVideoRoot;

  private ViewFloatCallBinding(@NonNull FrameLayout rootView, @NonNull CardView cardView,
      @NonNull FrameLayout flRoot, @NonNull RelativeLayout rlVideoRoot) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.flRoot = flRoot;
    this.rlVideoRoot = rlVideoRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFloatCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFloatCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent with attachToParent true fails at addView. A non-null parent only supplies
    // layout params during inflation.
    View root = inflater.inflate(R.layout.view_float_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFloatCallBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // This cast runs between the two lookups. A root that is not a FrameLayout therefore throws
      // ClassCastException after cardView was found but before rl_video_root is checked.
      FrameLayout flRoot = (FrameLayout) rootView;

      id = R.id.rl_video_root;
      RelativeLayout rlVideoRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoRoot == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field, and both casts yield the same
      // FrameLayout.
      return new ViewFloatCallBinding((FrameLayout) rootView, cardView, flRoot, rlVideoRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
