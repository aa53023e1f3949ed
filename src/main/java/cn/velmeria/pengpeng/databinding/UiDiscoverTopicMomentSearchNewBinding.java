/*
 * Holds typed references to the views of the ui_discover_topic_moment_search_new layout, so screen
 * code reaches its search field, topic list and empty-state views without repeated lookups. Both
 * inflate overloads inflate the layout unattached and pass the root to bind, and bind can also be
 * called on a root inflated elsewhere. bind resolves nine child views in a fixed order and throws
 * on the first one it cannot find, so a returned binding always has every field set. All fields
 * are final and set once in the private constructor.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.ClearableEditText;
import cn.velmeria.pengpeng.R;

public final class UiDiscoverTopicMomentSearchNewBinding implements ViewBinding {
  /**
   * Returned by getRoot; typed as RelativeLayout because bind casts the layout root to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutSearchTopicNew;

  @NonNull
  public final ImageView ptrWithListViewEmptyIcon;

  @NonNull
  public final TextView ptrWithListViewEmptyText;

  @NonNull
  public final LinearLayout ptrWithListViewEmptyView;

  @NonNull
  public final RecyclerView topicListNew;

  @NonNull
  public final LinearLayout topicRootViewNew;

  @NonNull
  public final ClearableEditText topicSearchEditText;

  @NonNull
  public final TextView topicSearchNew;

  @NonNull
  public final FrameLayout v5CommonHeader;

  /**
   * Private so that bind is the only way to build an instance, which means every argument was
   * checked for null first.
   */
  private UiDiscoverTopicMomentSearchNewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutSearchTopicNew, @NonNull ImageView ptrWithListViewEmptyIcon,
      @NonNull TextView ptrWithListViewEmptyText, @NonNull LinearLayout ptrWithListViewEmptyView,
      @NonNull RecyclerView topicListNew, @NonNull LinearLayout topicRootViewNew,
      @NonNull ClearableEditText topicSearchEditText, @NonNull TextView topicSearchNew,
      @NonNull FrameLayout v5CommonHeader) {
    this.rootView = rootView;
    this.layoutSearchTopicNew = layoutSearchTopicNew;
    this.ptrWithListViewEmptyIcon = ptrWithListViewEmptyIcon;
    this.ptrWithListViewEmptyText = ptrWithListViewEmptyText;
    this.ptrWithListViewEmptyView = ptrWithListViewEmptyView;
    this.topicListNew = topicListNew;
    this.topicRootViewNew = topicRootViewNew;
    this.topicSearchEditText = topicSearchEditText;
    this.topicSearchNew = topicSearchNew;
    this.v5CommonHeader = v5CommonHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiDiscoverTopicMomentSearchNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment; without a parent the inflater builds no layout
    // params for the root, so its layout_ attributes are not applied here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiDiscoverTopicMomentSearchNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching, so inflate returns the layout root
    // rather than the parent; passing parent still lets the inflater create matching layout
    // params. If attachToParent is true while parent is null, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.ui_discover_topic_moment_search_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiDiscoverTopicMomentSearchNewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its id.
    int id;
    missingId: {
      // id is assigned before each lookup so that a break leaves it holding the id that failed;
      // for example, if topic_list_new is absent, the first four lookups succeed, the fifth
      // breaks, and the message names topic_list_new.
      id = R.id.layout_search_topic_new;
      LinearLayout layoutSearchTopicNew = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchTopicNew == null) {
        break missingId;
      }

      id = R.id.ptr_with_list_view_empty_icon;
      ImageView ptrWithListViewEmptyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ptrWithListViewEmptyIcon == null) {
        break missingId;
      }

      id = R.id.ptr_with_list_view_empty_text;
      TextView ptrWithListViewEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (ptrWithListViewEmptyText == null) {
        break missingId;
      }

      id = R.id.ptr_with_list_view_empty_view;
      LinearLayout ptrWithListViewEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (ptrWithListViewEmptyView == null) {
        break missingId;
      }

      id = R.id.topic_list_new;
      RecyclerView topicListNew = ViewBindings.findChildViewById(rootView, id);
      if (topicListNew == null) {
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

      // The root is cast, not looked up, so a layout whose root is not a RelativeLayout fails here
      // with a ClassCastException after all nine children were found.
      return new UiDiscoverTopicMomentSearchNewBinding((RelativeLayout) rootView,
          layoutSearchTopicNew, ptrWithListViewEmptyIcon, ptrWithListViewEmptyText,
          ptrWithListViewEmptyView, topicListNew, topicRootViewNew, topicSearchEditText,
          topicSearchNew, v5CommonHeader);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
