/*
 * Binds the views of the view_accompany_room_click_heart layout, under a RelativeLayout root, into
 * typed fields that include a WaveProgressView, an AccompanyFlyView and a TimerText. inflate
 * builds the layout unattached and passes it to bind. bind looks up seven child IDs in order and
 * throws NullPointerException naming the first missing one.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import chatroom.elbelia.widget.AccompanyFlyView;

import cn.velmeria.pengpeng.R;

import common.widget.TimerText;
import common.widget.WaveProgressView;

public final class ViewElbeLiaClickHeartBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WaveProgressView accompanyClickHeart;

  @NonNull
  public final AccompanyFlyView accompanyFlyAnimHeart;

  @NonNull
  public final ImageView accompanyTips;

  @NonNull
  public final TextView accompanyValue;

  @NonNull
  public final RelativeLayout contentLayout;

  /**
   * Uses the heart_img ID, which ViewAccompanyProgressbarBinding also looks up; each binding
   * resolves it only within the root it is given.
   */
  @NonNull
  public final ImageView heartImg;

  @NonNull
  public final TimerText progressTimer;

  /**
   * Private; bind is the only caller and passes views already checked for null.
   */
  private ViewElbeLiaClickHeartBinding(@NonNull RelativeLayout rootView,
      @NonNull WaveProgressView accompanyClickHeart,
      @NonNull AccompanyFlyView accompanyFlyAnimHeart, @NonNull ImageView accompanyTips,
      @NonNull TextView accompanyValue, @NonNull RelativeLayout contentLayout,
      @NonNull ImageView heartImg, @NonNull TimerText progressTimer) {
    this.rootView = rootView;
    this.accompanyClickHeart = accompanyClickHeart;
    this.accompanyFlyAnimHeart = accompanyFlyAnimHeart;
    this.accompanyTips = accompanyTips;
    this.accompanyValue = accompanyValue;
    this.contentLayout = contentLayout;
    this.heartImg = heartImg;
    this.progressTimer = progressTimer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false), so the root has no parent and no layout params
   * derived from one.
   */
  @NonNull
  public static ViewElbeLiaClickHeartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewElbeLiaClickHeartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached; the addView below does any attaching, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_accompany_room_click_heart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewElbeLiaClickHeartBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // Each lookup sets id first, so breaking out leaves id on the missing view.
    missingId: {
      id = R.id.accompany_click_heart;
      WaveProgressView accompanyClickHeart = ViewBindings.findChildViewById(rootView, id);
      if (accompanyClickHeart == null) {
        break missingId;
      }

      id = R.id.accompany_fly_anim_heart;
      AccompanyFlyView accompanyFlyAnimHeart = ViewBindings.findChildViewById(rootView, id);
      if (accompanyFlyAnimHeart == null) {
        break missingId;
      }

      id = R.id.accompany_tips;
      ImageView accompanyTips = ViewBindings.findChildViewById(rootView, id);
      if (accompanyTips == null) {
        break missingId;
      }

      id = R.id.accompany_value;
      TextView accompanyValue = ViewBindings.findChildViewById(rootView, id);
      if (accompanyValue == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.heart_img;
      ImageView heartImg = ViewBindings.findChildViewById(rootView, id);
      if (heartImg == null) {
        break missingId;
      }

      id = R.id.progress_timer;
      TimerText progressTimer = ViewBindings.findChildViewById(rootView, id);
      if (progressTimer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ViewElbeLiaClickHeartBinding((RelativeLayout) rootView, accompanyClickHeart,
          accompanyFlyAnimHeart, accompanyTips, accompanyValue, contentLayout, heartImg,
          progressTimer);
    }
    // Resolves the numeric ID to its resource name so the error names a layout entry, not an
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
