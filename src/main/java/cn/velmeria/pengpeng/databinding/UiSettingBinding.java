/*
 * Binds the ui_setting layout to an object holding typed references to its views. Both inflate
 * overloads inflate that layout and pass the root to bind. bind looks up 19 child views by id in a
 * fixed order and hands them, with the root cast to LinearLayout, to the private constructor.
 * Callers then reach each view through the public final fields and the whole tree through getRoot.
 * If any id is not found, bind throws rather than returning a partly filled object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.RedDotView;

import image.view.CircleWebImageProxyView;

public final class UiSettingBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view object that was passed to
   * bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RedDotView aboutRedDot;

  @NonNull
  public final TextView aboutTorvedorText;

  @NonNull
  public final TextView basicDebugInfo;

  @NonNull
  public final ImageView commonArrowRight;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final RelativeLayout layoutAbout;

  @NonNull
  public final RelativeLayout layoutAccountManager;

  @NonNull
  public final RelativeLayout layoutAccountSafety;

  @NonNull
  public final RelativeLayout layoutBlacklist;

  @NonNull
  public final RelativeLayout layoutClearCache;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final RelativeLayout layoutFunctions;

  @NonNull
  public final RelativeLayout layoutPrivacy;

  @NonNull
  public final RelativeLayout layoutRemind;

  @NonNull
  public final RelativeLayout layoutShare;

  @NonNull
  public final CircleWebImageProxyView settingAvatar;

  @NonNull
  public final Button signOut;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView versionNew;

  /**
   * Private so that bind is the only way to build an instance, and bind calls it only after every
   * lookup has succeeded; the arguments are stored as given, with no checks here.
   */
  private UiSettingBinding(@NonNull LinearLayout rootView, @NonNull RedDotView aboutRedDot,
      @NonNull TextView aboutTorvedorText, @NonNull TextView basicDebugInfo,
      @NonNull ImageView commonArrowRight, @NonNull ImageView ivRight,
      @NonNull RelativeLayout layoutAbout, @NonNull RelativeLayout layoutAccountManager,
      @NonNull RelativeLayout layoutAccountSafety, @NonNull RelativeLayout layoutBlacklist,
      @NonNull RelativeLayout layoutClearCache, @NonNull LinearLayout layoutContent,
      @NonNull RelativeLayout layoutFunctions, @NonNull RelativeLayout layoutPrivacy,
      @NonNull RelativeLayout layoutRemind, @NonNull RelativeLayout layoutShare,
      @NonNull CircleWebImageProxyView settingAvatar, @NonNull Button signOut,
      @NonNull TextView tvVersion, @NonNull TextView versionNew) {
    this.rootView = rootView;
    this.aboutRedDot = aboutRedDot;
    this.aboutTorvedorText = aboutTorvedorText;
    this.basicDebugInfo = basicDebugInfo;
    this.commonArrowRight = commonArrowRight;
    this.ivRight = ivRight;
    this.layoutAbout = layoutAbout;
    this.layoutAccountManager = layoutAccountManager;
    this.layoutAccountSafety = layoutAccountSafety;
    this.layoutBlacklist = layoutBlacklist;
    this.layoutClearCache = layoutClearCache;
    this.layoutContent = layoutContent;
    this.layoutFunctions = layoutFunctions;
    this.layoutPrivacy = layoutPrivacy;
    this.layoutRemind = layoutRemind;
    this.layoutShare = layoutShare;
    this.settingAvatar = settingAvatar;
    this.signOut = signOut;
    this.tvVersion = tvVersion;
    this.versionNew = versionNew;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the inflater builds no layout params for the
   * root from its layout attributes.
   */
  @NonNull
  public static UiSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed, so the inflater itself never attaches; parent serves only to build
    // layout params for the root, and attaching happens in the explicit addView below.
    View root = inflater.inflate(R.layout.ui_setting, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static UiSettingBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so a missing view can be named in the exception.
    int id;
    // Each lookup sets id first, then breaks out of this labeled block on null, which skips all
    // later lookups and the constructor. For example, if about_red_dot is found but
    // about_torvedor_text is not, id holds R.id.about_torvedor_text when control leaves the block.
    missingId: {
      id = R.id.about_red_dot;
      // findChildViewById searches below rootView and returns null when no view there has the id;
      // the result is cast to the local variable's type, so a view with this id but another class
      // fails with ClassCastException, not the missing-view message.
      RedDotView aboutRedDot = ViewBindings.findChildViewById(rootView, id);
      if (aboutRedDot == null) {
        break missingId;
      }

      id = R.id.about_torvedor_text;
      TextView aboutTorvedorText = ViewBindings.findChildViewById(rootView, id);
      if (aboutTorvedorText == null) {
        break missingId;
      }

      id = R.id.basic_debug_info;
      TextView basicDebugInfo = ViewBindings.findChildViewById(rootView, id);
      if (basicDebugInfo == null) {
        break missingId;
      }

      id = R.id.common_arrow_right;
      ImageView commonArrowRight = ViewBindings.findChildViewById(rootView, id);
      if (commonArrowRight == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.layout_about;
      RelativeLayout layoutAbout = ViewBindings.findChildViewById(rootView, id);
      if (layoutAbout == null) {
        break missingId;
      }

      id = R.id.layout_account_manager;
      RelativeLayout layoutAccountManager = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccountManager == null) {
        break missingId;
      }

      id = R.id.layout_account_safety;
      RelativeLayout layoutAccountSafety = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccountSafety == null) {
        break missingId;
      }

      id = R.id.layout_blacklist;
      RelativeLayout layoutBlacklist = ViewBindings.findChildViewById(rootView, id);
      if (layoutBlacklist == null) {
        break missingId;
      }

      id = R.id.layout_clear_cache;
      RelativeLayout layoutClearCache = ViewBindings.findChildViewById(rootView, id);
      if (layoutClearCache == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_functions;
      RelativeLayout layoutFunctions = ViewBindings.findChildViewById(rootView, id);
      if (layoutFunctions == null) {
        break missingId;
      }

      id = R.id.layout_privacy;
      RelativeLayout layoutPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrivacy == null) {
        break missingId;
      }

      id = R.id.layout_remind;
      RelativeLayout layoutRemind = ViewBindings.findChildViewById(rootView, id);
      if (layoutRemind == null) {
        break missingId;
      }

      id = R.id.layout_share;
      RelativeLayout layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }

      id = R.id.setting_avatar;
      CircleWebImageProxyView settingAvatar = ViewBindings.findChildViewById(rootView, id);
      if (settingAvatar == null) {
        break missingId;
      }

      id = R.id.sign_out;
      Button signOut = ViewBindings.findChildViewById(rootView, id);
      if (signOut == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.version_new;
      TextView versionNew = ViewBindings.findChildViewById(rootView, id);
      if (versionNew == null) {
        break missingId;
      }

      // Reached only when all 19 lookups succeed; a root that is not a LinearLayout then fails
      // here with ClassCastException.
      return new UiSettingBinding((LinearLayout) rootView, aboutRedDot, aboutTorvedorText,
          basicDebugInfo, commonArrowRight, ivRight, layoutAbout, layoutAccountManager,
          layoutAccountSafety, layoutBlacklist, layoutClearCache, layoutContent, layoutFunctions,
          layoutPrivacy, layoutRemind, layoutShare, settingAvatar, signOut, tvVersion, versionNew);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/entry name and throws Resources.NotFoundException for an id unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to recover from an incomplete layout must catch this NullPointerException
    // around bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
