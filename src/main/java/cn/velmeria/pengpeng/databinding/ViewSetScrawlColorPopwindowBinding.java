/*
 * Binds the scrawl color popup layout: a RelativeLayout root with a color grid and three line size
 * options, thin, middle and thick, each a RelativeLayout plus a background ImageView. inflate
 * creates the view and hands it to bind, which resolves seven children by ID in a fixed order and
 * stops at the first absent one with an exception naming it. The root appears twice, as the
 * private rootView_ returned by getRoot and as the public rootView field, both set to the same
 * object.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.WrapHeightGridView;

public final class ViewSetScrawlColorPopwindowBinding implements ViewBinding {
  /**
   * Trailing underscore because the public field below already uses the name rootView; the two
   * point to one RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final ImageView itemChooseLineSizeMiddleBg;

  @NonNull
  public final ImageView itemChooseLineSizeThickBg;

  @NonNull
  public final RelativeLayout itemChooseLineSizeThickLayout;

  @NonNull
  public final ImageView itemChooseLineSizeThinBg;

  @NonNull
  public final RelativeLayout itemChooseLineSizeThinLayout;

  @NonNull
  public final RelativeLayout itemChooseSizeMiddleLayout;

  @NonNull
  public final WrapHeightGridView popScrawlColorGridview;

  /**
   * Not a child lookup: bind stores the cast root here, so it equals getRoot().
   */
  @NonNull
  public final RelativeLayout rootView;

  private ViewSetScrawlColorPopwindowBinding(@NonNull RelativeLayout rootView_,
      @NonNull ImageView itemChooseLineSizeMiddleBg, @NonNull ImageView itemChooseLineSizeThickBg,
      @NonNull RelativeLayout itemChooseLineSizeThickLayout,
      @NonNull ImageView itemChooseLineSizeThinBg,
      @NonNull RelativeLayout itemChooseLineSizeThinLayout,
      @NonNull RelativeLayout itemChooseSizeMiddleLayout,
      @NonNull WrapHeightGridView popScrawlColorGridview, @NonNull RelativeLayout rootView) {
    this.rootView_ = rootView_;
    this.itemChooseLineSizeMiddleBg = itemChooseLineSizeMiddleBg;
    this.itemChooseLineSizeThickBg = itemChooseLineSizeThickBg;
    this.itemChooseLineSizeThickLayout = itemChooseLineSizeThickLayout;
    this.itemChooseLineSizeThinBg = itemChooseLineSizeThinBg;
    this.itemChooseLineSizeThinLayout = itemChooseLineSizeThinLayout;
    this.itemChooseSizeMiddleLayout = itemChooseSizeMiddleLayout;
    this.popScrawlColorGridview = popScrawlColorGridview;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ViewSetScrawlColorPopwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSetScrawlColorPopwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the addView below attaches only when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_set_scrawl_color_popwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSetScrawlColorPopwindowBinding bind(@NonNull View rootView) {
    // Tracks the ID of the current lookup so the message after the block names the view that
    // failed.
    int id;
    // Any null lookup breaks out here; for example, with middle_bg present but thick_bg absent,
    // the break comes at the second check and id is item_choose_line_size_thick_bg, so that name
    // appears in the exception and later IDs are never tried.
    missingId: {
      id = R.id.item_choose_line_size_middle_bg;
      ImageView itemChooseLineSizeMiddleBg = ViewBindings.findChildViewById(rootView, id);
      if (itemChooseLineSizeMiddleBg == null) {
        break missingId;
      }

      id = R.id.item_choose_line_size_thick_bg;
      ImageView itemChooseLineSizeThickBg = ViewBindings.findChildViewById(rootView, id);
      if (itemChooseLineSizeThickBg == null) {
        break missingId;
      }

      id = R.id.item_choose_line_size_thick_layout;
      RelativeLayout itemChooseLineSizeThickLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemChooseLineSizeThickLayout == null) {
        break missingId;
      }

      id = R.id.item_choose_line_size_thin_bg;
      ImageView itemChooseLineSizeThinBg = ViewBindings.findChildViewById(rootView, id);
      if (itemChooseLineSizeThinBg == null) {
        break missingId;
      }

      id = R.id.item_choose_line_size_thin_layout;
      RelativeLayout itemChooseLineSizeThinLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemChooseLineSizeThinLayout == null) {
        break missingId;
      }

      id = R.id.item_choose_size_middle_layout;
      RelativeLayout itemChooseSizeMiddleLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemChooseSizeMiddleLayout == null) {
        break missingId;
      }

      id = R.id.pop_scrawl_color_gridview;
      WrapHeightGridView popScrawlColorGridview = ViewBindings.findChildViewById(rootView, id);
      if (popScrawlColorGridview == null) {
        break missingId;
      }

      // Cast after all lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      // The first argument and the last are the same root, filling rootView_ and rootView
      // respectively.
      return new ViewSetScrawlColorPopwindowBinding((RelativeLayout) rootView,
          itemChooseLineSizeMiddleBg, itemChooseLineSizeThickBg, itemChooseLineSizeThickLayout,
          itemChooseLineSizeThinBg, itemChooseLineSizeThinLayout, itemChooseSizeMiddleLayout,
          popScrawlColorGridview, rootView_);
    }
    // Converts the numeric ID to its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
