/*
 * Wraps the inflated ui_guide layout, whose root is a ConstraintLayout, in an object that holds a
 * typed, non-null reference to each of 22 child views plus the root, which appears twice. Callers
 * get an instance from inflate, which inflates the layout, optionally attaches it, and then calls
 * bind, or from bind directly with an already inflated view. bind looks up each child by ID in a
 * fixed order and stops at the first one that is absent, throwing a NullPointerException that
 * names that ID, so a binding that is returned never holds a null field. All fields are final and
 * are set once by the private constructor.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;

public final class UiGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final ImageView btnLoginFacebook;

  @NonNull
  public final ImageView btnLoginGoogle;

  @NonNull
  public final ImageView btnLoginRegister;

  /**
   * Typed only as View, as textView7 is, so image or text methods need a cast by the caller.
   */
  @NonNull
  public final View ivGuideBg;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final LinearLayout llOtherLoginTips;

  @NonNull
  public final CircleWebImageProxyView loginAvatar;

  /**
   * Not found by lookup: bind fills it by casting the root, so it always refers to the same object
   * as rootView.
   */
  @NonNull
  public final ConstraintLayout loginRootView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final RelativeLayout rlLogin;

  @NonNull
  public final RelativeLayout rlLoginAvatar;

  @NonNull
  public final RelativeLayout rlPrivacyPolicy;

  @NonNull
  public final RelativeLayout rlUserAgreement;

  @NonNull
  public final TextView textView22;

  @NonNull
  public final View textView7;

  @NonNull
  public final ConstraintLayout tips;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvLoginHelp;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvUserAgreement;

  @NonNull
  public final TextView tvUserAgreementTips;

  /**
   * Private, so instances come only from bind, which has already checked every reference for null.
   */
  private UiGuideBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull Button btnLogin, @NonNull ImageView btnLoginFacebook,
      @NonNull ImageView btnLoginGoogle, @NonNull ImageView btnLoginRegister,
      @NonNull View ivGuideBg, @NonNull ImageView ivPhone, @NonNull LinearLayout llOtherLoginTips,
      @NonNull CircleWebImageProxyView loginAvatar, @NonNull ConstraintLayout loginRootView,
      @NonNull ImageView logo, @NonNull RelativeLayout rlLogin,
      @NonNull RelativeLayout rlLoginAvatar, @NonNull RelativeLayout rlPrivacyPolicy,
      @NonNull RelativeLayout rlUserAgreement, @NonNull TextView textView22,
      @NonNull View textView7, @NonNull ConstraintLayout tips, @NonNull TextView title,
      @NonNull TextView tvLoginHelp, @NonNull TextView tvPrivacy, @NonNull TextView tvUserAgreement,
      @NonNull TextView tvUserAgreementTips) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnLogin = btnLogin;
    this.btnLoginFacebook = btnLoginFacebook;
    this.btnLoginGoogle = btnLoginGoogle;
    this.btnLoginRegister = btnLoginRegister;
    this.ivGuideBg = ivGuideBg;
    this.ivPhone = ivPhone;
    this.llOtherLoginTips = llOtherLoginTips;
    this.loginAvatar = loginAvatar;
    this.loginRootView = loginRootView;
    this.logo = logo;
    this.rlLogin = rlLogin;
    this.rlLoginAvatar = rlLoginAvatar;
    this.rlPrivacyPolicy = rlPrivacyPolicy;
    this.rlUserAgreement = rlUserAgreement;
    this.textView22 = textView22;
    this.textView7 = textView7;
    this.tips = tips;
    this.title = title;
    this.tvLoginHelp = tvLoginHelp;
    this.tvPrivacy = tvPrivacy;
    this.tvUserAgreement = tvUserAgreement;
    this.tvUserAgreementTips = tvUserAgreementTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is left
    // detached; the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build the root's layout
    // params from it, while attaching is left to the next step; the call therefore returns the
    // root itself, not the parent.
    View root = inflater.inflate(R.layout.ui_guide, parent, false);
    // A true attachToParent needs a non-null parent; with null, addView is called on null and
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiGuideBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; after a break it still names the view that was not
    // found, which the error message below reports.
    int id;
    // Every failed lookup breaks out of this labelled block, skipping the return and falling
    // through to the throw, and later IDs are never checked. For example, if btn_back is found but
    // btn_login is not, id stays R.id.btn_login and only btn_login is reported.
    missingId: {
      id = R.id.btn_back;
      // findChildViewById returns null when no view under rootView has the ID; the assignment to
      // ImageView is an implicit cast, so a view of another type with this ID throws
      // ClassCastException instead of taking the null path.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_login_facebook;
      ImageView btnLoginFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginFacebook == null) {
        break missingId;
      }

      id = R.id.btn_login_google;
      ImageView btnLoginGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginGoogle == null) {
        break missingId;
      }

      id = R.id.btn_login_register;
      ImageView btnLoginRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginRegister == null) {
        break missingId;
      }

      id = R.id.iv_guide_bg;
      View ivGuideBg = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideBg == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.ll_other_login_tips;
      LinearLayout llOtherLoginTips = ViewBindings.findChildViewById(rootView, id);
      if (llOtherLoginTips == null) {
        break missingId;
      }

      id = R.id.login_avatar;
      CircleWebImageProxyView loginAvatar = ViewBindings.findChildViewById(rootView, id);
      if (loginAvatar == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so this step has no null check; it does require
      // rootView to be a ConstraintLayout, or a ClassCastException is thrown.
      ConstraintLayout loginRootView = (ConstraintLayout) rootView;

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.rl_login;
      RelativeLayout rlLogin = ViewBindings.findChildViewById(rootView, id);
      if (rlLogin == null) {
        break missingId;
      }

      id = R.id.rl_login_avatar;
      RelativeLayout rlLoginAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rlLoginAvatar == null) {
        break missingId;
      }

      id = R.id.rl_privacy_policy;
      RelativeLayout rlPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (rlPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.rl_user_agreement;
      RelativeLayout rlUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (rlUserAgreement == null) {
        break missingId;
      }

      id = R.id.textView22;
      TextView textView22 = ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.textView7;
      View textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.tips;
      ConstraintLayout tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_login_help;
      TextView tvLoginHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginHelp == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement_tips;
      TextView tvUserAgreementTips = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreementTips == null) {
        break missingId;
      }

      // Reached only when all 22 lookups succeeded; the root is cast again here and passed both as
      // rootView and as loginRootView.
      return new UiGuideBinding((ConstraintLayout) rootView, btnBack, btnLogin, btnLoginFacebook,
          btnLoginGoogle, btnLoginRegister, ivGuideBg, ivPhone, llOtherLoginTips, loginAvatar,
          loginRootView, logo, rlLogin, rlLoginAvatar, rlPrivacyPolicy, rlUserAgreement, textView22,
          textView7, tips, title, tvLoginHelp, tvPrivacy, tvUserAgreement, tvUserAgreementTips);
    }
    // getResourceName returns the "package:type/entry" form, e.g.
    // "cn.velmeria.pengpeng:id/btn_back". It throws Resources.NotFoundException if the ID is
    // unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to recover from a layout missing a required view must catch
    // NullPointerException, the type used for this failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
