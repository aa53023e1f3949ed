/*
 * Typed holder for the group list layout. It exposes the root container, the included empty-state
 * and header bindings, the refresh layout and the group recycler as final fields, and it keeps a
 * bindable text title and a view model. The static inflate and bind methods create or attach an
 * instance for activity_group_list through ViewDataBinding. ActivityGroupListBindingImpl
 * implements the setters and moves the title onto the header.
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

import cn.velmeria.lmkit.widget.YWRecyclerView;
import cn.velmeria.pengpeng.R;

import group.viewmodel.GroupListViewModel;

import ui.refresh.VstSmartRefreshLayout;

public abstract class ActivityGroupListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentGroupList;

  /**
   * This is the binding of the included empty-state layout, not a raw view.
   */
  @NonNull
  public final CustomEmptyViewImageBinding emptyView;

  @NonNull
  public final YWRecyclerView recyclerMyGroups;

  @NonNull
  public final VstSmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final CommonHeaderNewBinding v5CommonHeader;

  /**
   * Only the subclass's setTextTitle writes this field, so it holds the last title passed there,
   * or null before any call.
   */
  @Bindable
  protected String mTextTitle;

  @Bindable
  protected GroupListViewModel mViewModel;

  /**
   * The views come already mapped by the subclass's constructor. _localFieldCount is how many
   * child objects the base class observes.
   */
  protected ActivityGroupListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentGroupList, CustomEmptyViewImageBinding emptyView,
      YWRecyclerView recyclerMyGroups, VstSmartRefreshLayout smartRefreshLayout,
      CommonHeaderNewBinding v5CommonHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentGroupList = contentGroupList;
    this.emptyView = emptyView;
    this.recyclerMyGroups = recyclerMyGroups;
    this.smartRefreshLayout = smartRefreshLayout;
    this.v5CommonHeader = v5CommonHeader;
  }

  public abstract void setTextTitle(@Nullable String textTitle);

  @Nullable
  public String getTextTitle() {
    return mTextTitle;
  }

  public abstract void setViewModel(@Nullable GroupListViewModel viewModel);

  @Nullable
  public GroupListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, and the four-argument overload inflates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is inflated with no parent and is not attached.
    return ViewDataBinding.<ActivityGroupListBinding>inflateInternal(inflater, R.layout.activity_group_list, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ActivityGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGroupListBinding>inflateInternal(inflater, R.layout.activity_group_list, root, attachToRoot, component);
  }

  public static ActivityGroupListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGroupListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from activity_group_list.
    return (ActivityGroupListBinding)bind(component, view, R.layout.activity_group_list);
  }
}
