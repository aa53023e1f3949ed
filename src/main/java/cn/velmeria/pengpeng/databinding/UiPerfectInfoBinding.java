/*
 * Wraps the ui_perfect_info layout, whose root is a FrameLayout, and gives typed fields for each
 * view with an id in it. Both inflate overloads inflate the layout and hand the root to bind. bind
 * looks up every required child in a fixed order and builds the object only after all lookups
 * succeed. If a lookup finds nothing, bind throws a NullPointerException that names that id.
 * Instances come only from bind, so each field is set once to a view that was found when bind ran.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;

/**
 * The constructor is private, so code outside the class gets an instance only from bind, either
 * directly or through inflate.
 */
public final class UiPerfectInfoBinding implements ViewBinding {
  /**
   * This is the exact view passed to bind, cast to FrameLayout. A root of any other type fails in
   * bind with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleWebImageProxyView avatar;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView birthdayTitle;

  @NonNull
  public final TextView btnNextStep;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final EditText editName;

  @NonNull
  public final EditText editRegCode;

  @NonNull
  public final ImageView femaleIcon;

  @NonNull
  public final ImageView femaleSelector;

  @NonNull
  public final TextView genderTitle;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView maleIcon;

  @NonNull
  public final ImageView maleSelector;

  @NonNull
  public final TextView nameTitle;

  @NonNull
  public final TextView regCodeTitle;

  @NonNull
  public final LinearLayout rlGenderFemale;

  @NonNull
  public final LinearLayout rlGenderMale;

  /**
   * This is a ScrollView found among the root's descendants. It is a different object from
   * rootView, which is the FrameLayout root.
   */
  @NonNull
  public final ScrollView rootLayout;

  @NonNull
  public final TextView textBirthday;

  @NonNull
  public final TextView textView2;

  /**
   * textView4 to textView7 are typed as plain View, so only View methods can be used on them
   * without a cast.
   */
  @NonNull
  public final View textView4;

  @NonNull
  public final View textView5;

  @NonNull
  public final View textView6;

  @NonNull
  public final View textView7;

  @NonNull
  public final TextView title;

