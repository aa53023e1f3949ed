/*
 * Binds topic_list_mine_activity, a LinearLayout root with a VstSmartRefreshLayout, a
 * YWRecyclerView and an included empty-view layout. inflate builds the tree and calls bind, which
 * finds each child in order. bind wraps the emptyView child in its own CustomEmptyViewImageBinding
 * and throws a NullPointerException naming the first id it cannot find.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.YWRecyclerView;
import cn.velmeria.pengpeng.R;

import ui.refresh.VstSmartRefreshLayout;

public final class TopicListMineActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view; reach the included layout's root and children through it.
   */
  @NonNull
  public final CustomEmptyViewImageBinding emptyView;

  @NonNull
  public final YWRecyclerView recyclerMyTopic;

  @NonNull
  public final VstSmartRefreshLayout smartRefreshLayout;

  private TopicListMineActivityBinding(@NonNull LinearLayout rootView,
      @NonNull CustomEmptyViewImageBinding emptyView, @NonNull YWRecyclerView recyclerMyTopic,
      @NonNull VstSmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.recyclerMyTopic = recyclerMyTopic;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicListMineActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicListMineActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.topic_list_mine_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicListMineActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The nested bind runs before the other two lookups, so any exception it throws surfaces
      // ahead of a missing recyclerMyTopic or smartRefreshLayout.
      CustomEmptyViewImageBinding binding_emptyView = CustomEmptyViewImageBinding.bind(emptyView);

      id = R.id.recyclerMyTopic;
      YWRecyclerView recyclerMyTopic = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMyTopic == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      // Found by searching the root's descendants, so it is located whether it wraps the recycler
      // or sits beside it.
      VstSmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      return new TopicListMineActivityBinding((LinearLayout) rootView, binding_emptyView,
          recyclerMyTopic, smartRefreshLayout);
    }
    // id still holds the last id set before the break; failures inside the nested bind do not pass
    // through here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
