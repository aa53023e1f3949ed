/*
 * Binds the new topic search layout with the same fields, classes, ids and lookup order as
 * UiDiscoverMomentTopicSearchBinding. The only difference is that inflate loads
 * ui_discover_moment_topic_search_new. inflate creates the tree and passes it to bind. bind
 * resolves each required child by id and either returns a complete binding or throws with the
 * resource name of the first id it could not find.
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

public final class UiDiscoverMomentTopicSearchNewBinding implements ViewBinding {
  /**
   * Root of the tree, returned by getRoot typed as RelativeLayout.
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
   * Private, so each instance comes from bind after every child was found.
   */
  private UiDiscoverMomentTopicSearchNewBinding(@NonNull RelativeLayout rootView,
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
  public static UiDiscoverMomentTopicSearchNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiDiscoverMomentTopicSearchNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root is returned. A given parent only provides
    // layout params before the manual addView below.
    View root = inflater.inflate(R.layout.ui_discover_moment_topic_search_new, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Matches views by id and class only. A tree inflated from either search layout binds here if it
   * has these ids and a RelativeLayout root.
   */
  @NonNull
  public static UiDiscoverMomentTopicSearchNewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // id is updated before each lookup, so a break reports the first missing view in this order.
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

      // Runs only after all six lookups succeed. The cast fails with ClassCastException if the
      // root is not a RelativeLayout.
      return new UiDiscoverMomentTopicSearchNewBinding((RelativeLayout) rootView,
          layoutSearchTopicNew, topicRootViewNew, topicSearchEditText, topicSearchListNew,
          topicSearchNew, v5CommonHeader);
    }
    // Converts the id that broke out of the block into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
