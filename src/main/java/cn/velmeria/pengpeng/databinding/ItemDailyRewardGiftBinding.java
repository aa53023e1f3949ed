/*
 * Binds the item_daily_reward_gift layout, exposing a SingleMatchLineView, a WebImageProxyView and
 * a TextView as final fields. The inflate overloads create the view tree and delegate to bind.
 * bind resolves the three children in declaration order and throws if any is absent, so every
 * returned instance is fully populated.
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

import call.singlematch.widget.SingleMatchLineView;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class ItemDailyRewardGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SingleMatchLineView giftLineView;

  @NonNull
  public final WebImageProxyView rewardImg;

  @NonNull
  public final TextView rewardText;

  private ItemDailyRewardGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull SingleMatchLineView giftLineView, @NonNull WebImageProxyView rewardImg,
      @NonNull TextView rewardText) {
    this.rootView = rootView;
    this.giftLineView = giftLineView;
    this.rewardImg = rewardImg;
    this.rewardText = rewardText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDailyRewardGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDailyRewardGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root as the layout's own top view rather than the
    // parent, which bind needs for its cast and lookups.
    View root = inflater.inflate(R.layout.item_daily_reward_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDailyRewardGiftBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run giftLineView, then rewardImg, then rewardText. The first null breaks out with id
    // still set to that view's id.
    missingId: {
      id = R.id.giftLineView;
      SingleMatchLineView giftLineView = ViewBindings.findChildViewById(rootView, id);
      if (giftLineView == null) {
        break missingId;
      }

      id = R.id.rewardImg;
      WebImageProxyView rewardImg = ViewBindings.findChildViewById(rootView, id);
      if (rewardImg == null) {
        break missingId;
      }

      id = R.id.rewardText;
      TextView rewardText = ViewBindings.findChildViewById(rootView, id);
      if (rewardText == null) {
        break missingId;
      }

      return new ItemDailyRewardGiftBinding((ConstraintLayout) rootView, giftLineView, rewardImg,
          rewardText);
    }
    // Builds the exception text from the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
