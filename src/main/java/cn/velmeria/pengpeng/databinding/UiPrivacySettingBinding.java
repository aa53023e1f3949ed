/*
 * Binds the ui_privacy_setting layout. bind finds fourteen required children under a LinearLayout
 * root (nine CheckBoxes, four RelativeLayouts and one nested LinearLayout) and the private
 * constructor stores them in public final fields. The inflate overloads route through bind, so a
 * binding exists only when every child was found. Callers read the fields directly; getRoot
 * returns the root to display.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class UiPrivacySettingBinding implements ViewBinding {
  /**
   * Root of the hierarchy, typed as LinearLayout and exposed through getRoot. It is separate from
   * the layoutWithuPrivacy field.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public fields from here on are children found once in bind and never looked up again.
   */
  @NonNull
  public final CheckBox checkboxLocationOnlyFriend;

  @NonNull
  public final CheckBox deniedStrangerEnableCheckbox;

  @NonNull
  public final RelativeLayout layoutMapFindPerson;

  /**
   * A LinearLayout child found by id. findChildViewById searches beneath the root, so this cannot
   * be the root itself.
   */
  @NonNull
  public final LinearLayout layoutWithuPrivacy;

  @NonNull
  public final CheckBox locationSettingAccompanyGameCheckbox;

  @NonNull
  public final CheckBox locationSettingEnableLbsCheckbox;

  @NonNull
  public final CheckBox mapFindPersonEnableCheckbox;

  @NonNull
  public final RelativeLayout privaceSettingClearChatHistory;

  @NonNull
  public final CheckBox privaceSettingEnableFlowerListCheckbox;

  @NonNull
  public final CheckBox privaceSettingEnableGameInfoCheckbox;

  @NonNull
  public final CheckBox privacyMeetEnableCheckbox;

  @NonNull
  public final CheckBox privacySettingEnableCheckbox;

  @NonNull
  public final RelativeLayout rlLocationOnlyFriend;

  @NonNull
  public final RelativeLayout rlMeetParent;

  /**
   * Private, so only bind builds instances, after checking every argument for null. The parameter
   * order matches the lookup order in bind.
   */
  private UiPrivacySettingBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkboxLocationOnlyFriend, @NonNull CheckBox deniedStrangerEnableCheckbox,
      @NonNull RelativeLayout layoutMapFindPerson, @NonNull LinearLayout layoutWithuPrivacy,
      @NonNull CheckBox locationSettingAccompanyGameCheckbox,
      @NonNull CheckBox locationSettingEnableLbsCheckbox,
      @NonNull CheckBox mapFindPersonEnableCheckbox,
      @NonNull RelativeLayout privaceSettingClearChatHistory,
      @NonNull CheckBox privaceSettingEnableFlowerListCheckbox,
      @NonNull CheckBox privaceSettingEnableGameInfoCheckbox,
      @NonNull CheckBox privacyMeetEnableCheckbox, @NonNull CheckBox privacySettingEnableCheckbox,
      @NonNull RelativeLayout rlLocationOnlyFriend, @NonNull RelativeLayout rlMeetParent) {
    this.rootView = rootView;
    this.checkboxLocationOnlyFriend = checkboxLocationOnlyFriend;
    this.deniedStrangerEnableCheckbox = deniedStrangerEnableCheckbox;
    this.layoutMapFindPerson = layoutMapFindPerson;
    this.layoutWithuPrivacy = layoutWithuPrivacy;
    this.locationSettingAccompanyGameCheckbox = locationSettingAccompanyGameCheckbox;
    this.locationSettingEnableLbsCheckbox = locationSettingEnableLbsCheckbox;
    this.mapFindPersonEnableCheckbox = mapFindPersonEnableCheckbox;
    this.privaceSettingClearChatHistory = privaceSettingClearChatHistory;
    this.privaceSettingEnableFlowerListCheckbox = privaceSettingEnableFlowerListCheckbox;
    this.privaceSettingEnableGameInfoCheckbox = privaceSettingEnableGameInfoCheckbox;
    this.privacyMeetEnableCheckbox = privacyMeetEnableCheckbox;
    this.privacySettingEnableCheckbox = privacySettingEnableCheckbox;
    this.rlLocationOnlyFriend = rlLocationOnlyFriend;
    this.rlMeetParent = rlMeetParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no LayoutParams are built from the root's layout_* attributes.
   */
  @NonNull
  public static UiPrivacySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiPrivacySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root, not parent. parent is used only
    // to build LayoutParams.
    View root = inflater.inflate(R.layout.ui_privacy_setting, parent, false);
    // parent must be non-null when attachToParent is true. The view is attached before bind runs,
    // so it remains attached if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout from ui_privacy_setting. Any other root type fails with
   * ClassCastException at the return, after all lookups succeed.
   */
  @NonNull
  public static UiPrivacySettingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id still in "id" for the error message.
    int id;
    missingId: {
      id = R.id.checkbox_location_only_friend;
      // A found view of the wrong class fails the cast to the declared type with
      // ClassCastException, not with the missing-view error.
      CheckBox checkboxLocationOnlyFriend = ViewBindings.findChildViewById(rootView, id);
      if (checkboxLocationOnlyFriend == null) {
        break missingId;
      }

      id = R.id.denied_stranger_enable_checkbox;
      CheckBox deniedStrangerEnableCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (deniedStrangerEnableCheckbox == null) {
        break missingId;
      }

      id = R.id.layout_map_find_person;
      RelativeLayout layoutMapFindPerson = ViewBindings.findChildViewById(rootView, id);
      if (layoutMapFindPerson == null) {
        break missingId;
      }

      // Its declared type is LinearLayout, unlike the RelativeLayout and CheckBox lookups around
      // it.
      id = R.id.layout_withu_privacy;
      LinearLayout layoutWithuPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (layoutWithuPrivacy == null) {
        break missingId;
      }

      id = R.id.location_setting_accompany_game_checkbox;
      CheckBox locationSettingAccompanyGameCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (locationSettingAccompanyGameCheckbox == null) {
        break missingId;
      }

      id = R.id.location_setting_enable_lbs_checkbox;
      CheckBox locationSettingEnableLbsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (locationSettingEnableLbsCheckbox == null) {
        break missingId;
      }

      id = R.id.map_find_person_enable_checkbox;
      CheckBox mapFindPersonEnableCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (mapFindPersonEnableCheckbox == null) {
        break missingId;
      }

      id = R.id.privace_setting_clear_chat_history;
      RelativeLayout privaceSettingClearChatHistory = ViewBindings.findChildViewById(rootView, id);
      if (privaceSettingClearChatHistory == null) {
        break missingId;
      }

      id = R.id.privace_setting_enable_flower_list_checkbox;
      CheckBox privaceSettingEnableFlowerListCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (privaceSettingEnableFlowerListCheckbox == null) {
        break missingId;
      }

      id = R.id.privace_setting_enable_game_info_checkbox;
      CheckBox privaceSettingEnableGameInfoCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (privaceSettingEnableGameInfoCheckbox == null) {
        break missingId;
      }

      id = R.id.privacy_meet_enable_checkbox;
      CheckBox privacyMeetEnableCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (privacyMeetEnableCheckbox == null) {
        break missingId;
      }

      id = R.id.privacy_setting_enable_checkbox;
      CheckBox privacySettingEnableCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (privacySettingEnableCheckbox == null) {
        break missingId;
      }

      id = R.id.rl_location_only_friend;
      RelativeLayout rlLocationOnlyFriend = ViewBindings.findChildViewById(rootView, id);
      if (rlLocationOnlyFriend == null) {
        break missingId;
      }

      // The lookups stop at the first missing id. For example, if rl_location_only_friend and this
      // id were both absent, only rl_location_only_friend is reported.
      id = R.id.rlMeetParent;
      RelativeLayout rlMeetParent = ViewBindings.findChildViewById(rootView, id);
      if (rlMeetParent == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned a view.
      return new UiPrivacySettingBinding((LinearLayout) rootView, checkboxLocationOnlyFriend,
          deniedStrangerEnableCheckbox, layoutMapFindPerson, layoutWithuPrivacy,
          locationSettingAccompanyGameCheckbox, locationSettingEnableLbsCheckbox,
          mapFindPersonEnableCheckbox, privaceSettingClearChatHistory,
          privaceSettingEnableFlowerListCheckbox, privaceSettingEnableGameInfoCheckbox,
          privacyMeetEnableCheckbox, privacySettingEnableCheckbox, rlLocationOnlyFriend,
          rlMeetParent);
    }
    // id still holds the lookup that broke out. getResourceName gives its package:type/entry form,
    // or throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partial binding, so no field of a returned instance is null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
