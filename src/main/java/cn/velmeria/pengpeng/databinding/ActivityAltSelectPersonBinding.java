/*
 * Declares the typed handle for the activity_alt_select_person layout. It exposes five views as
 * final fields: the included header, the included alt-all layout, the root ConstraintLayout, the
 * member RecyclerView and the search header. It also holds the bound GroupDetailViewModel. Callers
 * get an instance through inflate or bind, which resolve the layout resource and let
 * ViewDataBinding build the concrete subclass. setViewModel is abstract so that the subclass can
 * record the change and schedule a rebind.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.velmeria.pengpeng.R;

import group.viewmodel.GroupDetailViewModel;

import search.widget.SearchHeaderView;

public abstract class ActivityAltSelectPersonBinding extends ViewDataBinding {
  /**
   * Holds the binding of the included alt-all layout rather than a plain View, so that layout's
   * children are reached through it.
   */
  @NonNull
  public final CustomAltAllLayoutBinding altAllLl;

  @NonNull
  public final ConstraintLayout altPersonRoot;

  @NonNull
  public final RecyclerView groupMemberRecyclerView;

  @NonNull
  public final SearchHeaderView searchHeaderView;

  @NonNull
  public final CommonHeaderBinding v5CommonHeader;

  /**
   * Read by getViewModel and written only through the subclass's setViewModel, which also marks
   * the binding dirty so the member list's empty view is recomputed.
   */
  @Bindable
  protected GroupDetailViewModel mViewModel;

  /**
   * Receives views that the subclass has already resolved; _localFieldCount tells the base class
   * how many observable fields it can track.
   */
  protected ActivityAltSelectPersonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomAltAllLayoutBinding altAllLl, ConstraintLayout altPersonRoot,
      RecyclerView groupMemberRecyclerView, SearchHeaderView searchHeaderView,
      CommonHeaderBinding v5CommonHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.altAllLl = altAllLl;
    this.altPersonRoot = altPersonRoot;
    this.groupMemberRecyclerView = groupMemberRecyclerView;
    this.searchHeaderView = searchHeaderView;
    this.v5CommonHeader = v5CommonHeader;
  }

  public abstract void setViewModel(@Nullable GroupDetailViewModel viewModel);

  @Nullable
  public GroupDetailViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component; attachToRoot decides whether the inflated tree is added to
   * root.
   */
  @NonNull
  public static ActivityAltSelectPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated overload, which is the only inflate path that takes the layout
    // resource together with a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAltSelectPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAltSelectPersonBinding>inflateInternal(inflater, R.layout.activity_alt_select_person, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAltSelectPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAltSelectPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<ActivityAltSelectPersonBinding>inflateInternal(inflater, R.layout.activity_alt_select_person, null, false, component);
  }

  /**
   * Expects a view whose tree was inflated from activity_alt_select_person; the result is cast to
   * this type.
   */
  public static ActivityAltSelectPersonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAltSelectPersonBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityAltSelectPersonBinding)bind(component, view, R.layout.activity_alt_select_person);
  }
}
