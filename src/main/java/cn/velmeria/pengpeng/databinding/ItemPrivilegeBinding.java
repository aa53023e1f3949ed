/*
 * Declares the data-binding holder for a privilege list item: an icon, a title and a description
 * view, plus a bindable Privilege variable. A concrete subclass supplies setPrivilege and uses
 * mPrivilege to fill the views. The static inflate and bind methods without a component argument
 * pass DataBindingUtil's default component to the deprecated overloads, which hand the layout ID
 * to ViewDataBinding to build the binding.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.velmeria.pengpeng.R;

import vip.model.Privilege;

public abstract class ItemPrivilegeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPrivilege;

  @NonNull
  public final TextView tvPrivilege;

  @NonNull
  public final TextView tvPrivilegeDescription;

  /**
   * Read by getPrivilege and written only through the subclass's setPrivilege; it can be null, and
   * getPrivilege then returns null.
   */
  @Bindable
  protected Privilege mPrivilege;

  /**
   * _localFieldCount is passed straight to ViewDataBinding, and the three views are stored as
   * public fields for direct access.
   */
  protected ItemPrivilegeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPrivilege, TextView tvPrivilege, TextView tvPrivilegeDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPrivilege = ivPrivilege;
    this.tvPrivilege = tvPrivilege;
    this.tvPrivilegeDescription = tvPrivilegeDescription;
  }

  public abstract void setPrivilege(@Nullable Privilege privilege);

  @Nullable
  public Privilege getPrivilege() {
    return mPrivilege;
  }

  @NonNull
  public static ItemPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPrivilegeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemPrivilegeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_privilege and returns the binding created for it,
    // attaching to root only when attachToRoot is true.
    return ViewDataBinding.<ItemPrivilegeBinding>inflateInternal(inflater, R.layout.item_privilege, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemPrivilegeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPrivilegeBinding>inflateInternal(inflater, R.layout.item_privilege, null, false, component);
  }

  @Deprecated
  public static ItemPrivilegeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_privilege, so the binding produced for it
    // is an ItemPrivilegeBinding.
    return (ItemPrivilegeBinding)bind(component, view, R.layout.item_privilege);
  }
}
