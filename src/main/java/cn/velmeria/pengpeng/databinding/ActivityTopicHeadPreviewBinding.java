/*
 * Gives typed access to the four child views of the activity_topic_head_preview layout under its
 * ConstraintLayout root. The inflate overloads inflate the layout and pass the root to bind. bind
 * looks up each child by id and hands them to the private constructor. If any child is absent,
 * bind throws a NullPointerException naming the first missing id instead of returning an instance.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.imagepreview.component.bigimageview.view.BigImageView;
import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class ActivityTopicHeadPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final BigImageView imageView;

  @NonNull
  public final WebImageProxyView ivDefault;

  @NonNull
  public final ImageView moreIv;

  private ActivityTopicHeadPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIv, @NonNull BigImageView imageView,
      @NonNull WebImageProxyView ivDefault, @NonNull ImageView moreIv) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.imageView = imageView;
    this.ivDefault = ivDefault;
    this.moreIv = moreIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopicHeadPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicHeadPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, only supplies layout parameters here. If attachToParent is true, parent
    // must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_topic_head_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind follows any attach, so a missing view throws after root has been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityTopicHeadPreviewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // The lines after this block run only when a break exits it, with id holding the failing id.
    // Every successful run returns from inside.
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.imageView;
      BigImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_default;
      WebImageProxyView ivDefault = ViewBindings.findChildViewById(rootView, id);
      if (ivDefault == null) {
        break missingId;
      }

      id = R.id.more_iv;
      ImageView moreIv = ViewBindings.findChildViewById(rootView, id);
      if (moreIv == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. Another root class throws ClassCastException
      // once all four lookups have passed.
      return new ActivityTopicHeadPreviewBinding((ConstraintLayout) rootView, backIv, imageView,
          ivDefault, moreIv);
    }
    // For example, if back_iv is missing, the first lookup breaks, and the message ends with
    // id/back_iv. The other three views are then never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
