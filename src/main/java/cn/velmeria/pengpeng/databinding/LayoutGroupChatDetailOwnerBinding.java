/*
 * Declares the view holder for the owner view of the group chat detail layout. Each public field
 * is a view from R.layout.layout_group_chat_detail_owner, passed once into the constructor, and
 * mViewModel carries the bindable GroupDetailViewModel. The static inflate and bind methods create
 * or attach an instance through ViewDataBinding and cast the result to this type. The concrete
 * subclass supplies setViewModel and the logic that writes values into the views.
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

import image.view.WebImageProxyView;

/**
 * Declared abstract so the binding logic for the layout comes from a subclass, which must
 * implement setViewModel.
 */
public abstract class LayoutGroupChatDetailOwnerBinding extends ViewDataBinding {
  /**
   * Every view field is final and marked non-null. Each holds whatever the subclass passes to the
   * constructor, so argument order and types must line up with these fields.
   */
  @NonNull
  public final ImageView arrowGroupAvatar;

  @NonNull
  public final ImageView arrowNick;

  @NonNull
  public final Button btnDismiss;

  @NonNull
  public final Button btnFamilyHome;

  @NonNull
  public final Button btnTransfer;

  @NonNull
  public final RelativeLayout chatSettingSearchHistory;

  @NonNull
  public final View d1;

  @NonNull
  public final View d1Avatar;

  @NonNull
  public final View d1Nick;

  @NonNull
  public final View d2;

  @NonNull
  public final View d3;

  @NonNull
  public final View d4;

  @NonNull
  public final LinearLayout groupAnnouncementLl;

  /**
   * groupAvatar is typed as the app's own WebImageProxyView rather than a platform widget.
   */
  @NonNull
  public final WebImageProxyView groupAvatar;

  @NonNull
  public final RelativeLayout groupAvatarLayout;

  @NonNull
  public final TextView groupProfileAnnouncement;

  @NonNull
  public final RelativeLayout groupProfileAnnouncementBar;

  @NonNull
  public final ImageView ivAllSilent;

  @NonNull
  public final ImageView ivInviteOnlyOwner;

  @NonNull
  public final View l3;

  @NonNull
  public final View line1;

  @NonNull
  public final View lineId;

  @NonNull
  public final TextView myNickName;

  @NonNull
  public final RelativeLayout myNickNameLayout;

  @NonNull
  public final View p1;

  @NonNull
  public final View p2;

  @NonNull
  public final View p3;

  @NonNull
  public final View p4;

  @NonNull
  public final View pl2;

  @NonNull
  public final TextView tvAllSilentLabel;

  @NonNull
  public final TextView tvAllSilentTips;

  @NonNull
  public final TextView tvClearChatMessageLog;

  @NonNull
  public final TextView tvGroupMessageSettings;

  @NonNull
  public final TextView tvGroupMessageSettingsLabel;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvGroupNameLabel;

  @NonNull
  public final TextView tvInviteOnlyOwnerLabel;

  @Bindable
  protected GroupDetailViewModel mViewModel;

  /**
   * The long argument list fixes the order in which a subclass hands over its views. Each argument
   * is stored unchanged in the field of the same name.
   */
  protected LayoutGroupChatDetailOwnerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView arrowGroupAvatar, ImageView arrowNick, Button btnDismiss,
      Button btnFamilyHome, Button btnTransfer, RelativeLayout chatSettingSearchHistory, View d1,
      View d1Avatar, View d1Nick, View d2, View d3, View d4, LinearLayout groupAnnouncementLl,
      WebImageProxyView groupAvatar, RelativeLayout groupAvatarLayout,
      TextView groupProfileAnnouncement, RelativeLayout groupProfileAnnouncementBar,
      ImageView ivAllSilent, ImageView ivInviteOnlyOwner, View l3, View line1, View lineId,
      TextView myNickName, RelativeLayout myNickNameLayout, View p1, View p2, View p3, View p4,
      View pl2, TextView tvAllSilentLabel, TextView tvAllSilentTips, TextView tvClearChatMessageLog,
      TextView tvGroupMessageSettings, TextView tvGroupMessageSettingsLabel, TextView tvGroupName,
      TextView tvGroupNameLabel, TextView tvInviteOnlyOwnerLabel) {
    // _localFieldCount tells the base class how many observable local fields the subclass will
    // register.
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowGroupAvatar = arrowGroupAvatar;
    this.arrowNick = arrowNick;
    this.btnDismiss = btnDismiss;
    this.btnFamilyHome = btnFamilyHome;
    this.btnTransfer = btnTransfer;
    this.chatSettingSearchHistory = chatSettingSearchHistory;
    this.d1 = d1;
    this.d1Avatar = d1Avatar;
    this.d1Nick = d1Nick;
    this.d2 = d2;
    this.d3 = d3;
    this.d4 = d4;
    this.groupAnnouncementLl = groupAnnouncementLl;
    this.groupAvatar = groupAvatar;
    this.groupAvatarLayout = groupAvatarLayout;
    this.groupProfileAnnouncement = groupProfileAnnouncement;
    this.groupProfileAnnouncementBar = groupProfileAnnouncementBar;
    this.ivAllSilent = ivAllSilent;
    this.ivInviteOnlyOwner = ivInviteOnlyOwner;
    this.l3 = l3;
    this.line1 = line1;
    this.lineId = lineId;
    this.myNickName = myNickName;
    this.myNickNameLayout = myNickNameLayout;
    this.p1 = p1;
    this.p2 = p2;
    this.p3 = p3;
    this.p4 = p4;
    this.pl2 = pl2;
    this.tvAllSilentLabel = tvAllSilentLabel;
    this.tvAllSilentTips = tvAllSilentTips;
    this.tvClearChatMessageLog = tvClearChatMessageLog;
    this.tvGroupMessageSettings = tvGroupMessageSettings;
    this.tvGroupMessageSettingsLabel = tvGroupMessageSettingsLabel;
    this.tvGroupName = tvGroupName;
    this.tvGroupNameLabel = tvGroupNameLabel;
    this.tvInviteOnlyOwnerLabel = tvInviteOnlyOwnerLabel;
  }

  /**
   * Declared abstract so each concrete binding decides how a new view model reaches its views.
   * This class only reads the value back through getViewModel.
   */
  public abstract void setViewModel(@Nullable GroupDetailViewModel viewModel);

  @Nullable
  public GroupDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutGroupChatDetailOwnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutGroupChatDetailOwnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the owner layout under root and attaches it only when attachToRoot is true. The
    // returned binding is cast to this type.
    return (LayoutGroupChatDetailOwnerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_group_chat_detail_owner, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutGroupChatDetailOwnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutGroupChatDetailOwnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the layout's root is not attached anywhere by this call.
    return (LayoutGroupChatDetailOwnerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_group_chat_detail_owner, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout, using the default component.
   */
  public static LayoutGroupChatDetailOwnerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutGroupChatDetailOwnerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes the owner layout id so the binding is built for this layout, then casts the result to
    // this type.
    return (LayoutGroupChatDetailOwnerBinding) ViewDataBinding.bind(component, view, R.layout.layout_group_chat_detail_owner);
  }
}
