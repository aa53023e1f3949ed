/*
 * Binds the ui_plugin_list layout. bind finds twenty-three required child views under a
 * LinearLayout root by id, and the private constructor stores each one in a public final field.
 * Both inflate overloads end in bind, so an instance either holds every view, each non-null, or is
 * never built. The fields are fixed once built, so callers read them directly instead of repeating
 * findViewById. getRoot hands back the view to show or to add to a container.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class UiPluginListBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy. It is private and reached only through getRoot, which returns
   * it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field from here on is a child found under rootView during bind. Each is assigned
   * once and never looked up again, so it stays tied to the hierarchy this binding was built from.
   */
  @NonNull
  public final RelativeLayout darkModeNo;

  @NonNull
  public final RelativeLayout darkModeYes;

  @NonNull
  public final ImageView iconDarkModeNo;

  @NonNull
  public final ImageView iconDarkModeYes;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final RelativeLayout layoutDevices;

  @NonNull
  public final RelativeLayout layoutMomentGifSetting;

  @NonNull
  public final RelativeLayout layoutMomentVideoSetting;

  @NonNull
  public final ImageView momentGifArrow;

  @NonNull
  public final TextView momentGifSetting;

  @NonNull
  public final ImageView momentVideoArrow;

  @NonNull
  public final TextView momentVideoSetting;

  @NonNull
  public final RelativeLayout nameSuperAccountRl;

  @NonNull
  public final TextView nameSuperAccountTipsTv;

  @NonNull
  public final ImageView pluginAudioMix;

  @NonNull
  public final ImageView pluginDanmaku;

  @NonNull
  public final ImageView pluginDarkMode;

  @NonNull
  public final ImageView pluginRoomListMode;

  @NonNull
  public final RelativeLayout rlRoomSmallModel;

  @NonNull
  public final RelativeLayout rlUserNamingSetting;

  @NonNull
  public final CheckBox settingPluginTranslateCheckbox;

  @NonNull
  public final RelativeLayout singleChatBackground;

  @NonNull
  public final ImageView vstStringUseColoredName;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The parameters follow the same order as the lookups in bind.
   */
  private UiPluginListBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout darkModeNo,
      @NonNull RelativeLayout darkModeYes, @NonNull ImageView iconDarkModeNo,
      @NonNull ImageView iconDarkModeYes, @NonNull ImageView ivArrow,
      @NonNull RelativeLayout layoutDevices, @NonNull RelativeLayout layoutMomentGifSetting,
      @NonNull RelativeLayout layoutMomentVideoSetting, @NonNull ImageView momentGifArrow,
      @NonNull TextView momentGifSetting, @NonNull ImageView momentVideoArrow,
      @NonNull TextView momentVideoSetting, @NonNull RelativeLayout nameSuperAccountRl,
      @NonNull TextView nameSuperAccountTipsTv, @NonNull ImageView pluginAudioMix,
      @NonNull ImageView pluginDanmaku, @NonNull ImageView pluginDarkMode,
      @NonNull ImageView pluginRoomListMode, @NonNull RelativeLayout rlRoomSmallModel,
      @NonNull RelativeLayout rlUserNamingSetting,
      @NonNull CheckBox settingPluginTranslateCheckbox,
      @NonNull RelativeLayout singleChatBackground, @NonNull ImageView vstStringUseColoredName) {
    this.rootView = rootView;
    this.darkModeNo = darkModeNo;
    this.darkModeYes = darkModeYes;
    this.iconDarkModeNo = iconDarkModeNo;
    this.iconDarkModeYes = iconDarkModeYes;
    this.ivArrow = ivArrow;
    this.layoutDevices = layoutDevices;
    this.layoutMomentGifSetting = layoutMomentGifSetting;
    this.layoutMomentVideoSetting = layoutMomentVideoSetting;
    this.momentGifArrow = momentGifArrow;
    this.momentGifSetting = momentGifSetting;
    this.momentVideoArrow = momentVideoArrow;
    this.momentVideoSetting = momentVideoSetting;
    this.nameSuperAccountRl = nameSuperAccountRl;
    this.nameSuperAccountTipsTv = nameSuperAccountTipsTv;
    this.pluginAudioMix = pluginAudioMix;
    this.pluginDanmaku = pluginDanmaku;
    this.pluginDarkMode = pluginDarkMode;
    this.pluginRoomListMode = pluginRoomListMode;
    this.rlRoomSmallModel = rlRoomSmallModel;
    this.rlUserNamingSetting = rlUserNamingSetting;
    this.settingPluginTranslateCheckbox = settingPluginTranslateCheckbox;
    this.singleChatBackground = singleChatBackground;
    this.vstStringUseColoredName = vstStringUseColoredName;
  }

  /**
   * Returns the same object bind received, cast to LinearLayout there.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes have no parent to build
   * LayoutParams from. The caller must supply LayoutParams when adding the view somewhere.
   */
  @NonNull
  public static UiPluginListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPluginListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so LayoutParams are built from the XML attributes. attachToRoot is
    // false here because with true, inflate would return parent instead of the layout root, and
    // bind would search the wrong view.
    View root = inflater.inflate(R.layout.ui_plugin_list, parent, false);
    // parent must be non-null when attachToParent is true. addView runs before bind, so the view
    // is already attached if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a hierarchy already inflated from ui_plugin_list. rootView must be a
   * LinearLayout, or the cast at the return throws ClassCastException after every lookup has
   * passed.
   */
  @NonNull
  public static UiPluginListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id still in "id" for the error message.
    int id;
    // break missingId skips the return and drops to the throw after the block. The block cannot
    // finish normally, because its last statement returns.
    missingId: {
      id = R.id.dark_mode_no;
      // findChildViewById searches beneath rootView and returns null when no view carries the id.
      // Its generic result is cast to the declared type, so a view of another class under this id
      // throws ClassCastException rather than the missing-view error.
      RelativeLayout darkModeNo = ViewBindings.findChildViewById(rootView, id);
      if (darkModeNo == null) {
        break missingId;
      }

      id = R.id.dark_mode_yes;
      RelativeLayout darkModeYes = ViewBindings.findChildViewById(rootView, id);
      if (darkModeYes == null) {
        break missingId;
      }

      id = R.id.iconDarkModeNo;
      ImageView iconDarkModeNo = ViewBindings.findChildViewById(rootView, id);
      if (iconDarkModeNo == null) {
        break missingId;
      }

      id = R.id.iconDarkModeYes;
      ImageView iconDarkModeYes = ViewBindings.findChildViewById(rootView, id);
      if (iconDarkModeYes == null) {
        break missingId;
      }

      // Order affects only the error message. For example, if iv_arrow and plugin_danmaku were
      // both absent, the lookup here breaks first, the exception names iv_arrow, and
      // plugin_danmaku is never searched.
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.layout_devices;
      RelativeLayout layoutDevices = ViewBindings.findChildViewById(rootView, id);
      if (layoutDevices == null) {
        break missingId;
      }

      id = R.id.layout_moment_gif_setting;
      RelativeLayout layoutMomentGifSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutMomentGifSetting == null) {
        break missingId;
      }

      id = R.id.layout_moment_video_setting;
      RelativeLayout layoutMomentVideoSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutMomentVideoSetting == null) {
        break missingId;
      }

      id = R.id.moment_gif_arrow;
      ImageView momentGifArrow = ViewBindings.findChildViewById(rootView, id);
      if (momentGifArrow == null) {
        break missingId;
      }

      id = R.id.moment_gif_setting;
      TextView momentGifSetting = ViewBindings.findChildViewById(rootView, id);
      if (momentGifSetting == null) {
        break missingId;
      }

      id = R.id.moment_video_arrow;
      ImageView momentVideoArrow = ViewBindings.findChildViewById(rootView, id);
      if (momentVideoArrow == null) {
        break missingId;
      }

      id = R.id.moment_video_setting;
      TextView momentVideoSetting = ViewBindings.findChildViewById(rootView, id);
      if (momentVideoSetting == null) {
        break missingId;
      }

      id = R.id.name_super_account_rl;
      RelativeLayout nameSuperAccountRl = ViewBindings.findChildViewById(rootView, id);
      if (nameSuperAccountRl == null) {
        break missingId;
      }

      id = R.id.name_super_account_tips_tv;
      TextView nameSuperAccountTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (nameSuperAccountTipsTv == null) {
        break missingId;
      }

      id = R.id.plugin_audio_mix;
      ImageView pluginAudioMix = ViewBindings.findChildViewById(rootView, id);
      if (pluginAudioMix == null) {
        break missingId;
      }

      id = R.id.plugin_danmaku;
      ImageView pluginDanmaku = ViewBindings.findChildViewById(rootView, id);
      if (pluginDanmaku == null) {
        break missingId;
      }

      id = R.id.plugin_dark_mode;
      ImageView pluginDarkMode = ViewBindings.findChildViewById(rootView, id);
      if (pluginDarkMode == null) {
        break missingId;
      }

      id = R.id.plugin_room_list_mode;
      ImageView pluginRoomListMode = ViewBindings.findChildViewById(rootView, id);
      if (pluginRoomListMode == null) {
        break missingId;
      }

      id = R.id.rl_room_small_model;
      RelativeLayout rlRoomSmallModel = ViewBindings.findChildViewById(rootView, id);
      if (rlRoomSmallModel == null) {
        break missingId;
      }

      id = R.id.rl_user_naming_setting;
      RelativeLayout rlUserNamingSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlUserNamingSetting == null) {
        break missingId;
      }

      // The only CheckBox among the lookups. The rest are RelativeLayout, ImageView or TextView,
      // and each must match its declared type.
      id = R.id.setting_plugin_translate_checkbox;
      CheckBox settingPluginTranslateCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (settingPluginTranslateCheckbox == null) {
        break missingId;
      }

      id = R.id.single_chat_background;
      RelativeLayout singleChatBackground = ViewBindings.findChildViewById(rootView, id);
      if (singleChatBackground == null) {
        break missingId;
      }

      id = R.id.vst_string_use_colored_name;
      ImageView vstStringUseColoredName = ViewBindings.findChildViewById(rootView, id);
      if (vstStringUseColoredName == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups returned a view.
      return new UiPluginListBinding((LinearLayout) rootView, darkModeNo, darkModeYes,
          iconDarkModeNo, iconDarkModeYes, ivArrow, layoutDevices, layoutMomentGifSetting,
          layoutMomentVideoSetting, momentGifArrow, momentGifSetting, momentVideoArrow,
          momentVideoSetting, nameSuperAccountRl, nameSuperAccountTipsTv, pluginAudioMix,
          pluginDanmaku, pluginDarkMode, pluginRoomListMode, rlRoomSmallModel, rlUserNamingSetting,
          settingPluginTranslateCheckbox, singleChatBackground, vstStringUseColoredName);
    }
    // getResourceName turns the int id into its package:type/entry name so the message is
    // readable. It throws Resources.NotFoundException instead if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partly filled binding, so callers never see a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
