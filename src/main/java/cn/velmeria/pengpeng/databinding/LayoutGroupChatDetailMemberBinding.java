/*
 * Declares a data binding class for the group chat member detail layout, with typed references to
 * fifteen child views and a bindable GroupDetailViewModel slot. The class is abstract, and a
 * concrete subclass must implement setViewModel. Its static inflate and bind methods route through
 * ViewDataBinding and DataBindingUtil using the layout resource id. The overloads without a
 * component argument pass the default component from DataBindingUtil to the deprecated overloads
 * that take one.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.velmeria.pengpeng.R;

import group.viewmodel.GroupDetailViewModel;

public abstract class LayoutGroupChatDetailMemberBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowNick;

  @NonNull
  public final Button btnFamilyHome;

  @NonNull
  public final Button btnWithdraw;

  @NonNull
  public final RelativeLayout chatSettingSearchHistory;

  @NonNull
  public final View divider2;

  @NonNull
  public final LinearLayout groupAnnouncementLl;

  @NonNull
  public final TextView groupProfileAnnouncement;

  @NonNull
  public final RelativeLayout groupProfileAnnouncementBar;

  @NonNull
  public final View line1;

  @NonNull
  public final View lineOne;

  @NonNull
  public final TextView myNickName;

  @NonNull
  public final RelativeLayout myNickNameLayout;

  @NonNull
  public final TextView tvClearChatMessageLog;

  @NonNull
  public final TextView tvGroupMessageSettings;

  @NonNull
  public final TextView tvGroupMessageSettingsLabel;

  @Bindable
  protected GroupDetailViewModel mViewModel;

  /**
   * _localFieldCount is passed to ViewDataBinding, which uses it to size its tracking of observed
   * fields; the view arguments are stored unchanged.
   */
  protected LayoutGroupChatDetailMemberBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView arrowNick, Button btnFamilyHome, Button btnWithdraw,
      RelativeLayout chatSettingSearchHistory, View divider2, LinearLayout groupAnnouncementLl,
      TextView groupProfileAnnouncement, RelativeLayout groupProfileAnnouncementBar, View line1,
      View lineOne, TextView myNickName, RelativeLayout myNickNameLayout,
      TextView tvClearChatMessageLog, TextView tvGroupMessageSettings,
      TextView tvGroupMessageSettingsLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowNick = arrowNick;
    this.btnFamilyHome = btnFamilyHome;
    this.btnWithdraw = btnWithdraw;
    this.chatSettingSearchHistory = chatSettingSearchHistory;
    this.divider2 = divider2;
    this.groupAnnouncementLl = groupAnnouncementLl;
    this.groupProfileAnnouncement = groupProfileAnnouncement;
    this.groupProfileAnnouncementBar = groupProfileAnnouncementBar;
    this.line1 = line1;
    this.lineOne = lineOne;
    this.myNickName = myNickName;
    this.myNickNameLayout = myNickNameLayout;
    this.tvClearChatMessageLog = tvClearChatMessageLog;
    this.tvGroupMessageSettings = tvGroupMessageSettings;
    this.tvGroupMessageSettingsLabel = tvGroupMessageSettingsLabel;
  }

  public abstract void setViewModel(@Nullable GroupDetailViewModel viewModel);

  @Nullable
  public GroupDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutGroupChatDetailMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses whatever default binding component DataBindingUtil currently holds, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutGroupChatDetailMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the root detached and without layout params
    // from its XML attributes.
    return ViewDataBinding.<LayoutGroupChatDetailMemberBinding>inflateInternal(inflater, R.layout.layout_group_chat_detail_member, null, false, component);
  }

  @NonNull
  public static LayoutGroupChatDetailMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutGroupChatDetailMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the two-argument form, a non-null root here lets the inflater build layout params,
    // and attachToRoot decides whether the view is added to it.
    return ViewDataBinding.<LayoutGroupChatDetailMemberBinding>inflateInternal(inflater, R.layout.layout_group_chat_detail_member, root, attachToRoot, component);
  }

  public static LayoutGroupChatDetailMemberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutGroupChatDetailMemberBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding's static bind resolves a binding for this layout id from the given view. The
    // cast assumes the view was inflated from layout_group_chat_detail_member.
    return (LayoutGroupChatDetailMemberBinding)bind(component, view, R.layout.layout_group_chat_detail_member);
  }
}
