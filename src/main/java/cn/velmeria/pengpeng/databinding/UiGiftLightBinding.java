/*
 * Binds the ui_gift_light layout under a ConstraintLayout root to fifteen required child views.
 * They are of mixed types: ConstraintLayouts, ImageButtons, TextViews, an ImageView, an
 * AppCompatTextView, a RecyclerView, a ClearableEditText, a FrameLayout and a SafeRtlViewPager.
 * Both inflate overloads inflate without attaching and then call bind. bind resolves every view by
 * ID in field order and builds the holder only when all are found. Fields never change after
 * construction, so a new view tree needs a new bind call.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.ClearableEditText;
import cn.velmeria.pengpeng.R;

import common.widget.SafeRtlViewPager;

public final class UiGiftLightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton commonHeaderLeftIconBtn;

  @NonNull
  public final ConstraintLayout commonHeaderRightCl;

  @NonNull
  public final ImageView commonHeaderRightIconTitle;

  @NonNull
  public final TextView commonHeaderRightTextTitle;

  @NonNull
  public final TextView commonHeaderTextTitle;

  /**
   * Typed as AppCompatTextView, so the layout's empty_view must be that class or a subclass; a
   * plain TextView there makes bind throw ClassCastException.
   */
  @NonNull
  public final AppCompatTextView emptyView;

  @NonNull
  public final RecyclerView giftSortRecyclerView;

  @NonNull
  public final TextView giftSortSearchCancelTv;

  @NonNull
  public final ClearableEditText giftSortSearchEt;

  @NonNull
  public final ImageButton giftSortSearchIconBtn;

  @NonNull
  public final ConstraintLayout searchRoot;

  /**
   * Looked up independently of searchRoot: bind checks only that each ID exists somewhere under
   * rootView, not how the two layouts nest.
   */
  @NonNull
  public final ConstraintLayout searchRootLayout;

  @NonNull
  public final FrameLayout tabContainer;

  @NonNull
  public final ConstraintLayout titleCl;

  @NonNull
  public final SafeRtlViewPager viewPager;

  private UiGiftLightBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton commonHeaderLeftIconBtn,
      @NonNull ConstraintLayout commonHeaderRightCl,
      @NonNull ImageView commonHeaderRightIconTitle,
      @NonNull TextView commonHeaderRightTextTitle, @NonNull TextView commonHeaderTextTitle,
      @NonNull AppCompatTextView emptyView, @NonNull RecyclerView giftSortRecyclerView,
      @NonNull TextView giftSortSearchCancelTv, @NonNull ClearableEditText giftSortSearchEt,
      @NonNull ImageButton giftSortSearchIconBtn, @NonNull ConstraintLayout searchRoot,
      @NonNull ConstraintLayout searchRootLayout, @NonNull FrameLayout tabContainer,
      @NonNull ConstraintLayout titleCl, @NonNull SafeRtlViewPager viewPager) {
    this.rootView = rootView;
    this.commonHeaderLeftIconBtn = commonHeaderLeftIconBtn;
    this.commonHeaderRightCl = commonHeaderRightCl;
    this.commonHeaderRightIconTitle = commonHeaderRightIconTitle;
    this.commonHeaderRightTextTitle = commonHeaderRightTextTitle;
    this.commonHeaderTextTitle = commonHeaderTextTitle;
    this.emptyView = emptyView;
    this.giftSortRecyclerView = giftSortRecyclerView;
    this.giftSortSearchCancelTv = giftSortSearchCancelTv;
    this.giftSortSearchEt = giftSortSearchEt;
    this.giftSortSearchIconBtn = giftSortSearchIconBtn;
    this.searchRoot = searchRoot;
    this.searchRootLayout = searchRootLayout;
    this.tabContainer = tabContainer;
    this.titleCl = titleCl;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiGiftLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiGiftLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view; the addView below does it instead and
    // throws when attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.ui_gift_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiGiftLightBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Resource IDs here mix snake_case and camelCase names, while every field is camelCase, so a
    // renamed layout ID must be changed in its R.id reference, not inferred from the field. Order
    // matters for reporting: if tab_container and view_pager are both missing, only tab_container
    // is named.
    missingId: {
      id = R.id.common_header_left_icon_btn;
      ImageButton commonHeaderLeftIconBtn = ViewBindings.findChildViewById(rootView, id);
      if (commonHeaderLeftIconBtn == null) {
        break missingId;
      }

      id = R.id.common_header_right_cl;
      ConstraintLayout commonHeaderRightCl = ViewBindings.findChildViewById(rootView, id);
      if (commonHeaderRightCl == null) {
        break missingId;
      }

      id = R.id.common_header_right_icon_title;
      ImageView commonHeaderRightIconTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonHeaderRightIconTitle == null) {
        break missingId;
      }

      id = R.id.common_header_right_text_title;
      TextView commonHeaderRightTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonHeaderRightTextTitle == null) {
        break missingId;
      }

      id = R.id.common_header_text_title;
      TextView commonHeaderTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonHeaderTextTitle == null) {
        break missingId;
      }

      id = R.id.empty_view;
      AppCompatTextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.giftSortRecyclerView;
      RecyclerView giftSortRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (giftSortRecyclerView == null) {
        break missingId;
      }

      id = R.id.giftSortSearchCancelTv;
      TextView giftSortSearchCancelTv = ViewBindings.findChildViewById(rootView, id);
      if (giftSortSearchCancelTv == null) {
        break missingId;
      }

      id = R.id.giftSortSearchEt;
      ClearableEditText giftSortSearchEt = ViewBindings.findChildViewById(rootView, id);
      if (giftSortSearchEt == null) {
        break missingId;
      }

      id = R.id.gift_sort_search_icon_btn;
      ImageButton giftSortSearchIconBtn = ViewBindings.findChildViewById(rootView, id);
      if (giftSortSearchIconBtn == null) {
        break missingId;
      }

      id = R.id.searchRoot;
      ConstraintLayout searchRoot = ViewBindings.findChildViewById(rootView, id);
      if (searchRoot == null) {
        break missingId;
      }

      id = R.id.searchRootLayout;
      ConstraintLayout searchRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchRootLayout == null) {
        break missingId;
      }

      id = R.id.tab_container;
      FrameLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.title_cl;
      ConstraintLayout titleCl = ViewBindings.findChildViewById(rootView, id);
      if (titleCl == null) {
        break missingId;
      }

      // view_pager is also looked up by UiGiftInOutRecordBinding. Each search is limited to the
      // tree under its own rootView, so the shared ID does not mix the two layouts.
      id = R.id.view_pager;
      SafeRtlViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Four of them are
      // ConstraintLayouts and several are TextViews, so swapping two of the same type still
      // compiles but binds the wrong views.
      return new UiGiftLightBinding((ConstraintLayout) rootView, commonHeaderLeftIconBtn,
          commonHeaderRightCl, commonHeaderRightIconTitle, commonHeaderRightTextTitle,
          commonHeaderTextTitle, emptyView, giftSortRecyclerView, giftSortSearchCancelTv,
          giftSortSearchEt, giftSortSearchIconBtn, searchRoot, searchRootLayout, tabContainer,
          titleCl, viewPager);
    }
    // id holds the constant of the lookup that broke out, turned into its full resource name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
