/*
 * Binds the item_gift_shard_record layout, a ConstraintLayout row with a bottom stroke view and
 * texts for a change value, a date and a remark, to typed fields. The inflate overloads build the
 * view tree and hand its root to bind. bind checks the four children in order and either returns a
 * complete binding or throws on the first one that is missing.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

/**
 * Every public field is final and is set once by the private constructor from bind's lookups.
 */
public final class ItemGiftShardRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so callers get only View methods on the stroke.
   */
  @NonNull
  public final View bottomStroke;

  @NonNull
  public final TextView changeValueTv;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView remarkTv;

  private ItemGiftShardRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomStroke, @NonNull TextView changeValueTv, @NonNull TextView dateTv,
      @NonNull TextView remarkTv) {
    this.rootView = rootView;
    this.bottomStroke = bottomStroke;
    this.changeValueTv = changeValueTv;
    this.dateTv = dateTv;
    this.remarkTv = remarkTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftShardRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it; the
   * inflater itself never attaches.
   */
  @NonNull
  public static ItemGiftShardRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_gift_shard_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftShardRecordBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the resource id of the first missing view.
    int id;
    // Lookups stop at the first null. If both date_tv and remark_tv are absent, the exception
    // names date_tv.
    missingId: {
      id = R.id.bottomStroke;
      View bottomStroke = ViewBindings.findChildViewById(rootView, id);
      if (bottomStroke == null) {
        break missingId;
      }

      id = R.id.change_value_tv;
      TextView changeValueTv = ViewBindings.findChildViewById(rootView, id);
      if (changeValueTv == null) {
        break missingId;
      }

      id = R.id.date_tv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.remark_tv;
      TextView remarkTv = ViewBindings.findChildViewById(rootView, id);
      if (remarkTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemGiftShardRecordBinding((ConstraintLayout) rootView, bottomStroke,
          changeValueTv, dateTv, remarkTv);
    }
    // Converts the failed numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
