/*
 * Binds the top-level screen layout, rooted in a ConstraintLayout, whose children are nine
 * included sub-layouts plus one image view. bind finds each include's root view by id and hands it
 * to that sub-layout's own bind, so the result is a tree of bindings and callers reach inner views
 * through paths such as layoutCpHouseHeader.ivBack. Both inflate overloads end in bind, and
 * construction either sets every field or ends in an exception, so no partly built binding is
 * returned.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class LayoutCpHouseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested bindings are held instead of the included root views; for the barrage and header
   * bindings in this document, getRoot returns the very view that bind found under the matching id
   * here.
   */
  @NonNull
  public final LayoutCpHouseBarrageRootBinding layoutBarrage;

  @NonNull
  public final LayoutCpHouseActionBarBinding layoutCpHouseActionBar;

  @NonNull
  public final LayoutCpHouseHeaderBinding layoutCpHouseHeader;

  @NonNull
  public final LayoutCpHouseLoveHeartBinding layoutCpHouseLoveHeart;

  @NonNull
  public final LayoutMainCpHouseBinding layoutCpHouseMain;

  @NonNull
  public final LayoutCpHouseSpreadBinding layoutCpHouseSpread;

  @NonNull
  public final LayoutCpHouseSwitchEntryBinding layoutCpHouseSwitchEntry;

  @NonNull
  public final LayoutCpHouseOrnamentBinding layoutDressUpList;

  @NonNull
  public final LayoutCpHouseUnlockBinding layoutUnlockMaskLayer;

  /**
   * Looked up directly rather than through a nested binding, so the view under this id must be an
   * AppCompatImageView.
   */
  @NonNull
  public final AppCompatImageView tvRestoreCpHouseUi;

  private LayoutCpHouseBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutCpHouseBarrageRootBinding layoutBarrage,
      @NonNull LayoutCpHouseActionBarBinding layoutCpHouseActionBar,
      @NonNull LayoutCpHouseHeaderBinding layoutCpHouseHeader,
      @NonNull LayoutCpHouseLoveHeartBinding layoutCpHouseLoveHeart,
      @NonNull LayoutMainCpHouseBinding layoutCpHouseMain,
      @NonNull LayoutCpHouseSpreadBinding layoutCpHouseSpread,
      @NonNull LayoutCpHouseSwitchEntryBinding layoutCpHouseSwitchEntry,
      @NonNull LayoutCpHouseOrnamentBinding layoutDressUpList,
      @NonNull LayoutCpHouseUnlockBinding layoutUnlockMaskLayer,
      @NonNull AppCompatImageView tvRestoreCpHouseUi) {
    this.rootView = rootView;
    this.layoutBarrage = layoutBarrage;
    this.layoutCpHouseActionBar = layoutCpHouseActionBar;
    this.layoutCpHouseHeader = layoutCpHouseHeader;
    this.layoutCpHouseLoveHeart = layoutCpHouseLoveHeart;
    this.layoutCpHouseMain = layoutCpHouseMain;
    this.layoutCpHouseSpread = layoutCpHouseSpread;
    this.layoutCpHouseSwitchEntry = layoutCpHouseSwitchEntry;
    this.layoutDressUpList = layoutDressUpList;
    this.layoutUnlockMaskLayer = layoutUnlockMaskLayer;
    this.tvRestoreCpHouseUi = tvRestoreCpHouseUi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCpHouseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCpHouseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the new root as the return value; a given parent still supplies
    // layout params before the optional addView below.
    View root = inflater.inflate(R.layout.layout_cp_house, parent, false);
    // Passing true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCpHouseBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so after a break the exception names the
    // view that was missing. Checks run in field order, from layoutBarrage to tvRestoreCpHouseUi.
    missingId: {
      id = R.id.layoutBarrage;
      View layoutBarrage = ViewBindings.findChildViewById(rootView, id);
      if (layoutBarrage == null) {
        break missingId;
      }
      // The nested bind runs at once, before later ids are checked; if the included layout lacks
      // its danmakuView, that bind throws its own NullPointerException naming the inner id, and
      // none of the lookups below run.
      LayoutCpHouseBarrageRootBinding binding_layoutBarrage = LayoutCpHouseBarrageRootBinding.bind(layoutBarrage);

      id = R.id.layoutCpHouseActionBar;
      View layoutCpHouseActionBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutCpHouseActionBar == null) {
        break missingId;
      }
      LayoutCpHouseActionBarBinding binding_layoutCpHouseActionBar = LayoutCpHouseActionBarBinding.bind(layoutCpHouseActionBar);

      id = R.id.layoutCpHouseHeader;
      View layoutCpHouseHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutCpHouseHeader == null) {
        break missingId;
      }
      // Header children are verified here as well: a missing ivHelp, for example, surfaces as an
      // exception from LayoutCpHouseHeaderBinding.bind rather than from this method's missingId
      // path.
      LayoutCpHouseHeaderBinding binding_layoutCpHouseHeader = LayoutCpHouseHeaderBinding.bind(layoutCpHouseHeader);

      id = R.id.layoutCpHouseLoveHeart;
      View layoutCpHouseLoveHeart = ViewBindings.findChildViewById(rootView, id);
      if (layoutCpHouseLoveHeart == null) {
        break missingId;
      }
      LayoutCpHouseLoveHeartBinding binding_layoutCpHouseLoveHeart = LayoutCpHouseLoveHeartBinding.bind(layoutCpHouseLoveHeart);

      id = R.id.layoutCpHouseMain;
      View layoutCpHouseMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutCpHouseMain == null) {
        break missingId;
      }
      LayoutMainCpHouseBinding binding_layoutCpHouseMain = LayoutMainCpHouseBinding.bind(layoutCpHouseMain);

      id = R.id.layoutCpHouseSpread;
      View layoutCpHouseSpread = ViewBindings.findChildViewById(rootView, id);
      if (layoutCpHouseSpread == null) {
        break missingId;
      }
      LayoutCpHouseSpreadBinding binding_layoutCpHouseSpread = LayoutCpHouseSpreadBinding.bind(layoutCpHouseSpread);

      id = R.id.layoutCpHouseSwitchEntry;
      View layoutCpHouseSwitchEntry = ViewBindings.findChildViewById(rootView, id);
      if (layoutCpHouseSwitchEntry == null) {
        break missingId;
      }
      LayoutCpHouseSwitchEntryBinding binding_layoutCpHouseSwitchEntry = LayoutCpHouseSwitchEntryBinding.bind(layoutCpHouseSwitchEntry);

      id = R.id.layoutDressUpList;
      View layoutDressUpList = ViewBindings.findChildViewById(rootView, id);
      if (layoutDressUpList == null) {
        break missingId;
      }
      LayoutCpHouseOrnamentBinding binding_layoutDressUpList = LayoutCpHouseOrnamentBinding.bind(layoutDressUpList);

      id = R.id.layoutUnlockMaskLayer;
      View layoutUnlockMaskLayer = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnlockMaskLayer == null) {
        break missingId;
      }
      LayoutCpHouseUnlockBinding binding_layoutUnlockMaskLayer = LayoutCpHouseUnlockBinding.bind(layoutUnlockMaskLayer);

      id = R.id.tvRestoreCpHouseUi;
      // Plain lookup with no nested bind, unlike the nine entries above it.
      AppCompatImageView tvRestoreCpHouseUi = ViewBindings.findChildViewById(rootView, id);
      if (tvRestoreCpHouseUi == null) {
        break missingId;
      }

      // All ten lookups have succeeded by this point; the cast requires the layout's top view to
      // be a ConstraintLayout.
      return new LayoutCpHouseBinding((ConstraintLayout) rootView, binding_layoutBarrage,
          binding_layoutCpHouseActionBar, binding_layoutCpHouseHeader,
          binding_layoutCpHouseLoveHeart, binding_layoutCpHouseMain, binding_layoutCpHouseSpread,
          binding_layoutCpHouseSwitchEntry, binding_layoutDressUpList,
          binding_layoutUnlockMaskLayer, tvRestoreCpHouseUi);
    }
    // Reached only through a break, so id is the first include or child that could not be found;
    // for example, a layout without layoutCpHouseSpread passes five lookups, stops at the sixth
    // and reports that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
