/*
 * Declares the data-binding class for the item_invitation_list layout, an abstract ViewDataBinding
 * holding nine child views: an avatar, a praise button, a status image, a progress view and five
 * texts. The static inflate and bind methods only pick a binding component and the layout id, then
 * hand off to ViewDataBinding, which inflates or maps the views and returns the concrete subclass
 * for that layout. The fields are set once, in the constructor, from whatever the subclass passes
 * in.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;

import talvivan.widget.InvitationProgressView;

public abstract class ItemInvitationListBinding extends ViewDataBinding {
  @NonNull
  public final CircleWebImageProxyView avatar;

  @NonNull
  public final Button btInvitePraise;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final InvitationProgressView progressInvitation;

  @NonNull
  public final TextView textView32;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  /**
   * _localFieldCount goes to ViewDataBinding, where it sizes the table of observed local fields;
   * the subclass passes the view references already cast to these types.
   */
  protected ItemInvitationListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleWebImageProxyView avatar, Button btInvitePraise, ImageView ivStatus,
      InvitationProgressView progressInvitation, TextView textView32, TextView tvDesc,
      TextView tvMoney, TextView tvName, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.btInvitePraise = btInvitePraise;
    this.ivStatus = ivStatus;
    this.progressInvitation = progressInvitation;
    this.textView32 = textView32;
    this.tvDesc = tvDesc;
    this.tvMoney = tvMoney;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ItemInvitationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component fill in DataBindingUtil's default component and delegate
    // to the deprecated variants, so all inflation runs through inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemInvitationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemInvitationListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemInvitationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_invitation_list with the given root and attach flag and
    // returns the binding created for the inflated layout.
    return ViewDataBinding.<ItemInvitationListBinding>inflateInternal(inflater, R.layout.item_invitation_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemInvitationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path with no parent and no attaching, so the returned binding's root is left detached.
    return ViewDataBinding.<ItemInvitationListBinding>inflateInternal(inflater, R.layout.item_invitation_list, null, false, component);
  }

  @Deprecated
  public static ItemInvitationListBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind looks up the binding class registered for this layout id;
    // the cast assumes that class extends ItemInvitationListBinding.
    return (ItemInvitationListBinding)bind(component, view, R.layout.item_invitation_list);
  }
}
