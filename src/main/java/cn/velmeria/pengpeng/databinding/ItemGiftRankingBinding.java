/*
 * Binds the item_gift_ranking layout, whose root is a LinearLayout, to fifteen typed child views
 * found by id. inflate creates the tree and passes it to bind. bind resolves the views one by one
 * in the same order as the fields and builds the object only when all fifteen are present;
 * otherwise it throws, naming the first missing id. Fields are final and set once in the private
 * constructor, so a binding stays tied to one view tree.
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

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

public final class ItemGiftRankingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final View avatarBg;

  @NonNull
  public final WebImageProxyView avatarDecoration;

  @NonNull
  public final ImageView charmImage;

  @NonNull
  public final TextView giftRankingNumber;

  @NonNull
  public final ImageView gradeImage;

  @NonNull
  public final CircleWebImageProxyView iconAvatar;

  @NonNull
  public final ImageView ivGenderV38;

  /**
   * A LinearLayout nested under the root, separate from rootView and looked up like the other
   * children.
   */
  @NonNull
  public final LinearLayout llGenderAndAgeV38;

  @NonNull
  public final TextView myGenderAndAge;

  @NonNull
  public final TextView textCostBeans;

  @NonNull
  public final TextView textNickname;

  @NonNull
  public final TextView tvAgeV38;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final ImageView wealthImage;

  /**
   * Every parameter is stored as given. Order matters because the arguments are positional and
   * several share a type, so swapping two TextView arguments would still compile but bind the
   * wrong views.
   */
  private ItemGiftRankingBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowIcon,
      @NonNull View avatarBg, @NonNull WebImageProxyView avatarDecoration,
      @NonNull ImageView charmImage, @NonNull TextView giftRankingNumber,
      @NonNull ImageView gradeImage, @NonNull CircleWebImageProxyView iconAvatar,
      @NonNull ImageView ivGenderV38, @NonNull LinearLayout llGenderAndAgeV38,
      @NonNull TextView myGenderAndAge, @NonNull TextView textCostBeans,
      @NonNull TextView textNickname, @NonNull TextView tvAgeV38, @NonNull TextView tvLocation,
      @NonNull ImageView wealthImage) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.avatarBg = avatarBg;
    this.avatarDecoration = avatarDecoration;
    this.charmImage = charmImage;
    this.giftRankingNumber = giftRankingNumber;
    this.gradeImage = gradeImage;
    this.iconAvatar = iconAvatar;
    this.ivGenderV38 = ivGenderV38;
    this.llGenderAndAgeV38 = llGenderAndAgeV38;
    this.myGenderAndAge = myGenderAndAge;
    this.textCostBeans = textCostBeans;
    this.textNickname = textNickname;
    this.tvAgeV38 = tvAgeV38;
    this.tvLocation = tvLocation;
    this.wealthImage = wealthImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added afterwards so bind sees
    // the inflated root. Passing true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_gift_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftRankingBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up; when a lookup returns null, the break leaves it
    // there for the error message.
    int id;
    missingId: {
      id = R.id.arrow_icon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.avatar_bg;
      View avatarBg = ViewBindings.findChildViewById(rootView, id);
      if (avatarBg == null) {
        break missingId;
      }

      id = R.id.avatar_decoration;
      WebImageProxyView avatarDecoration = ViewBindings.findChildViewById(rootView, id);
      if (avatarDecoration == null) {
        break missingId;
      }

      id = R.id.charm_image;
      ImageView charmImage = ViewBindings.findChildViewById(rootView, id);
      if (charmImage == null) {
        break missingId;
      }

      id = R.id.gift_ranking_number;
      TextView giftRankingNumber = ViewBindings.findChildViewById(rootView, id);
      if (giftRankingNumber == null) {
        break missingId;
      }

      id = R.id.grade_image;
      ImageView gradeImage = ViewBindings.findChildViewById(rootView, id);
      if (gradeImage == null) {
        break missingId;
      }

      id = R.id.icon_avatar;
      CircleWebImageProxyView iconAvatar = ViewBindings.findChildViewById(rootView, id);
      if (iconAvatar == null) {
        break missingId;
      }

      id = R.id.iv_gender_v38;
      ImageView ivGenderV38 = ViewBindings.findChildViewById(rootView, id);
      if (ivGenderV38 == null) {
        break missingId;
      }

      id = R.id.ll_gender_and_age_v38;
      // Example: if this id is absent, the block breaks here and the message reports
      // ll_gender_and_age_v38. Later views such as wealth_image are never checked.
      LinearLayout llGenderAndAgeV38 = ViewBindings.findChildViewById(rootView, id);
      if (llGenderAndAgeV38 == null) {
        break missingId;
      }

      id = R.id.my_gender_and_age;
      TextView myGenderAndAge = ViewBindings.findChildViewById(rootView, id);
      if (myGenderAndAge == null) {
        break missingId;
      }

      id = R.id.text_cost_beans;
      TextView textCostBeans = ViewBindings.findChildViewById(rootView, id);
      if (textCostBeans == null) {
        break missingId;
      }

      id = R.id.text_nickname;
      TextView textNickname = ViewBindings.findChildViewById(rootView, id);
      if (textNickname == null) {
        break missingId;
      }

      id = R.id.tv_age_v38;
      TextView tvAgeV38 = ViewBindings.findChildViewById(rootView, id);
      if (tvAgeV38 == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.wealth_image;
      ImageView wealthImage = ViewBindings.findChildViewById(rootView, id);
      if (wealthImage == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the LinearLayout cast throws
      // ClassCastException for any other root type.
      return new ItemGiftRankingBinding((LinearLayout) rootView, arrowIcon, avatarBg,
          avatarDecoration, charmImage, giftRankingNumber, gradeImage, iconAvatar, ivGenderV38,
          llGenderAndAgeV38, myGenderAndAge, textCostBeans, textNickname, tvAgeV38, tvLocation,
          wealthImage);
    }
    // getResourceName returns the full package:type/name form, which is appended to the fixed
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
