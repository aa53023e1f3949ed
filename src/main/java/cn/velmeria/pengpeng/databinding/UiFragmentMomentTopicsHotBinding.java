/*
 * Turns the ui_fragment_moment_topics_hot layout into a holder for one RecyclerView of topics
 * under a RelativeLayout root. Both inflate overloads feed the inflated root to bind, which either
 * finds moment_topic_list_recyclerview or throws NullPointerException naming it.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class UiFragmentMomentTopicsHotBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView momentTopicListRecyclerview;

  private UiFragmentMomentTopicsHotBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView momentTopicListRecyclerview) {
    this.rootView = rootView;
    this.momentTopicListRecyclerview = momentTopicListRecyclerview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiFragmentMomentTopicsHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiFragmentMomentTopicsHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's layout params from
    // parent while still returning the root itself, which bind needs.
    View root = inflater.inflate(R.layout.ui_fragment_moment_topics_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiFragmentMomentTopicsHotBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.moment_topic_list_recyclerview;
      // The generic lookup casts to RecyclerView on assignment, so a view with this id but of
      // another type throws ClassCastException rather than reaching the null check.
      RecyclerView momentTopicListRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (momentTopicListRecyclerview == null) {
        break missingId;
      }

      return new UiFragmentMomentTopicsHotBinding((RelativeLayout) rootView,
          momentTopicListRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
