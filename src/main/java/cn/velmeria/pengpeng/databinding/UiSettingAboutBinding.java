/*
 * Wraps the about-screen layout in typed fields: its LinearLayout root and ten child views, four
 * RelativeLayout rows and six TextViews. Both inflate overloads inflate the layout with
 * attachToRoot false and pass the root to bind, and bind can also take a root inflated elsewhere.
 * bind looks up the ten ids in a fixed order and throws NullPointerException with the resource
 * name of the first one that is absent, so a binding it returns has no null fields.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class UiSettingAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView copyRightTv;

  @NonNull
  public final TextView currentVersion;

  @NonNull
  public final RelativeLayout layoutFeedback;

  @NonNull
  public final RelativeLayout layoutHomePage;

  @NonNull
  public final RelativeLayout layoutMark;

  @NonNull
  public final RelativeLayout layoutUserProtocol;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvUserAgreement;

  @NonNull
  public final TextView versionBetaText;

  @NonNull
  public final TextView website;

  /**
   * Private, so only bind calls it, and only after each view was found. The ten view parameters
   * share just two types, so only the argument order in bind keeps each view in its matching
   * field; a swap would still compile.
   */
  private UiSettingAboutBinding(@NonNull LinearLayout rootView, @NonNull TextView copyRightTv,
      @NonNull TextView currentVersion, @NonNull RelativeLayout layoutFeedback,
      @NonNull RelativeLayout layoutHomePage, @NonNull RelativeLayout layoutMark,
      @NonNull RelativeLayout layoutUserProtocol, @NonNull TextView tvPrivacy,
      @NonNull TextView tvUserAgreement, @NonNull TextView versionBetaText, @NonNull TextView website) {
    this.rootView = rootView;
    this.copyRightTv = copyRightTv;
    this.currentVersion = currentVersion;
    this.layoutFeedback = layoutFeedback;
    this.layoutHomePage = layoutHomePage;
    this.layoutMark = layoutMark;
    this.layoutUserProtocol = layoutUserProtocol;
    this.tvPrivacy = tvPrivacy;
    this.tvUserAgreement = tvUserAgreement;
    this.versionBetaText = versionBetaText;
    this.website = website;
  }

  /**
   * Returns the LinearLayout passed to bind; callers attach or show this view, and the fields
   * point into its subtree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiSettingAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiSettingAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's root instead of parent, and parent
    // only supplies LayoutParams here.
    View root = inflater.inflate(R.layout.ui_setting_about, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiSettingAboutBinding bind(@NonNull View rootView) {
    int id;
    // On any null lookup, control breaks out of this block with id still set to the failing
    // resource and skips the return. For example, if layout_mark is absent, the first four lookups
    // succeed, id is left as R.id.layout_mark, and the thrown message names that id.
    missingId: {
      id = R.id.copyRightTv;
      TextView copyRightTv = ViewBindings.findChildViewById(rootView, id);
      if (copyRightTv == null) {
        break missingId;
      }

      id = R.id.current_version;
      TextView currentVersion = ViewBindings.findChildViewById(rootView, id);
      if (currentVersion == null) {
        break missingId;
      }

      id = R.id.layout_feedback;
      RelativeLayout layoutFeedback = ViewBindings.findChildViewById(rootView, id);
      if (layoutFeedback == null) {
        break missingId;
      }

      id = R.id.layout_home_page;
      RelativeLayout layoutHomePage = ViewBindings.findChildViewById(rootView, id);
      if (layoutHomePage == null) {
        break missingId;
      }

      id = R.id.layout_mark;
      RelativeLayout layoutMark = ViewBindings.findChildViewById(rootView, id);
      if (layoutMark == null) {
        break missingId;
      }

      id = R.id.layout_user_protocol;
      RelativeLayout layoutUserProtocol = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserProtocol == null) {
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

      id = R.id.version_beta_text;
      TextView versionBetaText = ViewBindings.findChildViewById(rootView, id);
      if (versionBetaText == null) {
        break missingId;
      }

      id = R.id.website;
      TextView website = ViewBindings.findChildViewById(rootView, id);
      if (website == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root and throws ClassCastException for any other type.
      return new UiSettingAboutBinding((LinearLayout) rootView, copyRightTv, currentVersion,
          layoutFeedback, layoutHomePage, layoutMark, layoutUserProtocol, tvPrivacy, tvUserAgreement,
          versionBetaText, website);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message says which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
