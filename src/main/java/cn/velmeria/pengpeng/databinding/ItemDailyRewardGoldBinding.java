/*
 * Binds the item_daily_reward_gold layout to three typed fields: an ImageView, a TextView and a
 * SingleMatchLineView. Callers get an instance from inflate, or from bind on an existing view.
 * getRoot returns the ConstraintLayout that holds the views these fields point to.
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

import call.singlematch.widget.SingleMatchLineView;

import cn.velmeria.pengpeng.R;

public final class ItemDailyRewardGoldBinding implements ViewBinding {
  /**
   * bind casts the given root to this type, so the layout must have a ConstraintLayout at its top.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView goldImg;

  @NonNull
  public final TextView goldText;

  @NonNull
  public final SingleMatchLineView lineView;

  private ItemDailyRewardGoldBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView goldImg,
      @NonNull TextView goldText, @NonNull SingleMatchLineView lineView) {
    this.rootView = rootView;
    this.goldImg = goldImg;
    this.goldText = goldText;
    this.lineView = lineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailyRewardGoldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailyRewardGoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given it only contributes layout params. root is added to it explicitly
    // below, and a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.item_daily_reward_gold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailyRewardGoldBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block. Since id is assigned before the lookup, it
    // still holds the id that was not found.
    missingId: {
      id = R.id.goldImg;
      ImageView goldImg = ViewBindings.findChildViewById(rootView, id);
      if (goldImg == null) {
        break missingId;
      }

      id = R.id.goldText;
      TextView goldText = ViewBindings.findChildViewById(rootView, id);
      if (goldText == null) {
        break missingId;
      }

      id = R.id.lineView;
      SingleMatchLineView lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      return new ItemDailyRewardGoldBinding((ConstraintLayout) rootView, goldImg, goldText,
          lineView);
    }
    // For example, if lineView is missing, goldImg and goldText were found first, and the message
    // carries the name of R.id.lineView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
