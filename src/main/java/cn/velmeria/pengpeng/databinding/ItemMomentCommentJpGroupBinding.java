/*
 * Binds the item_moment_comment_jp_group layout: a LinearLayout holding containers for a root
 * comment, a reply preview and reply actions, plus two texts for viewing all replies and for
 * collapsing them. inflate builds the tree and bind looks up the five children. bind either
 * returns a complete binding or throws a NullPointerException naming the first id it could not
 * find.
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

import cn.velmeria.pengpeng.R;

public final class ItemMomentCommentJpGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView collapseReply;

  @NonNull
  public final LinearLayout replyActionContainer;

  @NonNull
  public final LinearLayout replyPreviewContainer;

  @NonNull
  public final LinearLayout rootCommentContainer;

  @NonNull
  public final TextView viewAllReply;

  private ItemMomentCommentJpGroupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView collapseReply, @NonNull LinearLayout replyActionContainer,
      @NonNull LinearLayout replyPreviewContainer, @NonNull LinearLayout rootCommentContainer,
      @NonNull TextView viewAllReply) {
    this.rootView = rootView;
    this.collapseReply = collapseReply;
    this.replyActionContainer = replyActionContainer;
    this.replyPreviewContainer = replyPreviewContainer;
    this.rootCommentContainer = rootCommentContainer;
    this.viewAllReply = viewAllReply;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMomentCommentJpGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMomentCommentJpGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; when attachToParent is true the root is added here, and
    // that requires a non-null parent.
    View root = inflater.inflate(R.layout.item_moment_comment_jp_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMomentCommentJpGroupBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so that the first missing view can be reported by name.
    int id;
    // id is updated before each lookup, and any null result breaks to the error path below with
    // that id. For example, if reply_preview_container is absent, collapse_reply and
    // reply_action_container were already found and the last two lookups are skipped.
    missingId: {
      id = R.id.collapse_reply;
      TextView collapseReply = ViewBindings.findChildViewById(rootView, id);
      if (collapseReply == null) {
        break missingId;
      }

      id = R.id.reply_action_container;
      LinearLayout replyActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (replyActionContainer == null) {
        break missingId;
      }

      id = R.id.reply_preview_container;
      LinearLayout replyPreviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (replyPreviewContainer == null) {
        break missingId;
      }

      id = R.id.root_comment_container;
      LinearLayout rootCommentContainer = ViewBindings.findChildViewById(rootView, id);
      if (rootCommentContainer == null) {
        break missingId;
      }

      id = R.id.view_all_reply;
      TextView viewAllReply = ViewBindings.findChildViewById(rootView, id);
      if (viewAllReply == null) {
        break missingId;
      }

      // Casting the root to LinearLayout happens only after all five lookups succeed, so a root of
      // another type throws ClassCastException here.
      return new ItemMomentCommentJpGroupBinding((LinearLayout) rootView, collapseReply,
          replyActionContainer, replyPreviewContainer, rootCommentContainer, viewAllReply);
    }
    // The numeric id is turned into its readable resource name before being appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
