/*
 * Holds typed references to the views of header_moment_comment_reply_jp: a LinearLayout root with
 * a FrameLayout container and a divider view. Both inflate overloads inflate without attaching,
 * add the root to the parent by hand only when asked, and then hand the tree to bind. bind looks
 * up both children by ID and throws if either one is absent, so every instance it returns has both
 * fields set.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class HeaderMomentCommentReplyJpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout rootCommentContainer;

  @NonNull
  public final View rootCommentDivider;

  private HeaderMomentCommentReplyJpBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout rootCommentContainer, @NonNull View rootCommentDivider) {
    this.rootView = rootView;
    this.rootCommentContainer = rootCommentContainer;
    this.rootCommentDivider = rootCommentDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderMomentCommentReplyJpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderMomentCommentReplyJpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root rather than parent, which bind
    // needs. When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.header_moment_comment_reply_jp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderMomentCommentReplyJpBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.root_comment_container;
      FrameLayout rootCommentContainer = ViewBindings.findChildViewById(rootView, id);
      if (rootCommentContainer == null) {
        break missingId;
      }

      id = R.id.root_comment_divider;
      View rootCommentDivider = ViewBindings.findChildViewById(rootView, id);
      if (rootCommentDivider == null) {
        break missingId;
      }

      // Assumes the root is a LinearLayout; a root of any other type throws a ClassCastException
      // here.
      return new HeaderMomentCommentReplyJpBinding((LinearLayout) rootView, rootCommentContainer,
          rootCommentDivider);
    }
    // Reached only after a failed lookup, with id still holding the failing ID; for example,
    // root_comment_divider when only the container was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
