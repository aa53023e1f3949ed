/*
 * Binds the ui_setting_remind layout to an object holding typed references to 19 of its views:
 * check boxes, image views, row containers, dividers and a SignInRemindView from the signin
 * package. Either inflate overload inflates the layout and passes the root to bind. bind looks up
 * each id in order and leaves its labeled block at the first absent one. Otherwise it constructs
 * the object with the root cast to LinearLayout, and callers read the views through the public
 * fields and the tree through getRoot.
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
import cn.velmeria.signin.view.SignInRemindView;

public final class UiSettingRemindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView aaronLiImg;

  @NonNull
  public final TextView aaronLiTimeTxt;

  @NonNull
  public final ImageView allowFavoriteFriendCallSwitch;

  /**
   * Typed as ImageView, unlike the CheckBox fields below, so this binding exposes no checked state
   * for it.
   */
  @NonNull
  public final ImageView allowFriendCallSwitch;

  /**
   * Both divider fields are typed as plain View, so any view class with this id passes the lookup
   * without a cast failure.
   */
  @NonNull
  public final View dividerAaronLiTimes;

  @NonNull
  public final View dividerSettingAaronLi;

  @NonNull
  public final ImageView ivArrow1;

  @NonNull
  public final RelativeLayout layoutAaronLiTimes;

  @NonNull
  public final RelativeLayout layoutAllowFavoriteFriendCall;

  @NonNull
  public final RelativeLayout layoutSettingAaronLi;

  /**
   * Typed as ImageView even though its name begins with layout.
   */
  @NonNull
  public final ImageView layoutSettingAaronLiTime;

  @NonNull
  public final TextView layoutSettingAaronLiTips;

  @NonNull
  public final RelativeLayout settingAcceptNewMessageInformLayout;

  /**
   * The five CheckBox fields expose the layout's check boxes; reading or changing their checked
   * state is left to callers.
   */
  @NonNull
  public final CheckBox settingFriendCheckbox;

  @NonNull
  public final CheckBox settingInteractNotifyCheckbox;

  @NonNull
  public final CheckBox settingMsgCheckbox;

  @NonNull
  public final CheckBox settingMsgShakeCheckbox;

  @NonNull
  public final CheckBox settingStrangerCheckbox;

  /**
   * A view class from the signin package; bind treats it like any other child and requires it to
   * exist under the same root.
   */
  @NonNull
  public final SignInRemindView signInRemindView;

  /**
   * Private, so bind is the only caller and each argument is non-null by the time it arrives;
   * values are stored without further checks.
   */
  private UiSettingRemindBinding(@NonNull LinearLayout rootView, @NonNull ImageView aaronLiImg,
      @NonNull TextView aaronLiTimeTxt, @NonNull ImageView allowFavoriteFriendCallSwitch,
      @NonNull ImageView allowFriendCallSwitch, @NonNull View dividerAaronLiTimes,
      @NonNull View dividerSettingAaronLi, @NonNull ImageView ivArrow1,
      @NonNull RelativeLayout layoutAaronLiTimes,
      @NonNull RelativeLayout layoutAllowFavoriteFriendCall,
      @NonNull RelativeLayout layoutSettingAaronLi, @NonNull ImageView layoutSettingAaronLiTime,
      @NonNull TextView layoutSettingAaronLiTips,
      @NonNull RelativeLayout settingAcceptNewMessageInformLayout,
      @NonNull CheckBox settingFriendCheckbox, @NonNull CheckBox settingInteractNotifyCheckbox,
      @NonNull CheckBox settingMsgCheckbox, @NonNull CheckBox settingMsgShakeCheckbox,
      @NonNull CheckBox settingStrangerCheckbox, @NonNull SignInRemindView signInRemindView) {
    this.rootView = rootView;
    this.aaronLiImg = aaronLiImg;
    this.aaronLiTimeTxt = aaronLiTimeTxt;
    this.allowFavoriteFriendCallSwitch = allowFavoriteFriendCallSwitch;
    this.allowFriendCallSwitch = allowFriendCallSwitch;
    this.dividerAaronLiTimes = dividerAaronLiTimes;
    this.dividerSettingAaronLi = dividerSettingAaronLi;
    this.ivArrow1 = ivArrow1;
    this.layoutAaronLiTimes = layoutAaronLiTimes;
    this.layoutAllowFavoriteFriendCall = layoutAllowFavoriteFriendCall;
    this.layoutSettingAaronLi = layoutSettingAaronLi;
    this.layoutSettingAaronLiTime = layoutSettingAaronLiTime;
    this.layoutSettingAaronLiTips = layoutSettingAaronLiTips;
    this.settingAcceptNewMessageInformLayout = settingAcceptNewMessageInformLayout;
    this.settingFriendCheckbox = settingFriendCheckbox;
    this.settingInteractNotifyCheckbox = settingInteractNotifyCheckbox;
    this.settingMsgCheckbox = settingMsgCheckbox;
    this.settingMsgShakeCheckbox = settingMsgShakeCheckbox;
    this.settingStrangerCheckbox = settingStrangerCheckbox;
    this.signInRemindView = signInRemindView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiSettingRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set with a null parent fails at addView, since parent is dereferenced without a
   * check.
   */
  @NonNull
  public static UiSettingRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent, when given, only shapes the root's
    // layout params. Attaching is done by addView below before bind runs, so a missing-view
    // exception can leave the root already in parent.
    View root = inflater.inflate(R.layout.ui_setting_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiSettingRemindBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so a missing view can be named in the exception.
    int id;
    // Lookups follow declaration order, each setting id before searching, and the first null
    // breaks out with id naming that view. For example, if every view up to setting_msg_checkbox
    // is found but setting_msg_shake_checkbox is not, id holds R.id.setting_msg_shake_checkbox and
    // the last two lookups never run.
    missingId: {
      id = R.id.aaronLi_img;
      ImageView aaronLiImg = ViewBindings.findChildViewById(rootView, id);
      if (aaronLiImg == null) {
        break missingId;
      }

      id = R.id.aaronLi_time_txt;
      TextView aaronLiTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (aaronLiTimeTxt == null) {
        break missingId;
      }

      id = R.id.allow_favorite_friend_call_switch;
      ImageView allowFavoriteFriendCallSwitch = ViewBindings.findChildViewById(rootView, id);
      if (allowFavoriteFriendCallSwitch == null) {
        break missingId;
      }

      id = R.id.allow_friend_call_switch;
      ImageView allowFriendCallSwitch = ViewBindings.findChildViewById(rootView, id);
      if (allowFriendCallSwitch == null) {
        break missingId;
      }

      id = R.id.divider_aaronLi_times;
      View dividerAaronLiTimes = ViewBindings.findChildViewById(rootView, id);
      if (dividerAaronLiTimes == null) {
        break missingId;
      }

      id = R.id.divider_setting_aaronLi;
      View dividerSettingAaronLi = ViewBindings.findChildViewById(rootView, id);
      if (dividerSettingAaronLi == null) {
        break missingId;
      }

      id = R.id.iv_arrow1;
      ImageView ivArrow1 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow1 == null) {
        break missingId;
      }

      id = R.id.layout_aaronLi_times;
      RelativeLayout layoutAaronLiTimes = ViewBindings.findChildViewById(rootView, id);
      if (layoutAaronLiTimes == null) {
        break missingId;
      }

      id = R.id.layout_allow_favorite_friend_call;
      RelativeLayout layoutAllowFavoriteFriendCall = ViewBindings.findChildViewById(rootView, id);
      if (layoutAllowFavoriteFriendCall == null) {
        break missingId;
      }

      id = R.id.layout_setting_aaronLi;
      RelativeLayout layoutSettingAaronLi = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingAaronLi == null) {
        break missingId;
      }

      // This id has a double underscore after layout, unlike the field name; the layout must carry
      // this exact id or bind throws.
      id = R.id.layout__setting_aaronLi_time;
      ImageView layoutSettingAaronLiTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingAaronLiTime == null) {
        break missingId;
      }

      id = R.id.layout_setting_aaronLi_tips;
      TextView layoutSettingAaronLiTips = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettingAaronLiTips == null) {
        break missingId;
      }

      id = R.id.setting_accept_new_message_inform_layout;
      RelativeLayout settingAcceptNewMessageInformLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingAcceptNewMessageInformLayout == null) {
        break missingId;
      }

      id = R.id.setting_friend_checkbox;
      CheckBox settingFriendCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (settingFriendCheckbox == null) {
        break missingId;
      }

      id = R.id.setting_interact_notify_checkbox;
      CheckBox settingInteractNotifyCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (settingInteractNotifyCheckbox == null) {
        break missingId;
      }

      id = R.id.setting_msg_checkbox;
      CheckBox settingMsgCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (settingMsgCheckbox == null) {
        break missingId;
      }

      id = R.id.setting_msg_shake_checkbox;
      CheckBox settingMsgShakeCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (settingMsgShakeCheckbox == null) {
        break missingId;
      }

      id = R.id.setting_stranger_checkbox;
      CheckBox settingStrangerCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (settingStrangerCheckbox == null) {
        break missingId;
      }

      id = R.id.signInRemindView;
      // The generic lookup casts to SignInRemindView on assignment, so a different view class
      // under this id fails with ClassCastException rather than the missing-view message.
      SignInRemindView signInRemindView = ViewBindings.findChildViewById(rootView, id);
      if (signInRemindView == null) {
        break missingId;
      }

      // The root is cast only here, after all 19 children are found; a root that is not a
      // LinearLayout throws ClassCastException.
      return new UiSettingRemindBinding((LinearLayout) rootView, aaronLiImg, aaronLiTimeTxt,
          allowFavoriteFriendCallSwitch, allowFriendCallSwitch, dividerAaronLiTimes,
          dividerSettingAaronLi, ivArrow1, layoutAaronLiTimes, layoutAllowFavoriteFriendCall,
          layoutSettingAaronLi, layoutSettingAaronLiTime, layoutSettingAaronLiTips,
          settingAcceptNewMessageInformLayout, settingFriendCheckbox, settingInteractNotifyCheckbox,
          settingMsgCheckbox, settingMsgShakeCheckbox, settingStrangerCheckbox, signInRemindView);
    }
    // getResourceName turns id into its full package:type/entry name for the message, and throws
    // Resources.NotFoundException if the id is unknown to the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
