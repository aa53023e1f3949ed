/*
 * Gives typed access to the views of the ui_modify_profile layout, which is made of RelativeLayout
 * rows, image views, text views and two web image views. Either inflate overload builds the tree
 * and passes it to bind, which looks up 32 ids one by one, stops at the first id with no view, and
 * otherwise hands all of them to the private constructor. Callers then read the public final
 * fields directly. The binding keeps no other state and does nothing beyond the lookups, so
 * filling in text or wiring clicks is left to the code that holds it.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

/**
 * All fields are final and set once, so a binding never points at a different view; binding a
 * fresh tree means calling bind or inflate again and dropping the old instance.
 */
public final class UiModifyProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The lookup for country_WImage assigns the found view to this type, so a layout view of another
   * type fails with ClassCastException at that assignment, not with the missing-view exception.
   */
  @NonNull
  public final WebImageProxyView countryWImage;

  @NonNull
  public final ImageView genderImg;

  @NonNull
  public final ImageView iconAgeRight;

  @NonNull
  public final ImageView iconAreaRight;

  /**
   * The same typed rule as countryWImage applies here, with CircleWebImageProxyView for the
   * icon_avatar id.
   */
  @NonNull
  public final CircleWebImageProxyView iconAvatar;

  @NonNull
  public final ImageView iconAvatarRigth;

  @NonNull
  public final ImageView iconConstellationRight;

  @NonNull
  public final ImageView iconCountryRight;

  @NonNull
  public final ImageView iconRedPointTip;

  @NonNull
  public final ImageView iconSignatureRight;

  /**
   * Rows such as this one are held as RelativeLayout containers. bind looks up only the ids listed
   * here, so views inside a row that lack one of these ids are not reachable through the binding.
   */
  @NonNull
  public final RelativeLayout layoutAge;

  @NonNull
  public final RelativeLayout layoutArea;

  @NonNull
  public final RelativeLayout layoutAvatar;

  @NonNull
  public final RelativeLayout layoutConstellation;

  @NonNull
  public final RelativeLayout layoutCountry;

  @NonNull
  public final RelativeLayout layoutModifyGender;

  @NonNull
  public final RelativeLayout layoutNickname;

  @NonNull
  public final RelativeLayout layoutProfileBackground;

  @NonNull
  public final ImageView nicknameImg;

  @NonNull
  public final RelativeLayout signatureLayout;

  @NonNull
  public final TextView textAge;

  @NonNull
  public final TextView textArea;

  @NonNull
  public final TextView textAreaTitle;

  @NonNull
  public final TextView textConstellation;

  @NonNull
  public final TextView textCountry;

  @NonNull
  public final TextView textGender;

  @NonNull
  public final TextView textId;

  @NonNull
  public final TextView textModifyGender;

  @NonNull
  public final TextView textNickname;

  @NonNull
  public final TextView textSignatureTip;

  @NonNull
  public final TextView tipTitle;

  @NonNull
  public final TextView tvGenderTips;

  /**
   * The constructor is private, so instances come only from bind, which has checked every argument
   * for null first. Neighbouring parameters often share a type, so a swapped argument in bind
   * would still compile; keep the argument list there in this exact order.
   */
  private UiModifyProfileBinding(@NonNull LinearLayout rootView,
      @NonNull WebImageProxyView countryWImage, @NonNull ImageView genderImg,
      @NonNull ImageView iconAgeRight, @NonNull ImageView iconAreaRight,
      @NonNull CircleWebImageProxyView iconAvatar, @NonNull ImageView iconAvatarRigth,
      @NonNull ImageView iconConstellationRight, @NonNull ImageView iconCountryRight,
      @NonNull ImageView iconRedPointTip, @NonNull ImageView iconSignatureRight,
      @NonNull RelativeLayout layoutAge, @NonNull RelativeLayout layoutArea,
      @NonNull RelativeLayout layoutAvatar, @NonNull RelativeLayout layoutConstellation,
      @NonNull RelativeLayout layoutCountry, @NonNull RelativeLayout layoutModifyGender,
      @NonNull RelativeLayout layoutNickname, @NonNull RelativeLayout layoutProfileBackground,
      @NonNull ImageView nicknameImg, @NonNull RelativeLayout signatureLayout,
      @NonNull TextView textAge, @NonNull TextView textArea, @NonNull TextView textAreaTitle,
      @NonNull TextView textConstellation, @NonNull TextView textCountry,
      @NonNull TextView textGender, @NonNull TextView textId, @NonNull TextView textModifyGender,
      @NonNull TextView textNickname, @NonNull TextView textSignatureTip, @NonNull TextView tipTitle,
      @NonNull TextView tvGenderTips) {
    // Only references are stored; the views remain in the root's tree, so changes made through
    // these fields show in the displayed layout.
    this.rootView = rootView;
    this.countryWImage = countryWImage;
    this.genderImg = genderImg;
    this.iconAgeRight = iconAgeRight;
    this.iconAreaRight = iconAreaRight;
    this.iconAvatar = iconAvatar;
    this.iconAvatarRigth = iconAvatarRigth;
    this.iconConstellationRight = iconConstellationRight;
    this.iconCountryRight = iconCountryRight;
    this.iconRedPointTip = iconRedPointTip;
    this.iconSignatureRight = iconSignatureRight;
    this.layoutAge = layoutAge;
    this.layoutArea = layoutArea;
    this.layoutAvatar = layoutAvatar;
    this.layoutConstellation = layoutConstellation;
    this.layoutCountry = layoutCountry;
    this.layoutModifyGender = layoutModifyGender;
    this.layoutNickname = layoutNickname;
    this.layoutProfileBackground = layoutProfileBackground;
    this.nicknameImg = nicknameImg;
    this.signatureLayout = signatureLayout;
    this.textAge = textAge;
    this.textArea = textArea;
    this.textAreaTitle = textAreaTitle;
    this.textConstellation = textConstellation;
    this.textCountry = textCountry;
    this.textGender = textGender;
    this.textId = textId;
    this.textModifyGender = textModifyGender;
    this.textNickname = textNickname;
    this.textSignatureTip = textSignatureTip;
    this.tipTitle = tipTitle;
    this.tvGenderTips = tvGenderTips;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, the type bind casts the root to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to take layout params from, and the tree
   * stays detached; the caller must add getRoot() to a container.
   */
  @NonNull
  public static UiModifyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiModifyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, because inflating with attach set to true
    // returns the parent instead of the layout's root. Adding the root by hand below keeps bind
    // receiving the layout root either way.
    View root = inflater.inflate(R.layout.ui_modify_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also serves roots inflated elsewhere, as long as the root is a LinearLayout with every id
   * below somewhere beneath it.
   */
  @NonNull
  public static UiModifyProfileBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // The labelled block turns 32 checks into one exit: each null lookup breaks to the shared
    // throw after the block, and passing every check reaches the return instead.
    missingId: {
      // Lookups run in field order and the first missing id ends the search. A layout lacking both
      // text_age and tip_title reports only text_age, and only after text_age is restored would
      // the next run report tip_title.
      id = R.id.country_WImage;
      WebImageProxyView countryWImage = ViewBindings.findChildViewById(rootView, id);
      if (countryWImage == null) {
        break missingId;
      }

      id = R.id.gender_img;
      ImageView genderImg = ViewBindings.findChildViewById(rootView, id);
      if (genderImg == null) {
        break missingId;
      }

      id = R.id.icon_age_right;
      ImageView iconAgeRight = ViewBindings.findChildViewById(rootView, id);
      if (iconAgeRight == null) {
        break missingId;
      }

      id = R.id.icon_area_right;
      ImageView iconAreaRight = ViewBindings.findChildViewById(rootView, id);
      if (iconAreaRight == null) {
        break missingId;
      }

      id = R.id.icon_avatar;
      CircleWebImageProxyView iconAvatar = ViewBindings.findChildViewById(rootView, id);
      if (iconAvatar == null) {
        break missingId;
      }

      id = R.id.icon_avatar_rigth;
      ImageView iconAvatarRigth = ViewBindings.findChildViewById(rootView, id);
      if (iconAvatarRigth == null) {
        break missingId;
      }

      id = R.id.icon_constellation_right;
      ImageView iconConstellationRight = ViewBindings.findChildViewById(rootView, id);
      if (iconConstellationRight == null) {
        break missingId;
      }

      id = R.id.icon_country_right;
      ImageView iconCountryRight = ViewBindings.findChildViewById(rootView, id);
      if (iconCountryRight == null) {
        break missingId;
      }

      id = R.id.icon_red_point_tip;
      ImageView iconRedPointTip = ViewBindings.findChildViewById(rootView, id);
      if (iconRedPointTip == null) {
        break missingId;
      }

      id = R.id.icon_signature_right;
      ImageView iconSignatureRight = ViewBindings.findChildViewById(rootView, id);
      if (iconSignatureRight == null) {
        break missingId;
      }

      // layout_age through layout_profile_background are fetched as RelativeLayout; changing one
      // of these to another view type in the layout requires changing the field and this local
      // type together.
      id = R.id.layout_age;
      RelativeLayout layoutAge = ViewBindings.findChildViewById(rootView, id);
      if (layoutAge == null) {
        break missingId;
      }

      id = R.id.layout_area;
      RelativeLayout layoutArea = ViewBindings.findChildViewById(rootView, id);
      if (layoutArea == null) {
        break missingId;
      }

      id = R.id.layout_avatar;
      RelativeLayout layoutAvatar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvatar == null) {
        break missingId;
      }

      id = R.id.layout_constellation;
      RelativeLayout layoutConstellation = ViewBindings.findChildViewById(rootView, id);
      if (layoutConstellation == null) {
        break missingId;
      }

      id = R.id.layout_country;
      RelativeLayout layoutCountry = ViewBindings.findChildViewById(rootView, id);
      if (layoutCountry == null) {
        break missingId;
      }

      id = R.id.layout_modify_gender;
      RelativeLayout layoutModifyGender = ViewBindings.findChildViewById(rootView, id);
      if (layoutModifyGender == null) {
        break missingId;
      }

      id = R.id.layout_nickname;
      RelativeLayout layoutNickname = ViewBindings.findChildViewById(rootView, id);
      if (layoutNickname == null) {
        break missingId;
      }

      id = R.id.layout_profile_background;
      RelativeLayout layoutProfileBackground = ViewBindings.findChildViewById(rootView, id);
      if (layoutProfileBackground == null) {
        break missingId;
      }

      id = R.id.nickname_img;
      ImageView nicknameImg = ViewBindings.findChildViewById(rootView, id);
      if (nicknameImg == null) {
        break missingId;
      }

      id = R.id.signature_layout;
      RelativeLayout signatureLayout = ViewBindings.findChildViewById(rootView, id);
      if (signatureLayout == null) {
        break missingId;
      }

      // From text_age onward the lookups are TextViews; a TextView subclass in the layout still
      // passes, since the assignment only needs the found view to be a TextView.
      id = R.id.text_age;
      TextView textAge = ViewBindings.findChildViewById(rootView, id);
      if (textAge == null) {
        break missingId;
      }

      id = R.id.text_area;
      TextView textArea = ViewBindings.findChildViewById(rootView, id);
      if (textArea == null) {
        break missingId;
      }

      id = R.id.text_area_title;
      TextView textAreaTitle = ViewBindings.findChildViewById(rootView, id);
      if (textAreaTitle == null) {
        break missingId;
      }

      id = R.id.text_constellation;
      TextView textConstellation = ViewBindings.findChildViewById(rootView, id);
      if (textConstellation == null) {
        break missingId;
      }

      id = R.id.text_country;
      TextView textCountry = ViewBindings.findChildViewById(rootView, id);
      if (textCountry == null) {
        break missingId;
      }

      id = R.id.text_gender;
      TextView textGender = ViewBindings.findChildViewById(rootView, id);
      if (textGender == null) {
        break missingId;
      }

      id = R.id.text_id;
      TextView textId = ViewBindings.findChildViewById(rootView, id);
      if (textId == null) {
        break missingId;
      }

      id = R.id.text_modify_gender;
      TextView textModifyGender = ViewBindings.findChildViewById(rootView, id);
      if (textModifyGender == null) {
        break missingId;
      }

      id = R.id.text_nickname;
      TextView textNickname = ViewBindings.findChildViewById(rootView, id);
      if (textNickname == null) {
        break missingId;
      }

      id = R.id.text_signature_tip;
      TextView textSignatureTip = ViewBindings.findChildViewById(rootView, id);
      if (textSignatureTip == null) {
        break missingId;
      }

      id = R.id.tip_title;
      TextView tipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tipTitle == null) {
        break missingId;
      }

      // This is the last lookup; once it passes, every id has been found, so the only failure left
      // before returning is the root cast.
      id = R.id.tv_gender_tips;
      TextView tvGenderTips = ViewBindings.findChildViewById(rootView, id);
      if (tvGenderTips == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; the views are passed in the
      // constructor's parameter order.
      return new UiModifyProfileBinding((LinearLayout) rootView, countryWImage, genderImg,
          iconAgeRight, iconAreaRight, iconAvatar, iconAvatarRigth, iconConstellationRight,
          iconCountryRight, iconRedPointTip, iconSignatureRight, layoutAge, layoutArea, layoutAvatar,
          layoutConstellation, layoutCountry, layoutModifyGender, layoutNickname,
          layoutProfileBackground, nicknameImg, signatureLayout, textAge, textArea, textAreaTitle,
          textConstellation, textCountry, textGender, textId, textModifyGender, textNickname,
          textSignatureTip, tipTitle, tvGenderTips);
    }
    // An id with no resource name would make getResourceName throw Resources.NotFoundException
    // before the NullPointerException is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
