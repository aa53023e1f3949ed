/*
 * Binds the views of the fragment_abtest_discovery2 layout to typed final fields, so callers reach
 * each child without repeated lookups. Callers either use an inflate overload, which ends in bind,
 * or pass an already inflated view straight to bind. bind looks up all twenty-three required
 * children by resource id in a fixed order and builds an instance only when every one is found.
 * The first absent id stops the search and raises a NullPointerException naming that id. The root
 * must be a LinearLayout, because bind casts it, and no field changes after construction.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.RedCompoundView;

/**
 * Every field is final and set once by the private constructor, so an instance always reflects the
 * view tree it was bound from; binding a fresh inflation needs a new instance.
 */
public final class FragmentAbtestDiscovery2Binding implements ViewBinding {
  /**
   * Top-level view of the layout, kept private and exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The declared type is enforced only where bind assigns the generic findChildViewById result, so
   * a layout that puts another view class under this id fails in bind with ClassCastException
   * rather than here.
   */
  @NonNull
  public final RedCompoundView abDiscoveryBadge;

  @NonNull
  public final RedCompoundView abDiscoveryBadgeConstellation;

  @NonNull
  public final LinearLayout abDiscoveryFarmStatusRoot;

  @NonNull
  public final FrameLayout abDiscoveryTitleRoot;

  @NonNull
  public final RelativeLayout abtestDiscoveryAnonymousPhoneRoot;

  @NonNull
  public final RelativeLayout abtestDiscoveryConstellationRoot;

  @NonNull
  public final RelativeLayout abtestDiscoveryFarmRoot;

  @NonNull
  public final RelativeLayout abtestDiscoveryMomentRoot;

  @NonNull
  public final TextView abtestDiscoveryTitle;

  @NonNull
  public final RelativeLayout abtestMeetRoot;

  @NonNull
  public final ImageView ivAbDiscoveryAnonymousPhone;

  @NonNull
  public final ImageView ivAbDiscoveryConstellation;

  @NonNull
  public final ImageView ivAbDiscoveryFarm;

  @NonNull
  public final ImageView ivAbDiscoveryMoment;

  @NonNull
  public final ImageView ivAbMeet;

  @NonNull
  public final ImageView ivDiscoveryAnonymousPhoneArrow;

  @NonNull
  public final ImageView ivDiscoveryConstellationArrow;

  @NonNull
  public final ImageView ivDiscoveryFarmArrow;

  @NonNull
  public final ImageView ivDiscoveryHarvest;

  @NonNull
  public final ImageView ivDiscoveryMole;

  @NonNull
  public final ImageView ivDiscoveryMomentArrow;

  @NonNull
  public final ImageView ivDiscoveryWorm;

  @NonNull
  public final ImageView ivMeetArrow;

  /**
   * Private, so bind is the only way in; it passes each argument only after checking it is
   * non-null.
   */
  private FragmentAbtestDiscovery2Binding(@NonNull LinearLayout rootView,
      @NonNull RedCompoundView abDiscoveryBadge,
      @NonNull RedCompoundView abDiscoveryBadgeConstellation,
      @NonNull LinearLayout abDiscoveryFarmStatusRoot, @NonNull FrameLayout abDiscoveryTitleRoot,
      @NonNull RelativeLayout abtestDiscoveryAnonymousPhoneRoot,
      @NonNull RelativeLayout abtestDiscoveryConstellationRoot,
      @NonNull RelativeLayout abtestDiscoveryFarmRoot,
      @NonNull RelativeLayout abtestDiscoveryMomentRoot, @NonNull TextView abtestDiscoveryTitle,
      @NonNull RelativeLayout abtestMeetRoot, @NonNull ImageView ivAbDiscoveryAnonymousPhone,
      @NonNull ImageView ivAbDiscoveryConstellation, @NonNull ImageView ivAbDiscoveryFarm,
      @NonNull ImageView ivAbDiscoveryMoment, @NonNull ImageView ivAbMeet,
      @NonNull ImageView ivDiscoveryAnonymousPhoneArrow,
      @NonNull ImageView ivDiscoveryConstellationArrow, @NonNull ImageView ivDiscoveryFarmArrow,
      @NonNull ImageView ivDiscoveryHarvest, @NonNull ImageView ivDiscoveryMole,
      @NonNull ImageView ivDiscoveryMomentArrow, @NonNull ImageView ivDiscoveryWorm,
      @NonNull ImageView ivMeetArrow) {
    this.rootView = rootView;
    this.abDiscoveryBadge = abDiscoveryBadge;
    this.abDiscoveryBadgeConstellation = abDiscoveryBadgeConstellation;
    this.abDiscoveryFarmStatusRoot = abDiscoveryFarmStatusRoot;
    this.abDiscoveryTitleRoot = abDiscoveryTitleRoot;
    this.abtestDiscoveryAnonymousPhoneRoot = abtestDiscoveryAnonymousPhoneRoot;
    this.abtestDiscoveryConstellationRoot = abtestDiscoveryConstellationRoot;
    this.abtestDiscoveryFarmRoot = abtestDiscoveryFarmRoot;
    this.abtestDiscoveryMomentRoot = abtestDiscoveryMomentRoot;
    this.abtestDiscoveryTitle = abtestDiscoveryTitle;
    this.abtestMeetRoot = abtestMeetRoot;
    this.ivAbDiscoveryAnonymousPhone = ivAbDiscoveryAnonymousPhone;
    this.ivAbDiscoveryConstellation = ivAbDiscoveryConstellation;
    this.ivAbDiscoveryFarm = ivAbDiscoveryFarm;
    this.ivAbDiscoveryMoment = ivAbDiscoveryMoment;
    this.ivAbMeet = ivAbMeet;
    this.ivDiscoveryAnonymousPhoneArrow = ivDiscoveryAnonymousPhoneArrow;
    this.ivDiscoveryConstellationArrow = ivDiscoveryConstellationArrow;
    this.ivDiscoveryFarmArrow = ivDiscoveryFarmArrow;
    this.ivDiscoveryHarvest = ivDiscoveryHarvest;
    this.ivDiscoveryMole = ivDiscoveryMole;
    this.ivDiscoveryMomentArrow = ivDiscoveryMomentArrow;
    this.ivDiscoveryWorm = ivDiscoveryWorm;
    this.ivMeetArrow = ivMeetArrow;
  }

