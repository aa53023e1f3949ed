/*
 * Exposes the views of the ui_moment_topic layout, a FrameLayout root with a back icon, a
 * SafeRtlViewPager and three FrameLayout containers, as typed final fields. inflate creates the
 * tree and hands it to bind, which checks the five ids one after another. A single id variable
 * tracks the current lookup, so the first miss ends the search and becomes the error message.
 * getRoot returns the root for a caller to attach or set as content.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.SafeRtlViewPager;

public final class UiMomentTopicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Bound from fl_tab_container_top_b, an id distinct from tab_container_top_b below; both must be
   * present for bind to succeed.
   */
  @NonNull
  public final FrameLayout flTabContainerTopB;

  @NonNull
  public final ImageView momentBackIcon;

  @NonNull
  public final SafeRtlViewPager momentTopicViewpager;

  @NonNull
  public final FrameLayout tabContainerTop;

  @NonNull
  public final FrameLayout tabContainerTopB;

  private UiMomentTopicBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flTabContainerTopB, @NonNull ImageView momentBackIcon,
      @NonNull SafeRtlViewPager momentTopicViewpager, @NonNull FrameLayout tabContainerTop,
      @NonNull FrameLayout tabContainerTopB) {
    this.rootView = rootView;
    this.flTabContainerTopB = flTabContainerTopB;
    this.momentBackIcon = momentBackIcon;
    this.momentTopicViewpager = momentTopicViewpager;
    this.tabContainerTop = tabContainerTop;
    this.tabContainerTopB = tabContainerTopB;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiMomentTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiMomentTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params while bind still
    // receives the inflated root.
    View root = inflater.inflate(R.layout.ui_moment_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiMomentTopicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so if both this and a later id are missing, only this one is reported.
      id = R.id.fl_tab_container_top_b;
      FrameLayout flTabContainerTopB = ViewBindings.findChildViewById(rootView, id);
      if (flTabContainerTopB == null) {
        break missingId;
      }

      id = R.id.moment_back_icon;
      ImageView momentBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (momentBackIcon == null) {
        break missingId;
      }

      id = R.id.moment_topic_viewpager;
      SafeRtlViewPager momentTopicViewpager = ViewBindings.findChildViewById(rootView, id);
      if (momentTopicViewpager == null) {
        break missingId;
      }

      id = R.id.tab_container_top;
      FrameLayout tabContainerTop = ViewBindings.findChildViewById(rootView, id);
      if (tabContainerTop == null) {
        break missingId;
      }

      id = R.id.tab_container_top_b;
      FrameLayout tabContainerTopB = ViewBindings.findChildViewById(rootView, id);
      if (tabContainerTopB == null) {
        break missingId;
      }

      // Casts the root to FrameLayout; a different root type throws ClassCastException after all
      // five children were found.
      return new UiMomentTopicBinding((FrameLayout) rootView, flTabContainerTopB, momentBackIcon,
          momentTopicViewpager, tabContainerTop, tabContainerTopB);
    }
    // id still holds the lookup that broke out of the block, giving the "package:id/name" of the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
