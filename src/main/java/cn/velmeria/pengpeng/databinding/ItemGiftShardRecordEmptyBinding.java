/*
 * Binds the item_gift_shard_record_empty layout, whose ConstraintLayout root must contain a
 * bottomStroke view, the only child this class exposes. inflate hands the new root to bind, which
 * fails at once if that child is missing.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class ItemGiftShardRecordEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomStroke;

  private ItemGiftShardRecordEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomStroke) {
    this.rootView = rootView;
    this.bottomStroke = bottomStroke;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftShardRecordEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since the root is added to it by hand after
   * inflating.
   */
  @NonNull
  public static ItemGiftShardRecordEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gift_shard_record_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftShardRecordEmptyBinding bind(@NonNull View rootView) {
    // With only one lookup, the missing-view check throws inline, and no labeled block is needed
    // to carry the failed id.
    int id = R.id.bottomStroke;
    View bottomStroke = ViewBindings.findChildViewById(rootView, id);
    if (bottomStroke == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast throws ClassCastException if the root is not a ConstraintLayout.
    return new ItemGiftShardRecordEmptyBinding((ConstraintLayout) rootView, bottomStroke);
  }
}
