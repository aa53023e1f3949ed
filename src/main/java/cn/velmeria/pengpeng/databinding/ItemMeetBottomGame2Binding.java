/*
 * Binds the item_meet_bottom_game2 layout, whose FrameLayout root holds a RedDotView, an entrance
 * LinearLayoutCompat, a background image, two tip images and a title, to typed fields. inflate
 * creates the tree and passes it to bind. bind looks up each child by id, stops at the first one
 * that is absent and reports its resource name in a NullPointerException. The root is held twice:
 * as rootView, which getRoot returns, and as the public farmEntranceLayout1 field, so both refer
 * to one FrameLayout.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.RedDotView;

public final class ItemMeetBottomGame2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RedDotView constellationRedView;

  @NonNull
  public final LinearLayoutCompat entranceLayout;

  /**
   * Same object as rootView, so a change made to this view through this field is also seen through
   * getRoot.
   */
  @NonNull
  public final FrameLayout farmEntranceLayout1;

  @NonNull
  public final AppCompatImageView ivBgEntrance;

  @NonNull
  public final ImageView ivFarmTipAR;

  @NonNull
  public final ImageView ivFarmTipNormal;

  @NonNull
  public final AppCompatTextView titleNameTv;

  private ItemMeetBottomGame2Binding(@NonNull FrameLayout rootView,
      @NonNull RedDotView constellationRedView, @NonNull LinearLayoutCompat entranceLayout,
      @NonNull FrameLayout farmEntranceLayout1, @NonNull AppCompatImageView ivBgEntrance,
      @NonNull ImageView ivFarmTipAR, @NonNull ImageView ivFarmTipNormal,
      @NonNull AppCompatTextView titleNameTv) {
    this.rootView = rootView;
    this.constellationRedView = constellationRedView;
    this.entranceLayout = entranceLayout;
    this.farmEntranceLayout1 = farmEntranceLayout1;
    this.ivBgEntrance = ivBgEntrance;
    this.ivFarmTipAR = ivFarmTipAR;
    this.ivFarmTipNormal = ivFarmTipNormal;
    this.titleNameTv = titleNameTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMeetBottomGame2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMeetBottomGame2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so layout parameters come from the parent. The
    // single addView below is the only attachment and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_meet_bottom_game2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMeetBottomGame2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.constellationRedView;
      RedDotView constellationRedView = ViewBindings.findChildViewById(rootView, id);
      if (constellationRedView == null) {
        break missingId;
      }

      id = R.id.entranceLayout;
      LinearLayoutCompat entranceLayout = ViewBindings.findChildViewById(rootView, id);
      if (entranceLayout == null) {
        break missingId;
      }

      // The root view itself is assigned here with no id lookup or null check, so this step can
      // never break out of the block. id still holds entranceLayout's id, but id is only read
      // after a break.
      FrameLayout farmEntranceLayout1 = (FrameLayout) rootView;

      id = R.id.ivBgEntrance;
      AppCompatImageView ivBgEntrance = ViewBindings.findChildViewById(rootView, id);
      if (ivBgEntrance == null) {
        break missingId;
      }

      // The two tip images are resolved AR first, then normal, so a layout lacking both reports
      // ivFarmTipAR.
      id = R.id.ivFarmTipAR;
      ImageView ivFarmTipAR = ViewBindings.findChildViewById(rootView, id);
      if (ivFarmTipAR == null) {
        break missingId;
      }

      id = R.id.ivFarmTipNormal;
      ImageView ivFarmTipNormal = ViewBindings.findChildViewById(rootView, id);
      if (ivFarmTipNormal == null) {
        break missingId;
      }

      id = R.id.titleNameTv;
      AppCompatTextView titleNameTv = ViewBindings.findChildViewById(rootView, id);
      if (titleNameTv == null) {
        break missingId;
      }

      // Requires a FrameLayout root. The same cast was already applied for farmEntranceLayout1, so
      // a wrong root type fails at that earlier step.
      return new ItemMeetBottomGame2Binding((FrameLayout) rootView, constellationRedView,
          entranceLayout, farmEntranceLayout1, ivBgEntrance, ivFarmTipAR, ivFarmTipNormal,
          titleNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
