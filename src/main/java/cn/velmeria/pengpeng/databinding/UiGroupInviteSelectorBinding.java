/*
 * Declares the binding for the group-invite friend selector layout, exposing a button, the root
 * constraint layout, a recycler view and two nested bindings (empty view and common header) as
 * final fields. It also carries two bindable variables, the button text and a
 * FriendSelectViewModel; the abstract setters leave the concrete subclass to decide how a change
 * reaches the views. Every static inflate and bind factory ends in ViewDataBinding.inflateInternal
 * or bind with R.layout.ui_group_invite_selector, and the overloads without a component fill in
 * DataBindingUtil's default component.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.velmeria.pengpeng.R;

import group.friendselect.viewmodel.FriendSelectViewModel;

/**
 * Abstract so that the subclass can own the dirty-flag bookkeeping behind setBtnText and
 * setViewModel, while callers only ever see this type.
 */
public abstract class UiGroupInviteSelectorBinding extends ViewDataBinding {
  @NonNull
  public final Button btnInvite;

  @NonNull
  public final ConstraintLayout contentFriendSelect;

  @NonNull
  public final CustomEmptyViewImageBinding emptyView;

  @NonNull
  public final RecyclerView recyclerFriendSelect;

  @NonNull
  public final CommonHeaderBinding v5CommonHeader;

  /**
   * Written only through the subclass setter; it stays null until setBtnText is called, and
   * getBtnText returns it as stored.
   */
  @Bindable
  protected CharSequence mBtnText;

  /**
   * Also stays null until setViewModel is called.
   */
  @Bindable
  protected FriendSelectViewModel mViewModel;

  /**
   * _localFieldCount sizes the parent's table of observed fields; the subclass passes 1 for the
   * included header binding.
   */
  protected UiGroupInviteSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnInvite, ConstraintLayout contentFriendSelect, CustomEmptyViewImageBinding emptyView,
      RecyclerView recyclerFriendSelect, CommonHeaderBinding v5CommonHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnInvite = btnInvite;
    this.contentFriendSelect = contentFriendSelect;
    this.emptyView = emptyView;
    this.recyclerFriendSelect = recyclerFriendSelect;
    this.v5CommonHeader = v5CommonHeader;
  }

  public abstract void setBtnText(@Nullable CharSequence btnText);

  @Nullable
  public CharSequence getBtnText() {
    return mBtnText;
  }

  public abstract void setViewModel(@Nullable FriendSelectViewModel viewModel);

  @Nullable
  public FriendSelectViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static UiGroupInviteSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Substitutes the default component, so a component set through DataBindingUtil applies
    // without the caller passing one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UiGroupInviteSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaching it only when attachToRoot is true,
    // and returns this binding type for it.
    return ViewDataBinding.<UiGroupInviteSelectorBinding>inflateInternal(inflater, R.layout.ui_group_invite_selector, root, attachToRoot, component);
  }

  @NonNull
  public static UiGroupInviteSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UiGroupInviteSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach false, the root's layout_ attributes have no parent to resolve
    // against, so the caller must add the view itself.
    return ViewDataBinding.<UiGroupInviteSelectorBinding>inflateInternal(inflater, R.layout.ui_group_invite_selector, null, false, component);
  }

  public static UiGroupInviteSelectorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UiGroupInviteSelectorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the inherited bind returns a plain ViewDataBinding for the given
    // layout id.
    return (UiGroupInviteSelectorBinding)bind(component, view, R.layout.ui_group_invite_selector);
  }
}
