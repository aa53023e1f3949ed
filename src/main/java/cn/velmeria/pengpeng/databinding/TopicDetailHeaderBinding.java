/*
 * Binds the topic_detail_header layout, whose ConstraintLayout root carries a back ImageButton and
 * a search ImageView. inflate builds the tree and hands it to bind, which finds both children in
 * order and reports the first missing one by resource name. The root also serves as the
 * v5CommonHeader field, so one view is reachable two ways.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class TopicDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnTopicDetailBack;

  @NonNull
  public final ImageView btnTopicDetailSearch;

  /**
   * Same object as rootView; getRoot() and this field return one view.
   */
  @NonNull
  public final ConstraintLayout v5CommonHeader;

  private TopicDetailHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnTopicDetailBack, @NonNull ImageView btnTopicDetailSearch,
      @NonNull ConstraintLayout v5CommonHeader) {
    this.rootView = rootView;
    this.btnTopicDetailBack = btnTopicDetailBack;
    this.btnTopicDetailSearch = btnTopicDetailSearch;
    this.v5CommonHeader = v5CommonHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopicDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.topic_detail_header, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopicDetailHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.btn_topic_detail_back;
      ImageButton btnTopicDetailBack = ViewBindings.findChildViewById(rootView, id);
      if (btnTopicDetailBack == null) {
        break missingId;
      }

      id = R.id.btn_topic_detail_search;
      ImageView btnTopicDetailSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnTopicDetailSearch == null) {
        break missingId;
      }

      // findChildViewById only searches below the view it is given, so the root is taken by
      // casting instead of by lookup.
      ConstraintLayout v5CommonHeader = (ConstraintLayout) rootView;

      return new TopicDetailHeaderBinding((ConstraintLayout) rootView, btnTopicDetailBack,
          btnTopicDetailSearch, v5CommonHeader);
    }
    // Reached only from a break; id then names the child whose lookup returned null, with the back
    // button checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