  /**
   * Values are stored without null checks. This relies on bind having rejected every missing view
   * before the constructor is called.
   */
  private UiPerfectInfoBinding(@NonNull FrameLayout rootView,
      @NonNull CircleWebImageProxyView avatar, @NonNull ImageView backBtn,
      @NonNull TextView birthdayTitle, @NonNull TextView btnNextStep,
      @NonNull ConstraintLayout clRoot, @NonNull EditText editName, @NonNull EditText editRegCode,
      @NonNull ImageView femaleIcon, @NonNull ImageView femaleSelector,
      @NonNull TextView genderTitle, @NonNull ImageView imageView, @NonNull ImageView maleIcon,
      @NonNull ImageView maleSelector, @NonNull TextView nameTitle, @NonNull TextView regCodeTitle,
      @NonNull LinearLayout rlGenderFemale, @NonNull LinearLayout rlGenderMale,
      @NonNull ScrollView rootLayout, @NonNull TextView textBirthday, @NonNull TextView textView2,
      @NonNull View textView4, @NonNull View textView5, @NonNull View textView6,
      @NonNull View textView7, @NonNull TextView title) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.backBtn = backBtn;
    this.birthdayTitle = birthdayTitle;
    this.btnNextStep = btnNextStep;
    this.clRoot = clRoot;
    this.editName = editName;
    this.editRegCode = editRegCode;
    this.femaleIcon = femaleIcon;
    this.femaleSelector = femaleSelector;
    this.genderTitle = genderTitle;
    this.imageView = imageView;
    this.maleIcon = maleIcon;
    this.maleSelector = maleSelector;
    this.nameTitle = nameTitle;
    this.regCodeTitle = regCodeTitle;
    this.rlGenderFemale = rlGenderFemale;
    this.rlGenderMale = rlGenderMale;
    this.rootLayout = rootLayout;
    this.textBirthday = textBirthday;
    this.textView2 = textView2;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater does not apply the layout_* attributes of the XML root to the
   * view, because it has no parent to build LayoutParams from.
   */
  @NonNull
  public static UiPerfectInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPerfectInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always passed as false, so inflate returns the new root view itself and not
    // the parent. The parent is still used to build LayoutParams. Attaching happens in a separate
    // step so that bind receives the layout's own root.
    View root = inflater.inflate(R.layout.ui_perfect_info, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a view that was already inflated from this layout, for example one inflated by another
   * component, and resolves its children without inflating again.
   */
  @NonNull
  public static UiPerfectInfoBinding bind(@NonNull View rootView) {
    // Each step assigns id before its lookup. After a break, id therefore holds the id whose view
    // was missing.
    int id;
    // Any break from this labelled block skips the return and goes to the error path below.
    // Execution leaves the block normally only through the return.
    missingId: {
      // findChildViewById searches the descendants of rootView's children, not rootView itself,
      // and returns the first match. If the view found has a different type than the local
      // variable, the assignment throws a ClassCastException.
      id = R.id.avatar;
      CircleWebImageProxyView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // Lookups run in a fixed order, and only the first missing view is reported. For example, if
      // avatar is present but back_btn is missing, the error names back_btn even if later views
      // are also missing.
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.birthday_title;
      TextView birthdayTitle = ViewBindings.findChildViewById(rootView, id);
      if (birthdayTitle == null) {
        break missingId;
      }

      id = R.id.btn_next_step;
      TextView btnNextStep = ViewBindings.findChildViewById(rootView, id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.cl_root;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.edit_name;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.edit_reg_code;
      EditText editRegCode = ViewBindings.findChildViewById(rootView, id);
      if (editRegCode == null) {
        break missingId;
      }

      id = R.id.female_icon;
      ImageView femaleIcon = ViewBindings.findChildViewById(rootView, id);
      if (femaleIcon == null) {
        break missingId;
      }

      id = R.id.female_selector;
      ImageView femaleSelector = ViewBindings.findChildViewById(rootView, id);
      if (femaleSelector == null) {
        break missingId;
      }

      id = R.id.gender_title;
      TextView genderTitle = ViewBindings.findChildViewById(rootView, id);
      if (genderTitle == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.male_icon;
      ImageView maleIcon = ViewBindings.findChildViewById(rootView, id);
      if (maleIcon == null) {
        break missingId;
      }

      id = R.id.male_selector;
      ImageView maleSelector = ViewBindings.findChildViewById(rootView, id);
      if (maleSelector == null) {
        break missingId;
      }

      id = R.id.name_title;
      TextView nameTitle = ViewBindings.findChildViewById(rootView, id);
      if (nameTitle == null) {
        break missingId;
      }

      id = R.id.reg_code_title;
      TextView regCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (regCodeTitle == null) {
        break missingId;
      }

      id = R.id.rl_gender_female;
      LinearLayout rlGenderFemale = ViewBindings.findChildViewById(rootView, id);
      if (rlGenderFemale == null) {
        break missingId;
      }

      id = R.id.rl_gender_male;
      LinearLayout rlGenderMale = ViewBindings.findChildViewById(rootView, id);
      if (rlGenderMale == null) {
        break missingId;
      }

      id = R.id.root_layout;
      ScrollView rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.text_birthday;
      TextView textBirthday = ViewBindings.findChildViewById(rootView, id);
      if (textBirthday == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView4;
      // Because the target type is View, any widget carrying this id passes. Only a missing view
      // fails.
      View textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView5;
      View textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.textView6;
      View textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      View textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This cast is the point where a root that is not a FrameLayout fails.
      return new UiPerfectInfoBinding((FrameLayout) rootView, avatar, backBtn, birthdayTitle,
          btnNextStep, clRoot, editName, editRegCode, femaleIcon, femaleSelector, genderTitle,
          imageView, maleIcon, maleSelector, nameTitle, regCodeTitle, rlGenderFemale, rlGenderMale,
          rootLayout, textBirthday, textView2, textView4, textView5, textView6, textView7, title);
    }
    // getResourceName returns the full "package:type/entry" form, so the message shows which
    // layout id was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
