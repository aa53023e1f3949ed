/*
 * Binds the topic selection list layout: a loading layout, a refresh layout and a RecyclerView
 * under a ConstraintLayout root. inflate builds the tree from R.layout.fragment_select_topic_list
 * and optionally attaches it to the parent. bind resolves the three children in the order loading,
 * refresh layout, list, and stops at the first absent one.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import ui.loading.VstLoadingLayout;
import ui.refresh.VstSmartRefreshLayout;

public final class FragmentSelectTopicListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All three view fields are set only through bind's constructor call, after each lookup has
   * returned non-null.
   */
  @NonNull
  public final VstLoadingLayout loading;

  @NonNull
  public final VstSmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final RecyclerView topicListNew;

  private FragmentSelectTopicListBinding(@NonNull ConstraintLayout rootView,
      @NonNull VstLoadingLayout loading, @NonNull VstSmartRefreshLayout smartRefreshLayout,
      @NonNull RecyclerView topicListNew) {
    this.rootView = rootView;
    this.loading = loading;
    this.smartRefreshLayout = smartRefreshLayout;
    this.topicListNew = topicListNew;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectTopicListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectTopicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is off because LayoutInflater returns the parent when attaching, and bind needs the
    // new root. attachToParent true then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_select_topic_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectTopicListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loading;
      VstLoadingLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.smart_refreshLayout;
      VstSmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // If only this list is missing, id is topic_list_new at the break. The message then reports
      // that name even though the two earlier views were found.
      id = R.id.topic_list_new;
      RecyclerView topicListNew = ViewBindings.findChildViewById(rootView, id);
      if (topicListNew == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here instead of the
      // missing-view error.
      return new FragmentSelectTopicListBinding((ConstraintLayout) rootView, loading,
          smartRefreshLayout, topicListNew);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
