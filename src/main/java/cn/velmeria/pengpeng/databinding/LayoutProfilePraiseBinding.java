/*
 * Binds the praise section of a profile: a LinearLayout root holding an AppBarLayout, two
 * LinearLayout groups, a YwTabLayout, a SafeRtlViewPager and six TextViews. A caller inflates the
 * layout or passes an existing view to bind, which resolves the eleven ids one by one in the
 * listed order and stops at the first that is absent. The tab layout and view pager are exposed as
 * separate fields; this class does not connect them.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.tablayout.YwTabLayout;
import cn.velmeria.pengpeng.R;

import com.google.android.material.appbar.AppBarLayout;

import common.widget.SafeRtlViewPager;

public final class LayoutProfilePraiseBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot typed as LinearLayout; it is the same view that was
   * given to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout ablProfileNoRoll;

  @NonNull
  public final LinearLayout layoutPraiseData;

  @NonNull
  public final LinearLayout llZanRank;

  @NonNull
  public final YwTabLayout profilePraiseTablelayout;

  @NonNull
  public final SafeRtlViewPager profilePraiseViewpager;

  @NonNull
  public final TextView tvAchieveZan;

  @NonNull
  public final TextView tvAchieveZanSum;

  @NonNull
  public final TextView tvToday;

  @NonNull
  public final TextView tvTodayTa;

  @NonNull
  public final TextView tvTodayTank;

  @NonNull
  public final TextView tvTodayZan;

  /**
   * Reached only from bind once all eleven lookups succeed; arguments are positional, so swapping
   * two TextViews here would bind the wrong text fields without any error.
   */
  private LayoutProfilePraiseBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout ablProfileNoRoll, @NonNull LinearLayout layoutPraiseData,
      @NonNull LinearLayout llZanRank, @NonNull YwTabLayout profilePraiseTablelayout,
      @NonNull SafeRtlViewPager profilePraiseViewpager, @NonNull TextView tvAchieveZan,
      @NonNull TextView tvAchieveZanSum, @NonNull TextView tvToday, @NonNull TextView tvTodayTa,
      @NonNull TextView tvTodayTank, @NonNull TextView tvTodayZan) {
    this.rootView = rootView;
    this.ablProfileNoRoll = ablProfileNoRoll;
    this.layoutPraiseData = layoutPraiseData;
    this.llZanRank = llZanRank;
    this.profilePraiseTablelayout = profilePraiseTablelayout;
    this.profilePraiseViewpager = profilePraiseViewpager;
    this.tvAchieveZan = tvAchieveZan;
    this.tvAchieveZanSum = tvAchieveZanSum;
    this.tvToday = tvToday;
    this.tvTodayTa = tvTodayTa;
    this.tvTodayTank = tvTodayTank;
    this.tvTodayZan = tvTodayZan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutProfilePraiseBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root gets no parent layout params and is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutProfilePraiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is forced to false so the inflater returns the LinearLayout root itself, which bind
    // then casts; attaching goes through addView below.
    View root = inflater.inflate(R.layout.layout_profile_praise, parent, false);
    if (attachToParent) {
      // NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    // bind runs after addView, so a failed lookup leaves the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutProfilePraiseBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id left in id.
    int id;
    missingId: {
      // First in the fixed order: if abl_profile_no_roll and tv_today are both absent, only
      // abl_profile_no_roll appears in the message.
      id = R.id.abl_profile_no_roll;
      AppBarLayout ablProfileNoRoll = ViewBindings.findChildViewById(rootView, id);
      if (ablProfileNoRoll == null) {
        break missingId;
      }

      id = R.id.layout_praise_data;
      LinearLayout layoutPraiseData = ViewBindings.findChildViewById(rootView, id);
      if (layoutPraiseData == null) {
        break missingId;
      }

      id = R.id.ll_zan_rank;
      LinearLayout llZanRank = ViewBindings.findChildViewById(rootView, id);
      if (llZanRank == null) {
        break missingId;
      }

      id = R.id.profile_praise_tablelayout;
      // A view with this id that is not a YwTabLayout throws ClassCastException at this assignment
      // rather than being reported as missing.
      YwTabLayout profilePraiseTablelayout = ViewBindings.findChildViewById(rootView, id);
      if (profilePraiseTablelayout == null) {
        break missingId;
      }

      id = R.id.profile_praise_viewpager;
      SafeRtlViewPager profilePraiseViewpager = ViewBindings.findChildViewById(rootView, id);
      if (profilePraiseViewpager == null) {
        break missingId;
      }

      id = R.id.tv_achieve_zan;
      TextView tvAchieveZan = ViewBindings.findChildViewById(rootView, id);
      if (tvAchieveZan == null) {
        break missingId;
      }

      id = R.id.tv_achieve_zan_sum;
      TextView tvAchieveZanSum = ViewBindings.findChildViewById(rootView, id);
      if (tvAchieveZanSum == null) {
        break missingId;
      }

      id = R.id.tv_today;
      TextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      id = R.id.tv_today_ta;
      TextView tvTodayTa = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayTa == null) {
        break missingId;
      }

      id = R.id.tv_today_tank;
      TextView tvTodayTank = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayTank == null) {
        break missingId;
      }

      id = R.id.tv_today_zan;
      TextView tvTodayZan = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayZan == null) {
        break missingId;
      }

      // The LinearLayout cast happens only here, so a root of a different class is detected only
      // after all eleven children were found.
      return new LayoutProfilePraiseBinding((LinearLayout) rootView, ablProfileNoRoll,
          layoutPraiseData, llZanRank, profilePraiseTablelayout, profilePraiseViewpager,
          tvAchieveZan, tvAchieveZanSum, tvToday, tvTodayTa, tvTodayTank, tvTodayZan);
    }
    // getResourceName returns the full "package:type/entry" form, so a missing tv_today is
    // reported as "cn.velmeria.pengpeng:id/tv_today".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning a binding with null fields keeps every public field
    // non-null whenever bind returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
