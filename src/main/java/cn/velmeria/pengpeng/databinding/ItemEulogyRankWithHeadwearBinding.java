/*
 * Binds the item_eulogy_rank_with_headwear layout: a LinearLayout root with seventeen child views,
 * made up of text views, images, two LinearLayout containers, a NobleIconNameView, an
 * OrnamentAvatarView and a plain divider View. inflate creates the tree and passes the root to
 * bind, which resolves every child in field order. The holder is built only when all seventeen are
 * present. All references are final, so callers read and update these views directly for the life
 * of the binding.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.OrnamentAvatarView;

import noble.widget.NobleIconNameView;

public final class ItemEulogyRankWithHeadwearBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView charmImage;

  @NonNull
  public final TextView genderAndAge;

  @NonNull
  public final ImageView gradeImage;

  /**
   * ivGenderV38, ivValue38, tvAgeV38, tvValueV38 and llGenderAndAgeV38 are resolved as well as
   * genderAndAge, not in place of it. The layout must therefore contain both sets for bind to
   * succeed.
   */
  @NonNull
  public final ImageView ivGenderV38;

  @NonNull
  public final ImageView ivValue38;

  /**
   * llGenderAndAgeV38 and llItem are typed LinearLayout, so their ids must name LinearLayout views
   * or subclasses; any other class fails with ClassCastException during bind.
   */
  @NonNull
  public final LinearLayout llGenderAndAgeV38;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView location;

  @NonNull
  public final NobleIconNameView nobleIconNameRank;

  @NonNull
  public final OrnamentAvatarView ornamentAvatar;

  @NonNull
  public final TextView rank;

  @NonNull
  public final TextView tvAgeV38;

  @NonNull
  public final TextView tvValueV38;

  @NonNull
  public final TextView tvRenlaliaRankCheckBox;

  @NonNull
  public final TextView valueNum;

  /**
   * Kept as a plain View, so a view of any class under view_divider satisfies bind.
   */
  @NonNull
  public final View viewDivider;

  @NonNull
  public final ImageView wealthImage;

  /**
   * Eighteen arguments in field order, passed positionally by bind. Many share the ImageView or
   * TextView type, so swapping two of the same type compiles but wires a field to the wrong
   * widget.
   */
  private ItemEulogyRankWithHeadwearBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView charmImage, @NonNull TextView genderAndAge, @NonNull ImageView gradeImage,
      @NonNull ImageView ivGenderV38, @NonNull ImageView ivValue38,
      @NonNull LinearLayout llGenderAndAgeV38, @NonNull LinearLayout llItem,
      @NonNull TextView location, @NonNull NobleIconNameView nobleIconNameRank,
      @NonNull OrnamentAvatarView ornamentAvatar, @NonNull TextView rank,
      @NonNull TextView tvAgeV38, @NonNull TextView tvValueV38,
      @NonNull TextView tvRenlaliaRankCheckBox, @NonNull TextView valueNum,
      @NonNull View viewDivider, @NonNull ImageView wealthImage) {
    this.rootView = rootView;
    this.charmImage = charmImage;
    this.genderAndAge = genderAndAge;
    this.gradeImage = gradeImage;
    this.ivGenderV38 = ivGenderV38;
    this.ivValue38 = ivValue38;
    this.llGenderAndAgeV38 = llGenderAndAgeV38;
    this.llItem = llItem;
    this.location = location;
    this.nobleIconNameRank = nobleIconNameRank;
    this.ornamentAvatar = ornamentAvatar;
    this.rank = rank;
    this.tvAgeV38 = tvAgeV38;
    this.tvValueV38 = tvValueV38;
    this.tvRenlaliaRankCheckBox = tvRenlaliaRankCheckBox;
    this.valueNum = valueNum;
    this.viewDivider = viewDivider;
    this.wealthImage = wealthImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEulogyRankWithHeadwearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEulogyRankWithHeadwearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the explicit addView below, not by the inflater, so a true flag
    // with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.item_eulogy_rank_with_headwear, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEulogyRankWithHeadwearBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Each of the seventeen lookups sets id before searching so a miss can be reported. Checks
      // run in field order: if both rank and wealth_image are absent, the block is left at rank
      // and only rank is named.
      id = R.id.charm_image;
      ImageView charmImage = ViewBindings.findChildViewById(rootView, id);
      if (charmImage == null) {
        break missingId;
      }

      id = R.id.gender_and_age;
      TextView genderAndAge = ViewBindings.findChildViewById(rootView, id);
      if (genderAndAge == null) {
        break missingId;
      }

      id = R.id.grade_image;
      ImageView gradeImage = ViewBindings.findChildViewById(rootView, id);
      if (gradeImage == null) {
        break missingId;
      }

      id = R.id.iv_gender_v38;
      ImageView ivGenderV38 = ViewBindings.findChildViewById(rootView, id);
      if (ivGenderV38 == null) {
        break missingId;
      }

      // The resource id is iv_value_38, without the v that tv_value_v38 has; the field name
      // ivValue38 follows this id, so a change to either must match the layout exactly.
      id = R.id.iv_value_38;
      ImageView ivValue38 = ViewBindings.findChildViewById(rootView, id);
      if (ivValue38 == null) {
        break missingId;
      }

      id = R.id.ll_gender_and_age_v38;
      LinearLayout llGenderAndAgeV38 = ViewBindings.findChildViewById(rootView, id);
      if (llGenderAndAgeV38 == null) {
        break missingId;
      }

      // llItem and nobleIconNameRank are the two camelCase ids here, so R.id.llItem and
      // R.id.nobleIconNameRank must match the layout's spelling exactly.
      id = R.id.llItem;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.nobleIconNameRank;
      NobleIconNameView nobleIconNameRank = ViewBindings.findChildViewById(rootView, id);
      if (nobleIconNameRank == null) {
        break missingId;
      }

      id = R.id.ornament_avatar;
      OrnamentAvatarView ornamentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ornamentAvatar == null) {
        break missingId;
      }

      id = R.id.rank;
      TextView rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      id = R.id.tv_age_v38;
      TextView tvAgeV38 = ViewBindings.findChildViewById(rootView, id);
      if (tvAgeV38 == null) {
        break missingId;
      }

      id = R.id.tv_value_v38;
      TextView tvValueV38 = ViewBindings.findChildViewById(rootView, id);
      if (tvValueV38 == null) {
        break missingId;
      }

      id = R.id.tv_renlalia_rank_check_box;
      TextView tvRenlaliaRankCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (tvRenlaliaRankCheckBox == null) {
        break missingId;
      }

      id = R.id.value_num;
      TextView valueNum = ViewBindings.findChildViewById(rootView, id);
      if (valueNum == null) {
        break missingId;
      }

      id = R.id.view_divider;
      // No cast narrows this result beyond View, so this lookup fails only when the id is absent.
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.wealth_image;
      ImageView wealthImage = ViewBindings.findChildViewById(rootView, id);
      if (wealthImage == null) {
        break missingId;
      }

      // Reached only after every lookup above has found its view. The root cast comes last, so a
      // root that is not a LinearLayout throws ClassCastException here, not earlier.
      return new ItemEulogyRankWithHeadwearBinding((LinearLayout) rootView, charmImage,
          genderAndAge, gradeImage, ivGenderV38, ivValue38, llGenderAndAgeV38, llItem, location,
          nobleIconNameRank, ornamentAvatar, rank, tvAgeV38, tvValueV38, tvRenlaliaRankCheckBox,
          valueNum, viewDivider, wealthImage);
    }
    // id holds the first failed lookup. getResourceName converts it to its full resource name, so
    // the message names the layout entry a maintainer must restore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
