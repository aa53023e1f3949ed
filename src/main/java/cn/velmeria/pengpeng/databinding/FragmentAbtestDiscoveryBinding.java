/*
 * Turns the inflated fragment_abtest_discovery layout into one object that holds a typed reference
 * to its root and to twenty-three child views. Callers get an instance from inflate, which
 * inflates the layout and then calls bind, or from bind directly on a view tree they already have.
 * bind looks up each view by resource ID in a fixed order and stops at the first one it cannot
 * find, throwing with that ID's resource name. The private constructor runs only after every
 * lookup succeeds. All references are final, so a binding stays tied to the one view tree it was
 * built from.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import chatroom.roomlist.widget.SingleTouchRecyclerView;

import cn.velmeria.pengpeng.R;

import com.google.android.material.appbar.AppBarLayout;

import ui.refresh.VstRefreshGifHeader;
import ui.refresh.VstSmartRefreshLayout;

public final class FragmentAbtestDiscoveryBinding implements ViewBinding {
  /**
   * The layout's top-level view, which bind casts to LinearLayout. It is private and reachable
   * only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is final and non-null because bind refuses to build the object unless
   * the lookup for that ID found a view, so callers can use the fields without null checks.
   */
  @NonNull
  public final FrameLayout abDiscoveryTitleRoot;

  @NonNull
  public final FrameLayout abMomentRoot;

  @NonNull
  public final LinearLayout abtestDiscoveryAnonymousPhoneRoot;

  @NonNull
  public final LinearLayout abtestDiscoveryConstellationRoot;

  @NonNull
  public final ConstraintLayout abtestDiscoveryFarmRoot;

  @NonNull
  public final RelativeLayout abtestDiscoveryGameRoot;

  @NonNull
  public final LinearLayout abtestDiscoveryMatchTextRoot;

  @NonNull
  public final TextView abtestDiscoveryTitle;

  /**
   * findChildViewById returns a generic type that is cast to the declared field type, so a view
   * with this ID of another class makes bind fail with ClassCastException rather than return a
   * binding.
   */
  @NonNull
  public final SingleTouchRecyclerView abtestGameRecyclerView;

  @NonNull
  public final LinearLayout abtestMeetRoot;

  @NonNull
  public final VstSmartRefreshLayout abtestRefreshLayout;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView constellationText;

  @NonNull
  public final ImageView disFarmState;

  @NonNull
  public final TextView farmText;

  @NonNull
  public final ImageView gameIconAbtest;

  @NonNull
  public final ImageView gameRightIconAbtest;

  @NonNull
  public final TextView gameRightTextAbtest;

  @NonNull
  public final VstRefreshGifHeader headerView;

  @NonNull
  public final AppCompatImageView ivThemeSkinHeader;

  @NonNull
  public final LinearLayout llFindDetailParent;

  @NonNull
  public final TextView meetText;

  @NonNull
  public final TextView phoneText;

  /**
   * Private, so the only way to create an instance is through bind, which has already null-checked
   * every argument. Arguments come in the same order as the fields are declared.
   */
  private FragmentAbtestDiscoveryBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout abDiscoveryTitleRoot, @NonNull FrameLayout abMomentRoot,
      @NonNull LinearLayout abtestDiscoveryAnonymousPhoneRoot,
      @NonNull LinearLayout abtestDiscoveryConstellationRoot,
      @NonNull ConstraintLayout abtestDiscoveryFarmRoot,
      @NonNull RelativeLayout abtestDiscoveryGameRoot,
      @NonNull LinearLayout abtestDiscoveryMatchTextRoot, @NonNull TextView abtestDiscoveryTitle,
      @NonNull SingleTouchRecyclerView abtestGameRecyclerView, @NonNull LinearLayout abtestMeetRoot,
      @NonNull VstSmartRefreshLayout abtestRefreshLayout, @NonNull AppBarLayout appBar,
      @NonNull TextView constellationText, @NonNull ImageView disFarmState,
      @NonNull TextView farmText, @NonNull ImageView gameIconAbtest,
      @NonNull ImageView gameRightIconAbtest, @NonNull TextView gameRightTextAbtest,
      @NonNull VstRefreshGifHeader headerView, @NonNull AppCompatImageView ivThemeSkinHeader,
      @NonNull LinearLayout llFindDetailParent, @NonNull TextView meetText,
      @NonNull TextView phoneText) {
    this.rootView = rootView;
    this.abDiscoveryTitleRoot = abDiscoveryTitleRoot;
    this.abMomentRoot = abMomentRoot;
    this.abtestDiscoveryAnonymousPhoneRoot = abtestDiscoveryAnonymousPhoneRoot;
    this.abtestDiscoveryConstellationRoot = abtestDiscoveryConstellationRoot;
    this.abtestDiscoveryFarmRoot = abtestDiscoveryFarmRoot;
    this.abtestDiscoveryGameRoot = abtestDiscoveryGameRoot;
    this.abtestDiscoveryMatchTextRoot = abtestDiscoveryMatchTextRoot;
    this.abtestDiscoveryTitle = abtestDiscoveryTitle;
    this.abtestGameRecyclerView = abtestGameRecyclerView;
    this.abtestMeetRoot = abtestMeetRoot;
    this.abtestRefreshLayout = abtestRefreshLayout;
    this.appBar = appBar;
    this.constellationText = constellationText;
    this.disFarmState = disFarmState;
    this.farmText = farmText;
    this.gameIconAbtest = gameIconAbtest;
    this.gameRightIconAbtest = gameRightIconAbtest;
    this.gameRightTextAbtest = gameRightTextAbtest;
    this.headerView = headerView;
    this.ivThemeSkinHeader = ivThemeSkinHeader;
    this.llFindDetailParent = llFindDetailParent;
    this.meetText = meetText;
    this.phoneText = phoneText;
  }

  /**
   * Returns the same LinearLayout that bind received, typed narrower than View so callers need no
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAbtestDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the layout is inflated without parent layout params and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAbtestDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true, so the inflater returns the layout's own
    // root rather than the parent. The parent, if given, still supplies the layout params for that
    // root.
    View root = inflater.inflate(R.layout.fragment_abtest_discovery, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it. The view is
    // added as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a LinearLayout and whose children carry all twenty-three
   * IDs, not only a tree built by inflate.
   */
  @NonNull
  public static FragmentAbtestDiscoveryBinding bind(@NonNull View rootView) {
    // Looks up each required child view; on the first miss, id holds the missing view's ID.
    int id;
    // A break out of this labeled block skips the constructor call and falls through to the error
    // path below. The block is left normally only by its return statement.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing the error names only
      // the first one, and views after it are never looked up.
      id = R.id.ab_discovery_title_root;
      FrameLayout abDiscoveryTitleRoot = ViewBindings.findChildViewById(rootView, id);
      if (abDiscoveryTitleRoot == null) {
        break missingId;
      }

      id = R.id.ab_moment_root;
      FrameLayout abMomentRoot = ViewBindings.findChildViewById(rootView, id);
      if (abMomentRoot == null) {
        break missingId;
      }

      id = R.id.abtest_discovery_anonymous_phone_root;
      LinearLayout abtestDiscoveryAnonymousPhoneRoot = ViewBindings.findChildViewById(rootView, id);
      if (abtestDiscoveryAnonymousPhoneRoot == null) {
        break missingId;
      }

      id = R.id.abtest_discovery_constellation_root;
      LinearLayout abtestDiscoveryConstellationRoot = ViewBindings.findChildViewById(rootView, id);
      if (abtestDiscoveryConstellationRoot == null) {
        break missingId;
      }

      id = R.id.abtest_discovery_farm_root;
      ConstraintLayout abtestDiscoveryFarmRoot = ViewBindings.findChildViewById(rootView, id);
      if (abtestDiscoveryFarmRoot == null) {
        break missingId;
      }

      id = R.id.abtest_discovery_game_root;
      RelativeLayout abtestDiscoveryGameRoot = ViewBindings.findChildViewById(rootView, id);
      if (abtestDiscoveryGameRoot == null) {
        break missingId;
      }

      id = R.id.abtest_discovery_match_text_root;
      LinearLayout abtestDiscoveryMatchTextRoot = ViewBindings.findChildViewById(rootView, id);
      if (abtestDiscoveryMatchTextRoot == null) {
        break missingId;
      }

      id = R.id.abtest_discovery_title;
      TextView abtestDiscoveryTitle = ViewBindings.findChildViewById(rootView, id);
      if (abtestDiscoveryTitle == null) {
        break missingId;
      }

      id = R.id.abtest_game_recycler_view;
      SingleTouchRecyclerView abtestGameRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (abtestGameRecyclerView == null) {
        break missingId;
      }

      id = R.id.abtest_meet_root;
      LinearLayout abtestMeetRoot = ViewBindings.findChildViewById(rootView, id);
      if (abtestMeetRoot == null) {
        break missingId;
      }

      id = R.id.abtest_refresh_layout;
      VstSmartRefreshLayout abtestRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (abtestRefreshLayout == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.constellation_text;
      TextView constellationText = ViewBindings.findChildViewById(rootView, id);
      if (constellationText == null) {
        break missingId;
      }

      id = R.id.dis_farm_state;
      ImageView disFarmState = ViewBindings.findChildViewById(rootView, id);
      if (disFarmState == null) {
        break missingId;
      }

      id = R.id.farm_text;
      TextView farmText = ViewBindings.findChildViewById(rootView, id);
      if (farmText == null) {
        break missingId;
      }

      id = R.id.game_icon_abtest;
      ImageView gameIconAbtest = ViewBindings.findChildViewById(rootView, id);
      if (gameIconAbtest == null) {
        break missingId;
      }

      id = R.id.game_right_icon_abtest;
      ImageView gameRightIconAbtest = ViewBindings.findChildViewById(rootView, id);
      if (gameRightIconAbtest == null) {
        break missingId;
      }

      id = R.id.game_right_text_abtest;
      TextView gameRightTextAbtest = ViewBindings.findChildViewById(rootView, id);
      if (gameRightTextAbtest == null) {
        break missingId;
      }

      id = R.id.headerView;
      VstRefreshGifHeader headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.ivThemeSkinHeader;
      AppCompatImageView ivThemeSkinHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivThemeSkinHeader == null) {
        break missingId;
      }

      id = R.id.llFindDetailParent;
      LinearLayout llFindDetailParent = ViewBindings.findChildViewById(rootView, id);
      if (llFindDetailParent == null) {
        break missingId;
      }

      id = R.id.meet_text;
      TextView meetText = ViewBindings.findChildViewById(rootView, id);
      if (meetText == null) {
        break missingId;
      }

      id = R.id.phone_text;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout. That check comes
      // only after all child lookups have passed.
      return new FragmentAbtestDiscoveryBinding((LinearLayout) rootView, abDiscoveryTitleRoot,
          abMomentRoot, abtestDiscoveryAnonymousPhoneRoot, abtestDiscoveryConstellationRoot,
          abtestDiscoveryFarmRoot, abtestDiscoveryGameRoot, abtestDiscoveryMatchTextRoot,
          abtestDiscoveryTitle, abtestGameRecyclerView, abtestMeetRoot, abtestRefreshLayout,
          appBar, constellationText, disFarmState, farmText, gameIconAbtest, gameRightIconAbtest,
          gameRightTextAbtest, headerView, ivThemeSkinHeader, llFindDetailParent, meetText,
          phoneText);
    }
    // getResourceName returns a name of the form package:id/entry, so a missing app_bar is
    // reported by name rather than as a bare integer. It throws Resources.NotFoundException if
    // these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException to match the non-null promise the fields make. A partial
    // binding is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
