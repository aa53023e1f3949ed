/*
 * Gives typed access to the LinearLayout root and sixteen descendant views of the
 * item_renlalia_rank_with_headwear layout. The inflate overloads create the tree from that layout,
 * attach it to a parent only on request, and pass it to bind, which can also wrap a tree inflated
 * elsewhere. bind resolves the sixteen ids one after another in a fixed order, stopping at the
 * first absent view and throwing a NullPointerException that names it. Nothing beyond the view
 * references is stored.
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

/**
 * Holds direct references to the views of the item_renlalia_rank_with_headwear layout, whose root
 * must be a LinearLayout. Every field is set once in the constructor and is never null, because
 * bind throws rather than build an instance when any of these views is absent.
 */
public final class ItemRenlaliaRankWithHeadwearBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView charmImage;

  @NonNull
  public final TextView genderAndAge;

  @NonNull
  public final ImageView gradeImage;

  @NonNull
  public final ImageView ivGenderV38;

  /**
   * Bound to R.id.iv_value_38, which lacks the v before 38 that the other V38 ids carry.
   */
  @NonNull
  public final ImageView ivValue38;

  @NonNull
  public final LinearLayout llGenderAndAgeV38;

  @NonNull
  public final TextView location;

  /**
   * Bound to R.id.nobleIconNameRank, the only camel-case id among this layout's lookups.
   */
  @NonNull
  public final NobleIconNameView nobleIconNameRank;

  /**
   * The view under R.id.ornament_avatar must be an OrnamentAvatarView; any other class fails the
   * assignment in bind with ClassCastException.
   */
  @NonNull
  public final OrnamentAvatarView ornamentAvatar;

  @NonNull
  public final TextView rank;

  @NonNull
  public final TextView tvAgeV38;

  @NonNull
  public final TextView tvValueV38;

  /**
   * Typed as TextView though the id names a check box; a CheckBox is a TextView subclass, so
   * either satisfies the assignment in bind.
   */
  @NonNull
  public final TextView tvRenlaliaRankCheckBox;

  @NonNull
  public final TextView valueNum;

  /**
   * Typed as plain View, so any kind of view under R.id.view_divider is accepted; only its absence
   * makes bind throw.
   */
  @NonNull
  public final View viewDivider;

  @NonNull
  public final ImageView wealthImage;

  private ItemRenlaliaRankWithHeadwearBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView charmImage, @NonNull TextView genderAndAge, @NonNull ImageView gradeImage,
      @NonNull ImageView ivGenderV38, @NonNull ImageView ivValue38,
      @NonNull LinearLayout llGenderAndAgeV38, @NonNull TextView location,
      @NonNull NobleIconNameView nobleIconNameRank, @NonNull OrnamentAvatarView ornamentAvatar,
      @NonNull TextView rank, @NonNull TextView tvAgeV38, @NonNull TextView tvValueV38,
      @NonNull TextView tvRenlaliaRankCheckBox, @NonNull TextView valueNum,
      @NonNull View viewDivider, @NonNull ImageView wealthImage) {
    this.rootView = rootView;
    this.charmImage = charmImage;
    this.genderAndAge = genderAndAge;
    this.gradeImage = gradeImage;
    this.ivGenderV38 = ivGenderV38;
    this.ivValue38 = ivValue38;
    this.llGenderAndAgeV38 = llGenderAndAgeV38;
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
  public static ItemRenlaliaRankWithHeadwearBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent leaves the root's layout_ attributes without LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRenlaliaRankWithHeadwearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the layout's root is returned; the manual addView below
    // does the attaching.
    View root = inflater.inflate(R.layout.item_renlalia_rank_with_headwear, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRenlaliaRankWithHeadwearBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id, so a break leaves id at the first missing view and the
    // later lookups are skipped.
    missingId: {
      id = R.id.charm_image;
      // findChildViewById is generic, so each assignment casts to the declared type; a view of the
      // wrong class under a matching id throws ClassCastException rather than breaking out.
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
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = R.id.wealth_image;
      ImageView wealthImage = ViewBindings.findChildViewById(rootView, id);
      if (wealthImage == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed; the LinearLayout cast still throws if the
      // root is of another type.
      return new ItemRenlaliaRankWithHeadwearBinding((LinearLayout) rootView, charmImage,
          genderAndAge, gradeImage, ivGenderV38, ivValue38, llGenderAndAgeV38, location,
          nobleIconNameRank, ornamentAvatar, rank, tvAgeV38, tvValueV38, tvRenlaliaRankCheckBox,
          valueNum, viewDivider, wealthImage);
    }
    // For example, if charm_image through location are found but nobleIconNameRank is not, id is
    // R.id.nobleIconNameRank and getResourceName gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
