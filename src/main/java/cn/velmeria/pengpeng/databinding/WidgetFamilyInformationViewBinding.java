/*
 * Gives typed access to the widget_family_information_view layout, whose children mix platform
 * widgets, RecyclerViews, a ConstraintLayout Group and custom views from other packages. inflate
 * creates the tree from the resource and always routes it through bind. bind looks up nineteen
 * child ids in declaration order and stops at the first one missing with an exception that names
 * it. When every id resolves, it casts the root to ConstraintLayout and stores all the views
 * through the private constructor. Callers read the final fields, and getRoot supplies the root
 * for display.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;

import family.widgets.FamilyNoticeView;

import image.view.WebImageProxyView;

public final class WidgetFamilyInformationViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The layout must declare this id as a WebImageProxyView or a subclass of it, because bind
   * assigns the lookup result to that type.
   */
  @NonNull
  public final WebImageProxyView badgeIv;

  /**
   * A Group only references other views by id to control them together, yet bind still finds it by
   * id like any child and requires it.
   */
  @NonNull
  public final Group honorGroup;

  /**
   * Two separate RecyclerViews are bound, honorRecycler and recyclerView, and each must exist
   * under its own id.
   */
  @NonNull
  public final RecyclerView honorRecycler;

  @NonNull
  public final ImageView ivFamilyLevelHint;

  @NonNull
  public final ImageView ivHint;

  /**
   * The field type is the RTextView from the imported widget library, not a plain TextView, so the
   * layout must declare that class under this id.
   */
  @NonNull
  public final RTextView levelExpireTimeTv;

  @NonNull
  public final TextView levelTv;

  @NonNull
  public final TextView levelTv2;

  @NonNull
  public final LinearLayout llUpgradeParent;

  @NonNull
  public final FamilyNoticeView noticeLayout;

  @NonNull
  public final ProgressBar proCombatPointsPb;

  @NonNull
  public final TextView proCombatPointsTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvHonor;

  @NonNull
  public final TextView tvNameHint;

  @NonNull
  public final ProgressBar upCombatPointsPb;

  @NonNull
  public final TextView upCombatPointsTv;

  /**
   * These two fields are typed as plain View, so any widget under these ids passes bind without a
   * cast failure.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine2;

  /**
   * The constructor is private, so instances come only from bind, after all nineteen lookups have
   * succeeded.
   */
  private WidgetFamilyInformationViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebImageProxyView badgeIv, @NonNull Group honorGroup,
      @NonNull RecyclerView honorRecycler, @NonNull ImageView ivFamilyLevelHint,
      @NonNull ImageView ivHint, @NonNull RTextView levelExpireTimeTv, @NonNull TextView levelTv,
      @NonNull TextView levelTv2, @NonNull LinearLayout llUpgradeParent,
      @NonNull FamilyNoticeView noticeLayout, @NonNull ProgressBar proCombatPointsPb,
      @NonNull TextView proCombatPointsTv, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvHonor, @NonNull TextView tvNameHint, @NonNull ProgressBar upCombatPointsPb,
      @NonNull TextView upCombatPointsTv, @NonNull View viewLine, @NonNull View viewLine2) {
    this.rootView = rootView;
    this.badgeIv = badgeIv;
    this.honorGroup = honorGroup;
    this.honorRecycler = honorRecycler;
    this.ivFamilyLevelHint = ivFamilyLevelHint;
    this.ivHint = ivHint;
    this.levelExpireTimeTv = levelExpireTimeTv;
    this.levelTv = levelTv;
    this.levelTv2 = levelTv2;
    this.llUpgradeParent = llUpgradeParent;
    this.noticeLayout = noticeLayout;
    this.proCombatPointsPb = proCombatPointsPb;
    this.proCombatPointsTv = proCombatPointsTv;
    this.recyclerView = recyclerView;
    this.tvHonor = tvHonor;
    this.tvNameHint = tvNameHint;
    this.upCombatPointsPb = upCombatPointsPb;
    this.upCombatPointsTv = upCombatPointsTv;
    this.viewLine = viewLine;
    this.viewLine2 = viewLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetFamilyInformationViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root's layout_ attributes produce no LayoutParams, so
    // the caller must supply them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetFamilyInformationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at this call so the returned view is the layout root; attaching
    // happens below and requires a non-null parent.
    View root = inflater.inflate(R.layout.widget_family_information_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetFamilyInformationViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id before searching, so a break always leaves id pointing at the view
    // that was not found.
    missingId: {
      id = R.id.badgeIv;
      WebImageProxyView badgeIv = ViewBindings.findChildViewById(rootView, id);
      if (badgeIv == null) {
        break missingId;
      }

      id = R.id.honorGroup;
      Group honorGroup = ViewBindings.findChildViewById(rootView, id);
      if (honorGroup == null) {
        break missingId;
      }

      id = R.id.honorRecycler;
      RecyclerView honorRecycler = ViewBindings.findChildViewById(rootView, id);
      if (honorRecycler == null) {
        break missingId;
      }

      id = R.id.ivFamilyLevelHint;
      ImageView ivFamilyLevelHint = ViewBindings.findChildViewById(rootView, id);
      if (ivFamilyLevelHint == null) {
        break missingId;
      }

      id = R.id.ivHint;
      ImageView ivHint = ViewBindings.findChildViewById(rootView, id);
      if (ivHint == null) {
        break missingId;
      }

      id = R.id.levelExpireTimeTv;
      RTextView levelExpireTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (levelExpireTimeTv == null) {
        break missingId;
      }

      id = R.id.levelTv;
      TextView levelTv = ViewBindings.findChildViewById(rootView, id);
      if (levelTv == null) {
        break missingId;
      }

      id = R.id.levelTv2;
      TextView levelTv2 = ViewBindings.findChildViewById(rootView, id);
      if (levelTv2 == null) {
        break missingId;
      }

      id = R.id.llUpgradeParent;
      LinearLayout llUpgradeParent = ViewBindings.findChildViewById(rootView, id);
      if (llUpgradeParent == null) {
        break missingId;
      }

      id = R.id.noticeLayout;
      // A view of another class under this id throws ClassCastException on assignment rather than
      // leading to the missing-id exception.
      FamilyNoticeView noticeLayout = ViewBindings.findChildViewById(rootView, id);
      if (noticeLayout == null) {
        break missingId;
      }

      id = R.id.proCombatPointsPb;
      ProgressBar proCombatPointsPb = ViewBindings.findChildViewById(rootView, id);
      if (proCombatPointsPb == null) {
        break missingId;
      }

      id = R.id.proCombatPointsTv;
      TextView proCombatPointsTv = ViewBindings.findChildViewById(rootView, id);
      if (proCombatPointsTv == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvHonor;
      TextView tvHonor = ViewBindings.findChildViewById(rootView, id);
      if (tvHonor == null) {
        break missingId;
      }

      id = R.id.tvNameHint;
      TextView tvNameHint = ViewBindings.findChildViewById(rootView, id);
      if (tvNameHint == null) {
        break missingId;
      }

      id = R.id.upCombatPointsPb;
      ProgressBar upCombatPointsPb = ViewBindings.findChildViewById(rootView, id);
      if (upCombatPointsPb == null) {
        break missingId;
      }

      id = R.id.upCombatPointsTv;
      TextView upCombatPointsTv = ViewBindings.findChildViewById(rootView, id);
      if (upCombatPointsTv == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.viewLine2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a wrong root type surfaces here with
      // ClassCastException.
      return new WidgetFamilyInformationViewBinding((ConstraintLayout) rootView, badgeIv,
          honorGroup, honorRecycler, ivFamilyLevelHint, ivHint, levelExpireTimeTv, levelTv,
          levelTv2, llUpgradeParent, noticeLayout, proCombatPointsPb, proCombatPointsTv,
          recyclerView, tvHonor, tvNameHint, upCombatPointsPb, upCombatPointsTv, viewLine,
          viewLine2);
    }
    // For example, if only tvHonor is absent, the first thirteen lookups succeed and the message
    // ends with tvHonor's resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
