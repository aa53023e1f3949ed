/*
 * Gives typed access to the views of R.layout.ui_card_scan_demo: two ImageViews, a RecyclerView, a
 * FrameLayout and a TextView, all required. inflate creates the layout unattached, optionally adds
 * it to a parent, then hands the root to bind. bind looks up each id in order and either builds
 * the binding or throws, naming the first id that has no view.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class UiCardScanDemoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEchoTitle;

  /**
   * Stored as found; nothing in this class sets its adapter or layout manager, so the caller must
   * do that.
   */
  @NonNull
  public final RecyclerView rvCardScan;

  @NonNull
  public final FrameLayout titleBarContainer;

  @NonNull
  public final TextView tvRefreshCountdown;

  private UiCardScanDemoBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivEchoTitle, @NonNull RecyclerView rvCardScan,
      @NonNull FrameLayout titleBarContainer, @NonNull TextView tvRefreshCountdown) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivEchoTitle = ivEchoTitle;
    this.rvCardScan = rvCardScan;
    this.titleBarContainer = titleBarContainer;
    this.tvRefreshCountdown = tvRefreshCountdown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiCardScanDemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiCardScanDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_card_scan_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiCardScanDemoBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves the block at once, so later ids are not searched and id names the
    // earliest absent view. For example, with both iv_back and tv_refresh_countdown absent, the
    // message names iv_back.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_echo_title;
      ImageView ivEchoTitle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEchoTitle == null) {
        break missingId;
      }

      id = R.id.rv_card_scan;
      RecyclerView rvCardScan = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvCardScan == null) {
        break missingId;
      }

      id = R.id.titleBarContainer;
      FrameLayout titleBarContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleBarContainer == null) {
        break missingId;
      }

      id = R.id.tv_refresh_countdown;
      TextView tvRefreshCountdown = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshCountdown == null) {
        break missingId;
      }

      // Reached only when all five views were found; the root is cast to LinearLayout here, which
      // throws ClassCastException for any other root type.
      return new UiCardScanDemoBinding((LinearLayout) rootView, ivBack, ivEchoTitle, rvCardScan,
          titleBarContainer, tvRefreshCountdown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
