/*
 * Binds the topic search layout: a RelativeLayout root holding a ClearableEditText, a
 * PtrWithListView, a TextView, two LinearLayouts and a FrameLayout, each exposed as a final public
 * field. inflate creates the tree from its layout resource and passes it to bind. bind resolves
 * every child by id in a fixed order and either returns a complete binding or throws, naming the
 * first missing id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.ClearableEditText;
import cn.velmeria.lmkit.widget.ultraptr.PtrWithListView;
import cn.velmeria.pengpeng.R;

public final class UiDiscoverMomentTopicSearchBinding implements ViewBinding {
  /**
   * Root of the tree. getRoot returns it as a RelativeLayout, so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutSearchTopicNew;

  @NonNull
  public final LinearLayout topicRootViewNew;

  @NonNull
  public final ClearableEditText topicSearchEditText;

  @NonNull
  public final PtrWithListView topicSearchListNew;

  @NonNull
  public final TextView topicSearchNew;

  @NonNull
  public final FrameLayout v5CommonHeader;

  /**
   * Private, so instances exist only after bind has found all six children.
   */
  private UiDiscoverMomentTopicSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutSearchTopicNew, @NonNull LinearLayout topicRootViewNew,
      @NonNull ClearableEditText topicSearchEditText, @NonNull PtrWithListView topicSearchListNew,
      @NonNull TextView topicSearchNew, @NonNull FrameLayout v5CommonHeader) {
    this.rootView = rootView;
    this.layoutSearchTopicNew = layoutSearchTopicNew;
    this.topicRootViewNew = topicRootViewNew;
    this.topicSearchEditText = topicSearchEditText;
    this.topicSearchListNew = topicSearchListNew;
    this.topicSearchNew = topicSearchNew;
    this.v5CommonHeader = v5CommonHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiDiscoverMomentTopicSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiDiscoverMomentTopicSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout root itself is returned. The parent, when
    // given, only provides layout params.
    View root = inflater.inflate(R.layout.ui_discover_moment_topic_search, parent, false);
    // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks only ids and view classes, not which layout produced the tree. Any tree with these ids,
   * a RelativeLayout root and matching classes binds successfully.
   */
  @NonNull
  public static UiDiscoverMomentTopicSearchBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each id is stored before its lookup, so leaving the block by break leaves id on the first
    // missing view. Later ids are never checked.
    missingId: {
      id = R.id.layout_search_topic_new;
      LinearLayout layoutSearchTopicNew = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchTopicNew == null) {
        break missingId;
      }

      id = R.id.topic_root_view_new;
      LinearLayout topicRootViewNew = ViewBindings.findChildViewById(rootView, id);
      if (topicRootViewNew == null) {
        break missingId;
      }

      id = R.id.topic_search_editText;
      ClearableEditText topicSearchEditText = ViewBindings.findChildViewById(rootView, id);
      if (topicSearchEditText == null) {
        break missingId;
      }

      id = R.id.topic_search_list_new;
      PtrWithListView topicSearchListNew = ViewBindings.findChildViewById(rootView, id);
      if (topicSearchListNew == null) {
        break missingId;
      }

      id = R.id.topic_search_new;
      TextView topicSearchNew = ViewBindings.findChildViewById(rootView, id);
      if (topicSearchNew == null) {
        break missingId;
      }

      id = R.id.v5_common_header;
      FrameLayout v5CommonHeader = ViewBindings.findChildViewById(rootView, id);
      if (v5CommonHeader == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The root cast throws ClassCastException if
      // the root is not a RelativeLayout.
      return new UiDiscoverMomentTopicSearchBinding((RelativeLayout) rootView, layoutSearchTopicNew,
          topicRootViewNew, topicSearchEditText, topicSearchListNew, topicSearchNew,
          v5CommonHeader);
    }
    // Turns the unfound id into its resource name so the exception identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
