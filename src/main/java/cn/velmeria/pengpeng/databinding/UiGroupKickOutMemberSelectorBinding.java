/*
 * Declares the binding for the group kick-out member selector layout. It exposes the root linear
 * layout, a recycler view and a StatusView as final fields, plus three nested bindings: a search
 * header, a selected header and the common header. Its one bindable variable is a
 * FriendSelectViewModel, set through an abstract setter that the concrete subclass implements. The
 * static factories mirror the other selector bindings: each one goes to
 * ViewDataBinding.inflateInternal or bind with R.layout.ui_group_kick_out_member_selector, and the
 * DataBindingUtil default component is used when none is given.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.velmeria.lmkit.widget.StatusView;
import cn.velmeria.pengpeng.R;

import group.friendselect.viewmodel.FriendSelectViewModel;

/**
 * Abstract so that the subclass can supply setViewModel together with the slot mapping of this
 * particular layout.
 */
public abstract class UiGroupKickOutMemberSelectorBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentKickOutMemberSelect;

  @NonNull
  public final RecyclerView recyclerFriendSelect;

  /**
   * The two header fields are bindings built from plain views, unlike v5CommonHeader, which
   * arrives as an already created binding.
   */
  @NonNull
  public final ItemHeaderFriendSearchBinding searchHeader;

  @NonNull
  public final ItemHeaderFriendSelectBinding selectedHeader;

  @NonNull
  public final StatusView statusView;

  @NonNull
  public final CommonHeaderBinding v5CommonHeader;

  /**
   * Stays null until setViewModel is called, and getViewModel returns it as stored.
   */
  @Bindable
  protected FriendSelectViewModel mViewModel;

  /**
   * _localFieldCount is passed up to size the observed-field table; the subclass passes 1, which
   * stands for the common header.
   */
  protected UiGroupKickOutMemberSelectorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout contentKickOutMemberSelect,
      RecyclerView recyclerFriendSelect, ItemHeaderFriendSearchBinding searchHeader,
      ItemHeaderFriendSelectBinding selectedHeader, StatusView statusView,
      CommonHeaderBinding v5CommonHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentKickOutMemberSelect = contentKickOutMemberSelect;
    this.recyclerFriendSelect = recyclerFriendSelect;
    this.searchHeader = searchHeader;
    this.selectedHeader = selectedHeader;
    this.statusView = statusView;
    this.v5CommonHeader = v5CommonHeader;
  }

  public abstract void setViewModel(@Nullable FriendSelectViewModel viewModel);

  @Nullable
  public FriendSelectViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static UiGroupKickOutMemberSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, so callers do not have to know about DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UiGroupKickOutMemberSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through, so the view is added to root only when it is true.
    return ViewDataBinding.<UiGroupKickOutMemberSelectorBinding>inflateInternal(inflater, R.layout.ui_group_kick_out_member_selector, root, attachToRoot, component);
  }

  @NonNull
  public static UiGroupKickOutMemberSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UiGroupKickOutMemberSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent, so the caller has to place the root view itself.
    return ViewDataBinding.<UiGroupKickOutMemberSelectorBinding>inflateInternal(inflater, R.layout.ui_group_kick_out_member_selector, null, false, component);
  }

  public static UiGroupKickOutMemberSelectorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UiGroupKickOutMemberSelectorBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the inherited result; the layout id tells bind which binding class the view
    // must produce.
    return (UiGroupKickOutMemberSelectorBinding)bind(component, view, R.layout.ui_group_kick_out_member_selector);
  }
}
