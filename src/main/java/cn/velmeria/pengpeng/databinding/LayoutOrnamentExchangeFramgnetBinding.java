/*
 * Wraps the views of layout_ornament_exchange_framgnet so callers reach seven children through
 * typed final fields instead of repeated id lookups. Both inflate overloads build the view tree
 * and hand its root to bind. bind looks up each child by id in a fixed order and either returns a
 * fully populated instance or throws, naming the first id it could not find. No field changes
 * after construction, so a binding stays tied to the one tree it was built from.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.ViewPagerEx;
import cn.velmeria.pengpeng.R;

import ornament.widget.HomeSpecialEffectsView;
import ornament.widget.OrnamentFlyView;

public final class LayoutOrnamentExchangeFramgnetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutUsercard;

  @NonNull
  public final OrnamentFlyView ornamentFlyView;

  @NonNull
  public final HomeSpecialEffectsView profileHomeSpecialEffectsView;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final View view;

  @NonNull
  public final ViewPagerEx viewPager;

  /**
   * Private, so bind is the only caller, and each argument it receives comes from a lookup that
   * already passed its null check.
   */
  private LayoutOrnamentExchangeFramgnetBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutUsercard, @NonNull OrnamentFlyView ornamentFlyView,
      @NonNull HomeSpecialEffectsView profileHomeSpecialEffectsView,
      @NonNull RelativeLayout rlHeader, @NonNull LinearLayout tabContainer, @NonNull View view,
      @NonNull ViewPagerEx viewPager) {
    this.rootView = rootView;
    this.layoutUsercard = layoutUsercard;
    this.ornamentFlyView = ornamentFlyView;
    this.profileHomeSpecialEffectsView = profileHomeSpecialEffectsView;
    this.rlHeader = rlHeader;
    this.tabContainer = tabContainer;
    this.view = view;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The same RelativeLayout that bind received, which is also the view inflate adds to the
    // parent when asked to.
    return rootView;
  }

  @NonNull
  public static LayoutOrnamentExchangeFramgnetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build the root's LayoutParams from, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrnamentExchangeFramgnetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets LayoutParams that fit it. Attaching is done by
    // hand because inflating with attachToRoot true would return the parent, while bind needs the
    // inflated root. With attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.layout_ornament_exchange_framgnet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrnamentExchangeFramgnetBinding bind(@NonNull View rootView) {
    // The first required child view that is missing is reported after the block.
    int id;
    // Each lookup first stores its id in id, so a break leaves id naming exactly the missing view
    // and skips all later lookups. Reaching the return means all seven children were found.
    missingId: {
      id = R.id.layout_usercard;
      RelativeLayout layoutUsercard = ViewBindings.findChildViewById(rootView, id);
      if (layoutUsercard == null) {
        break missingId;
      }

      id = R.id.ornament_fly_view;
      OrnamentFlyView ornamentFlyView = ViewBindings.findChildViewById(rootView, id);
      if (ornamentFlyView == null) {
        break missingId;
      }

      id = R.id.profileHomeSpecialEffectsView;
      HomeSpecialEffectsView profileHomeSpecialEffectsView = ViewBindings.findChildViewById(rootView, id);
      if (profileHomeSpecialEffectsView == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.tab_container;
      LinearLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPagerEx viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root passed to bind is not a RelativeLayout.
      return new LayoutOrnamentExchangeFramgnetBinding((RelativeLayout) rootView, layoutUsercard,
          ornamentFlyView, profileHomeSpecialEffectsView, rlHeader, tabContainer, view, viewPager);
    }
    // getResourceName turns the numeric id into its full resource name. For example, if every
    // lookup up to rl_header succeeds but tab_container is absent, the message ends in
    // "id/tab_container" and view and view_pager are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
