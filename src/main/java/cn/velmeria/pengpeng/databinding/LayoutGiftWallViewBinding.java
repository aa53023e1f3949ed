/*
 * Wraps an inflated gift wall layout, giving typed access to its ConstraintLayout root and
 * twenty-three child views. These are an avatar, fifteen TextViews, two inner ConstraintLayouts,
 * two LinearLayouts, a divider View, a ProgressBar and a ConstraintLayout Group. inflate hands the
 * inflated root to bind, which looks up each child by id in a fixed order before calling the
 * private constructor. The first child not found stops the lookups and raises an exception naming
 * it, so a binding object exists only when every child is present.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;

public final class LayoutGiftWallViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleWebImageProxyView avatarView;

  @NonNull
  public final TextView giftHighTips;

  @NonNull
  public final ConstraintLayout lightCl;

  @NonNull
  public final TextView lightCount;

  @NonNull
  public final LinearLayout lightLayout;

  @NonNull
  public final TextView lightTotalCount;

  @NonNull
  public final TextView lightTv;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final ConstraintLayout nameCl;

  @NonNull
  public final TextView nameCount;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final TextView nameTotalCount;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A ConstraintLayout Group helper found by id like any other child; changing its visibility
   * applies to the views it references in the layout.
   */
  @NonNull
  public final Group progressBarGroup;

  @NonNull
  public final TextView tvProgressDiffer;

  @NonNull
  public final TextView tvProgressLevel;

  @NonNull
  public final TextView tvProgressLevelEnd;

  @NonNull
  public final TextView type1;

  @NonNull
  public final TextView type2;

  @NonNull
  public final TextView type3;

  @NonNull
  public final TextView type4;

  /**
   * Private; bind is its only caller. bind must pass the views in this parameter order, because
   * many neighbours share the TextView type and a swapped pair would still compile but bind the
   * wrong labels.
   */
  private LayoutGiftWallViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleWebImageProxyView avatarView, @NonNull TextView giftHighTips,
      @NonNull ConstraintLayout lightCl, @NonNull TextView lightCount,
      @NonNull LinearLayout lightLayout, @NonNull TextView lightTotalCount, @NonNull TextView lightTv,
      @NonNull View line, @NonNull ConstraintLayout nameCl, @NonNull TextView nameCount,
      @NonNull LinearLayout nameLayout, @NonNull TextView nameTotalCount, @NonNull TextView nameTv,
      @NonNull TextView nameView, @NonNull ProgressBar progressBar,
      @NonNull Group progressBarGroup, @NonNull TextView tvProgressDiffer,
      @NonNull TextView tvProgressLevel, @NonNull TextView tvProgressLevelEnd,
      @NonNull TextView type1, @NonNull TextView type2, @NonNull TextView type3,
      @NonNull TextView type4) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.giftHighTips = giftHighTips;
    this.lightCl = lightCl;
    this.lightCount = lightCount;
    this.lightLayout = lightLayout;
    this.lightTotalCount = lightTotalCount;
    this.lightTv = lightTv;
    this.line = line;
    this.nameCl = nameCl;
    this.nameCount = nameCount;
    this.nameLayout = nameLayout;
    this.nameTotalCount = nameTotalCount;
    this.nameTv = nameTv;
    this.nameView = nameView;
    this.progressBar = progressBar;
    this.progressBarGroup = progressBarGroup;
    this.tvProgressDiffer = tvProgressDiffer;
    this.tvProgressLevel = tvProgressLevel;
    this.tvProgressLevelEnd = tvProgressLevelEnd;
    this.type1 = type1;
    this.type2 = type2;
    this.type3 = type3;
    this.type4 = type4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind, already cast to ConstraintLayout there.
    return rootView;
  }

  @NonNull
  public static LayoutGiftWallViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root receives no layout params from its XML attributes and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGiftWallViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the inflater only uses parent to build layout params, and
    // the addView below attaches instead. A null parent with attachToParent true throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_gift_wall_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups in bind search below root, so they succeed whether or not root was just added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static LayoutGiftWallViewBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    // Every lookup sets id before searching, so a break leaves id naming the view that failed.
    // Reaching the constructor call returns from inside the block; the code after it runs only on
    // a miss. For example, with all views present except type3, the checks pass through type2,
    // then type3 breaks and the message names type3, leaving type4 unchecked.
    missingId: {
      id = R.id.avatar_view;
      CircleWebImageProxyView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.gift_high_tips;
      TextView giftHighTips = ViewBindings.findChildViewById(rootView, id);
      if (giftHighTips == null) {
        break missingId;
      }

      id = R.id.light_cl;
      ConstraintLayout lightCl = ViewBindings.findChildViewById(rootView, id);
      if (lightCl == null) {
        break missingId;
      }

      id = R.id.light_count;
      TextView lightCount = ViewBindings.findChildViewById(rootView, id);
      if (lightCount == null) {
        break missingId;
      }

      id = R.id.light_layout;
      LinearLayout lightLayout = ViewBindings.findChildViewById(rootView, id);
      if (lightLayout == null) {
        break missingId;
      }

      id = R.id.light_total_count;
      TextView lightTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (lightTotalCount == null) {
        break missingId;
      }

      // The ids mix naming styles, such as lightTv beside light_count. Each must match an id in
      // the layout resource, since R.id has no field for any other spelling and the code would not
      // compile.
      id = R.id.lightTv;
      TextView lightTv = ViewBindings.findChildViewById(rootView, id);
      if (lightTv == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.name_cl;
      ConstraintLayout nameCl = ViewBindings.findChildViewById(rootView, id);
      if (nameCl == null) {
        break missingId;
      }

      id = R.id.name_count;
      TextView nameCount = ViewBindings.findChildViewById(rootView, id);
      if (nameCount == null) {
        break missingId;
      }

      id = R.id.name_layout;
      LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.name_total_count;
      TextView nameTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (nameTotalCount == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.name_view;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBarGroup;
      // Group is a View subclass, so the same generic lookup used for the other children returns
      // it typed as Group.
      Group progressBarGroup = ViewBindings.findChildViewById(rootView, id);
      if (progressBarGroup == null) {
        break missingId;
      }

      id = R.id.tvProgressDiffer;
      TextView tvProgressDiffer = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressDiffer == null) {
        break missingId;
      }

      id = R.id.tvProgressLevel;
      TextView tvProgressLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressLevel == null) {
        break missingId;
      }

      id = R.id.tvProgressLevelEnd;
      TextView tvProgressLevelEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressLevelEnd == null) {
        break missingId;
      }

      id = R.id.type1;
      TextView type1 = ViewBindings.findChildViewById(rootView, id);
      if (type1 == null) {
        break missingId;
      }

      id = R.id.type2;
      TextView type2 = ViewBindings.findChildViewById(rootView, id);
      if (type2 == null) {
        break missingId;
      }

      id = R.id.type3;
      TextView type3 = ViewBindings.findChildViewById(rootView, id);
      if (type3 == null) {
        break missingId;
      }

      id = R.id.type4;
      TextView type4 = ViewBindings.findChildViewById(rootView, id);
      if (type4 == null) {
        break missingId;
      }

      // This cast requires the bound root to be a ConstraintLayout; a root of any other type
      // throws ClassCastException.
      return new LayoutGiftWallViewBinding((ConstraintLayout) rootView, avatarView, giftHighTips,
          lightCl, lightCount, lightLayout, lightTotalCount, lightTv, line, nameCl, nameCount,
          nameLayout, nameTotalCount, nameTv, nameView, progressBar, progressBarGroup,
          tvProgressDiffer, tvProgressLevel, tvProgressLevelEnd, type1, type2, type3, type4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller either gets a binding whose fields are all
    // non-null or gets no binding at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
