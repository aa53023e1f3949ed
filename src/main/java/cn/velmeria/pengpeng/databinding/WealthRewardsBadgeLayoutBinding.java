/*
 * Wraps the wealth rewards badge layout, whose whole content is one TextView root, so the holder
 * carries no child fields and getRoot gives the text view directly.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.velmeria.pengpeng.R;

public final class WealthRewardsBadgeLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private WealthRewardsBadgeLayoutBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static WealthRewardsBadgeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WealthRewardsBadgeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the badge's own TextView comes back; a true attachToParent adds it
    // afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.wealth_rewards_badge_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WealthRewardsBadgeLayoutBinding bind(@NonNull View rootView) {
    // With nothing to look up, only a null root or a root that is not a TextView can make bind
    // fail.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new WealthRewardsBadgeLayoutBinding((TextView) rootView);
  }
}
