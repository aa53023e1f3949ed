/*
 * Binds the topic list layout, whose root is a RelativeLayout, and exposes its six required child
 * views as final public fields alongside the root. inflate builds the tree from the layout
 * resource and hands it to bind. bind finds each child by id in a fixed order, then either builds
 * the binding through the private constructor or throws with the resource name of the first id it
 * could not find.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class UiDiscoverMomentTopicListBinding implements ViewBinding {
  /**
   * Root of the bound tree. getRoot returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton commonHeaderLeftIconBtn;

  @NonNull
  public final TextView commonHeaderTextTitle;

  @NonNull
  public final FrameLayout flTopicRoot;

  @NonNull
  public final ImageView searchTopic;

  @NonNull
  public final RelativeLayout tabLayoutRoot;

  @NonNull
  public final LinearLayout topicSearchRootViewNew;

  /**
   * Private, so every instance comes from bind after all six views were found.
   */
  private UiDiscoverMomentTopicListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton commonHeaderLeftIconBtn, @NonNull TextView commonHeaderTextTitle,
      @NonNull FrameLayout flTopicRoot, @NonNull ImageView searchTopic,
      @NonNull RelativeLayout tabLayoutRoot, @NonNull LinearLayout topicSearchRootViewNew) {
    this.rootView = rootView;
    this.commonHeaderLeftIconBtn = commonHeaderLeftIconBtn;
    this.commonHeaderTextTitle = commonHeaderTextTitle;
    this.flTopicRoot = flTopicRoot;
    this.searchTopic = searchTopic;
    this.tabLayoutRoot = tabLayoutRoot;
    this.topicSearchRootViewNew = topicSearchRootViewNew;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiDiscoverMomentTopicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiDiscoverMomentTopicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back. A given parent only supplies
    // layout params until the manual addView.
    View root = inflater.inflate(R.layout.ui_discover_moment_topic_list, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiDiscoverMomentTopicListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // id is set before each search, so a break reports the first absent view in this order, not
    // every absent one.
    missingId: {
      id = R.id.common_header_left_icon_btn;
      ImageButton commonHeaderLeftIconBtn = ViewBindings.findChildViewById(rootView, id);
      if (commonHeaderLeftIconBtn == null) {
        break missingId;
      }

      id = R.id.common_header_text_title;
      TextView commonHeaderTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonHeaderTextTitle == null) {
        break missingId;
      }

      id = R.id.fl_topic_root;
      FrameLayout flTopicRoot = ViewBindings.findChildViewById(rootView, id);
      if (flTopicRoot == null) {
        break missingId;
      }

      id = R.id.search_topic;
      ImageView searchTopic = ViewBindings.findChildViewById(rootView, id);
      if (searchTopic == null) {
        break missingId;
      }

      id = R.id.tab_layout_root;
      RelativeLayout tabLayoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutRoot == null) {
        break missingId;
      }

      id = R.id.topic_search_root_view_new;
      LinearLayout topicSearchRootViewNew = ViewBindings.findChildViewById(rootView, id);
      if (topicSearchRootViewNew == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root. Any other root class throws ClassCastException
      // here, after all the children were found.
      return new UiDiscoverMomentTopicListBinding((RelativeLayout) rootView,
          commonHeaderLeftIconBtn, commonHeaderTextTitle, flTopicRoot, searchTopic, tabLayoutRoot,
          topicSearchRootViewNew);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
