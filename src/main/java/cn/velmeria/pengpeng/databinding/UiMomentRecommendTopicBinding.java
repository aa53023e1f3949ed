/*
 * Gives typed access to the views of the ui_moment_recommend_topic layout: a LinearLayout root
 * holding a PtrWithListView and a search TextView. Both inflate overloads inflate the layout and
 * pass the new root to bind. bind looks up each child by id in a fixed order and then either
 * builds the binding or throws, naming the first id it could not find. getRoot returns the root so
 * a caller can install it as a screen or child view.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.ultraptr.PtrWithListView;
import cn.velmeria.pengpeng.R;

public final class UiMomentRecommendTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PtrWithListView list;

  @NonNull
  public final TextView search;

  private UiMomentRecommendTopicBinding(@NonNull LinearLayout rootView,
      @NonNull PtrWithListView list, @NonNull TextView search) {
    this.rootView = rootView;
    this.list = list;
    this.search = search;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiMomentRecommendTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiMomentRecommendTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params, while
    // keeping the return value as the inflated root itself rather than the parent, which is what
    // bind needs.
    View root = inflater.inflate(R.layout.ui_moment_recommend_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiMomentRecommendTopicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list;
      PtrWithListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.search;
      TextView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      return new UiMomentRecommendTopicBinding((LinearLayout) rootView, list, search);
    }
    // Only reached through a break, so id still holds the lookup that failed and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
