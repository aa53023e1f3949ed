/*
 * Binds the ui_room_contribution layout, a LinearLayout root over eight children: a
 * ConstraintLayout header, two FrameLayouts, two ImageViews, two TextViews and a SafeRtlViewPager.
 * Creation always goes from inflate to bind to the private constructor. bind stops at the first id
 * it cannot find and throws, so no binding is built for a partial tree. The binding keeps only
 * references and does no work of its own after construction.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.SafeRtlViewPager;

public final class UiRoomContributionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView doneBtn;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView moreBtn;

  @NonNull
  public final FrameLayout rightBtn;

  @NonNull
  public final SafeRtlViewPager roomContributionViewpager;

  @NonNull
  public final FrameLayout tabContainer;

  @NonNull
  public final TextView tvDelete;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private UiRoomContributionBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn,
      @NonNull TextView doneBtn, @NonNull ConstraintLayout headerLayout, @NonNull ImageView moreBtn,
      @NonNull FrameLayout rightBtn, @NonNull SafeRtlViewPager roomContributionViewpager,
      @NonNull FrameLayout tabContainer, @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.doneBtn = doneBtn;
    this.headerLayout = headerLayout;
    this.moreBtn = moreBtn;
    this.rightBtn = rightBtn;
    this.roomContributionViewpager = roomContributionViewpager;
    this.tabContainer = tabContainer;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiRoomContributionBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to a null parent with no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiRoomContributionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given; attachment is decided by the flag below,
    // never by the inflater.
    View root = inflater.inflate(R.layout.ui_room_contribution, parent, false);
    // A true flag with no parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiRoomContributionBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.done_btn;
      TextView doneBtn = ViewBindings.findChildViewById(rootView, id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.header_layout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.more_btn;
      ImageView moreBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreBtn == null) {
        break missingId;
      }

      id = R.id.right_btn;
      FrameLayout rightBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightBtn == null) {
        break missingId;
      }

      id = R.id.room_contribution_viewpager;
      // The result is cast to SafeRtlViewPager on assignment, so an element of another class under
      // this id throws ClassCastException instead of reaching the null check.
      SafeRtlViewPager roomContributionViewpager = ViewBindings.findChildViewById(rootView, id);
      if (roomContributionViewpager == null) {
        break missingId;
      }

      id = R.id.tab_container;
      FrameLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // Casting the root to LinearLayout comes last, after all eight lookups have succeeded.
      return new UiRoomContributionBinding((LinearLayout) rootView, backBtn, doneBtn, headerLayout,
          moreBtn, rightBtn, roomContributionViewpager, tabContainer, tvDelete);
    }
    // If header_layout and tab_container are both missing, only header_layout is reported, since
    // it is checked earlier and the break skips the rest.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
