/*
 * Holds direct references to the date text, reward image and number text of one inflated
 * reward-row layout, so callers need not look them up again. Both inflate overloads build the
 * layout and hand its root to bind. Bind resolves each child by id in a fixed order and stops at
 * the first one it cannot find, naming that id. The constructor is private, so bind is the only
 * way to get an instance.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class ItemMonsterRankingRewardBinding implements ViewBinding {
  /**
   * The root must be a RelativeLayout; bind casts to that type and throws ClassCastException if
   * the root is any other kind of view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final WebImageProxyView ivReward;

  @NonNull
  public final TextView tvNum;

  private ItemMonsterRankingRewardBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dateTv, @NonNull WebImageProxyView ivReward, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.dateTv = dateTv;
    this.ivReward = ivReward;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMonsterRankingRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, and the row is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMonsterRankingRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here and the view is added by hand, so that root is the inflated row; with
    // true the inflater would return the parent and bind would search the wrong tree. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_monster_ranking_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMonsterRankingRewardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.date_tv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.ivReward;
      WebImageProxyView ivReward = ViewBindings.findChildViewById(rootView, id);
      if (ivReward == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      return new ItemMonsterRankingRewardBinding((RelativeLayout) rootView, dateTv, ivReward,
          tvNum);
    }
    // For example, if ivReward is absent, id still holds R.id.ivReward at the break, so the
    // message ends with a full name of the form package:id/ivReward.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
