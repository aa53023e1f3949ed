/*
 * Turns the ui_fragment_moment_topics_new layout into a holder for one RecyclerView of topics
 * under a RelativeLayout root; it has the same shape as UiFragmentMomentTopicsHotBinding but
 * inflates its own layout. Both inflate overloads end in bind, which finds
 * moment_topic_list_recyclerview or throws.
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

public final class UiFragmentMomentTopicsNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView momentTopicListRecyclerview;

  private UiFragmentMomentTopicsNewBinding(@NonNull RelativeLayout rootView,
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
  public static UiFragmentMomentTopicsNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root comes back detached and without layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiFragmentMomentTopicsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_fragment_moment_topics_new, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiFragmentMomentTopicsNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.moment_topic_list_recyclerview;
      RecyclerView momentTopicListRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (momentTopicListRecyclerview == null) {
        break missingId;
      }

      return new UiFragmentMomentTopicsNewBinding((RelativeLayout) rootView,
          momentTopicListRecyclerview);
    }
    // Reached only after the break; getResourceName makes the message show the resource name
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
