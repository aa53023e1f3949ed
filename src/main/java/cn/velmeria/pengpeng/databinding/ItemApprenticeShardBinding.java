/*
 * Binds the item_apprentice_shard layout to typed fields for a point icon and three text views;
 * its ConstraintLayout root also serves as the shard container. Inflation goes through inflate and
 * always ends in bind. bind casts the root, then finds each child by id, throwing with the
 * resource name of the first one that is absent.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ItemApprenticeShardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerShard;

  @NonNull
  public final ImageView ivShardPoint;

  @NonNull
  public final TextView tvApprenticeShardContent;

  @NonNull
  public final TextView tvApprenticeShardFooter;

  @NonNull
  public final TextView tvShardCount;

  private ItemApprenticeShardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerShard, @NonNull ImageView ivShardPoint,
      @NonNull TextView tvApprenticeShardContent, @NonNull TextView tvApprenticeShardFooter,
      @NonNull TextView tvShardCount) {
    this.rootView = rootView;
    this.containerShard = containerShard;
    this.ivShardPoint = ivShardPoint;
    this.tvApprenticeShardContent = tvApprenticeShardContent;
    this.tvApprenticeShardFooter = tvApprenticeShardFooter;
    this.tvShardCount = tvShardCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemApprenticeShardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemApprenticeShardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only supplies LayoutParams. The attach is done by hand
    // below, which keeps the returned view the shard root.
    View root = inflater.inflate(R.layout.item_apprentice_shard, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemApprenticeShardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException, and the container can never be reported as the missing view.
      ConstraintLayout containerShard = (ConstraintLayout) rootView;

      // id is set before each lookup, so the exception after the block reports the view whose
      // lookup failed.
      id = R.id.iv_shard_point;
      ImageView ivShardPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivShardPoint == null) {
        break missingId;
      }

      id = R.id.tv_apprentice_shard_content;
      TextView tvApprenticeShardContent = ViewBindings.findChildViewById(rootView, id);
      if (tvApprenticeShardContent == null) {
        break missingId;
      }

      id = R.id.tv_apprentice_shard_footer;
      TextView tvApprenticeShardFooter = ViewBindings.findChildViewById(rootView, id);
      if (tvApprenticeShardFooter == null) {
        break missingId;
      }

      id = R.id.tv_shard_count;
      TextView tvShardCount = ViewBindings.findChildViewById(rootView, id);
      if (tvShardCount == null) {
        break missingId;
      }

      return new ItemApprenticeShardBinding((ConstraintLayout) rootView, containerShard,
          ivShardPoint, tvApprenticeShardContent, tvApprenticeShardFooter, tvShardCount);
    }
    // Reached only via break. getResourceName yields package:type/name for id, e.g. a name ending
    // in id/tv_shard_count when only the count view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