  /**
   * Narrows the View return type of ViewBinding to LinearLayout, matching the cast done in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAbtestDiscovery2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no parent to resolve the root element's layout_
    // attributes against, so they are not applied; use the three-argument overload when a parent
    // is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAbtestDiscovery2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, even when the caller asks to attach, so the
    // returned view is the layout root rather than the parent; parent is still passed so the
    // root's layout params are built for it.
    View root = inflater.inflate(R.layout.fragment_abtest_discovery2, parent, false);
    if (attachToParent) {
      // Attaching is done here by hand after inflation; a true attachToParent with a null parent
      // fails on this call with NullPointerException.
      parent.addView(root);
    }
    // Can throw from bind if the inflated layout lacks any required id.
    return bind(root);
  }

  @NonNull
  public static FragmentAbtestDiscovery2Binding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // missing.
    int id;
    // Any break out of this labeled block skips the return and falls through to the throw below;
    // only a full pass with all lookups non-null reaches the constructor.
    missingId: {
      id = R.id.ab_discovery_badge;
      // findChildViewById searches the descendants of rootView for the id; a null result means the
      // id is absent from this tree.
      RedCompoundView abDiscoveryBadge = ViewBindings.findChildViewById(rootView, id);
      if (abDiscoveryBadge == null) {
        break missingId;
      }

      id = R.id.ab_discovery_badge_constellation;
      RedCompoundView abDiscoveryBadgeConstellation = ViewBindings.findChildViewById(rootView, id);
      if (abDiscoveryBadgeConstellation == null) {
        break missingId;
      }

      id = R.id.ab_discovery_farm_status_root;
      LinearLayout abDiscoveryFarmStatusRoot = ViewBindings.findChildViewById(rootView, id);
      if (abDiscoveryFarmStatusRoot == null) {
        break missingId;
      }

      id = R.id.ab_discovery_title_root;
      FrameLayout abDiscoveryTitleRoot = ViewBindings.findChildViewById(rootView, id);
      if (abDiscoveryTitleRoot == null) {
        break missingId;
      }

      // Four RelativeLayout lookups follow in turn, each checked on its own, so the failure
      // message names the first absent one in this order.
      id = R.id.abtest_discovery_anonymous_phone_root;
      RelativeLayout abtestDiscoveryAnonymousPhoneRoot = ViewBindings.findChildViewById(rootView, id);
      if (abtestDiscoveryAnonymousPhoneRoot == null) {
        break missingId;
      }

      id = R.id.abtest_discovery_constellation_root;
      RelativeLayout abtestDiscoveryConstellationRoot = ViewBindings.findChildViewById(rootView, id);
      if (abtestDiscoveryConstellationRoot == null) {
        break missingId;
      }

      id = R.id.abtest_discovery_farm_root;
      RelativeLayout abtestDiscoveryFarmRoot = ViewBindings.findChildViewById(rootView, id);
      if (abtestDiscoveryFarmRoot == null) {
        break missingId;
      }

      id = R.id.abtest_discovery_moment_root;
      RelativeLayout abtestDiscoveryMomentRoot = ViewBindings.findChildViewById(rootView, id);
      if (abtestDiscoveryMomentRoot == null) {
        break missingId;
      }

      id = R.id.abtest_discovery_title;
      TextView abtestDiscoveryTitle = ViewBindings.findChildViewById(rootView, id);
      if (abtestDiscoveryTitle == null) {
        break missingId;
      }

      id = R.id.abtest_meet_root;
      RelativeLayout abtestMeetRoot = ViewBindings.findChildViewById(rootView, id);
      if (abtestMeetRoot == null) {
        break missingId;
      }

      // Image lookups start here; the order of checks only decides which missing id is reported
      // when several are absent, not the result on success.
      id = R.id.iv_ab_discovery_anonymous_phone;
      ImageView ivAbDiscoveryAnonymousPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivAbDiscoveryAnonymousPhone == null) {
        break missingId;
      }

      id = R.id.iv_ab_discovery_constellation;
      ImageView ivAbDiscoveryConstellation = ViewBindings.findChildViewById(rootView, id);
      if (ivAbDiscoveryConstellation == null) {
        break missingId;
      }

      id = R.id.iv_ab_discovery_farm;
      ImageView ivAbDiscoveryFarm = ViewBindings.findChildViewById(rootView, id);
      if (ivAbDiscoveryFarm == null) {
        break missingId;
      }

      id = R.id.iv_ab_discovery_moment;
      ImageView ivAbDiscoveryMoment = ViewBindings.findChildViewById(rootView, id);
      if (ivAbDiscoveryMoment == null) {
        break missingId;
      }

      id = R.id.iv_ab_meet;
      ImageView ivAbMeet = ViewBindings.findChildViewById(rootView, id);
      if (ivAbMeet == null) {
        break missingId;
      }

      id = R.id.iv_discovery_anonymous_phone_arrow;
      ImageView ivDiscoveryAnonymousPhoneArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivDiscoveryAnonymousPhoneArrow == null) {
        break missingId;
      }

      id = R.id.iv_discovery_constellation_arrow;
      ImageView ivDiscoveryConstellationArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivDiscoveryConstellationArrow == null) {
        break missingId;
      }

      id = R.id.iv_discovery_farm_arrow;
      ImageView ivDiscoveryFarmArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivDiscoveryFarmArrow == null) {
        break missingId;
      }

      // Lookups are independent; removing one from the layout makes every bind of that layout
      // throw, even if the field is never used.
      id = R.id.iv_discovery_harvest;
      ImageView ivDiscoveryHarvest = ViewBindings.findChildViewById(rootView, id);
      if (ivDiscoveryHarvest == null) {
        break missingId;
      }

      id = R.id.iv_discovery_mole;
      ImageView ivDiscoveryMole = ViewBindings.findChildViewById(rootView, id);
      if (ivDiscoveryMole == null) {
        break missingId;
      }

      id = R.id.iv_discovery_moment_arrow;
      ImageView ivDiscoveryMomentArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivDiscoveryMomentArrow == null) {
        break missingId;
      }

      id = R.id.iv_discovery_worm;
      ImageView ivDiscoveryWorm = ViewBindings.findChildViewById(rootView, id);
      if (ivDiscoveryWorm == null) {
        break missingId;
      }

      // Last required lookup; passing it means all twenty-three children exist.
      id = R.id.iv_meet_arrow;
      ImageView ivMeetArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivMeetArrow == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root class throws
      // ClassCastException here, after all child lookups have already succeeded.
      return new FragmentAbtestDiscovery2Binding((LinearLayout) rootView, abDiscoveryBadge,
          abDiscoveryBadgeConstellation, abDiscoveryFarmStatusRoot, abDiscoveryTitleRoot,
          abtestDiscoveryAnonymousPhoneRoot, abtestDiscoveryConstellationRoot,
          abtestDiscoveryFarmRoot, abtestDiscoveryMomentRoot, abtestDiscoveryTitle, abtestMeetRoot,
          ivAbDiscoveryAnonymousPhone, ivAbDiscoveryConstellation, ivAbDiscoveryFarm,
          ivAbDiscoveryMoment, ivAbMeet, ivDiscoveryAnonymousPhoneArrow,
          ivDiscoveryConstellationArrow, ivDiscoveryFarmArrow, ivDiscoveryHarvest, ivDiscoveryMole,
          ivDiscoveryMomentArrow, ivDiscoveryWorm, ivMeetArrow);
    }
    // Reached only through a break. getResourceName turns the stored id into a name of the form
    // package:id/entry, so a missing iv_meet_arrow is reported by its entry name rather than by
    // its raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never receive a
    // binding with a missing field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
