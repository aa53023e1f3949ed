/*
 * Holds typed references to the ten views of the activity_family layout, found once by id so
 * callers need no repeated lookups. The inflate overloads build the view tree and pass its root to
 * bind. bind looks up every child and either returns a filled binding or throws, naming the first
 * id it could not find. The root must be a ConstraintLayout, because bind casts it. Every field is
 * set only in the private constructor, so a binding that exists never holds a missing view.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.velmeria.pengpeng.R;

import com.ogaclejapan.smarttablayout.SmartTabLayoutV2;
import com.ruffian.library.widget.RFrameLayout;

import family.widgets.FamilyBattlePhaseView;
import family.widgets.FamilyHeaderInfoView;
import family.widgets.FamilyJoinView;
import family.widgets.FamilyTitleBarLayout;

public final class ActivityFamilyBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it is private, so the layout's top view is reached only through that
   * method.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView battleHelpIv;

  @NonNull
  public final FamilyBattlePhaseView battlePhaseView;

  @NonNull
  public final FamilyHeaderInfoView headerLayout;

  @NonNull
  public final FamilyJoinView joinFamilyView;

  @NonNull
  public final SmartTabLayoutV2 tabLayout;

  @NonNull
  public final RFrameLayout tabRoot;

  @NonNull
  public final Space tabSpace;

  @NonNull
  public final FrameLayout titleBarContainer;

  @NonNull
  public final FamilyTitleBarLayout titleBarLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityFamilyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView battleHelpIv, @NonNull FamilyBattlePhaseView battlePhaseView,
      @NonNull FamilyHeaderInfoView headerLayout, @NonNull FamilyJoinView joinFamilyView,
      @NonNull SmartTabLayoutV2 tabLayout, @NonNull RFrameLayout tabRoot, @NonNull Space tabSpace,
      @NonNull FrameLayout titleBarContainer, @NonNull FamilyTitleBarLayout titleBarLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.battleHelpIv = battleHelpIv;
    this.battlePhaseView = battlePhaseView;
    this.headerLayout = headerLayout;
    this.joinFamilyView = joinFamilyView;
    this.tabLayout = tabLayout;
    this.tabRoot = tabRoot;
    this.tabSpace = tabSpace;
    this.titleBarContainer = titleBarContainer;
    this.titleBarLayout = titleBarLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree: with no parent, the inflater has nothing to derive layout params
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent still supplies layout
    // params but bind receives the layout's own root rather than the parent; the view is added to
    // the parent by hand afterwards.
    View root = inflater.inflate(R.layout.activity_family, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this block to the throw below, with id still holding the id
    // that failed; reaching the return means all ten views were found.
    missingId: {
      id = R.id.battleHelpIv;
      // findChildViewById searches the views beneath rootView; the lookups run in field order, so
      // the first absent view is the one reported.
      AppCompatImageView battleHelpIv = ViewBindings.findChildViewById(rootView, id);
      if (battleHelpIv == null) {
        break missingId;
      }

      id = R.id.battlePhaseView;
      FamilyBattlePhaseView battlePhaseView = ViewBindings.findChildViewById(rootView, id);
      if (battlePhaseView == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      FamilyHeaderInfoView headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.joinFamilyView;
      FamilyJoinView joinFamilyView = ViewBindings.findChildViewById(rootView, id);
      if (joinFamilyView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      SmartTabLayoutV2 tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tabRoot;
      RFrameLayout tabRoot = ViewBindings.findChildViewById(rootView, id);
      if (tabRoot == null) {
        break missingId;
      }

      id = R.id.tabSpace;
      Space tabSpace = ViewBindings.findChildViewById(rootView, id);
      if (tabSpace == null) {
        break missingId;
      }

      id = R.id.titleBarContainer;
      FrameLayout titleBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleBarContainer == null) {
        break missingId;
      }

      id = R.id.titleBarLayout;
      FamilyTitleBarLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new ActivityFamilyBinding((ConstraintLayout) rootView, battleHelpIv, battlePhaseView,
          headerLayout, joinFamilyView, tabLayout, tabRoot, tabSpace, titleBarContainer,
          titleBarLayout, viewPager);
    }
    // getResourceName turns the numeric id into its full resource name for the message, so a
    // missing tab strip is reported by its tabLayout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
