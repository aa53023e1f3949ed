/*
 * Declares the typed handle for the activity_balance_detail layout. It exposes a recycler view
 * inside a smart refresh layout with a classic footer, the root LinearLayout, and two included
 * bindings for the header and the empty view. It holds two bindable values, a title string and a
 * BalanceDetailViewModel. Each is readable here and written through an abstract setter that the
 * subclass implements by marking dirty bits and requesting a rebind. The static inflate and bind
 * overloads all resolve to the same layout resource and default to DataBindingUtil's default
 * component.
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

import cn.velmeria.pengpeng.R;

import talvivan.viewmodel.BalanceDetailViewModel;

import ui.refresh.VstRefreshClassicsFooter;
import ui.refresh.VstSmartRefreshLayout;

public abstract class ActivityBalanceDetailBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView balanceDetailRecyclerView;

  @NonNull
  public final LinearLayout balanceDetailRoot;

  /**
   * Included empty-view binding; its visibility and notice text are driven from this binding, not
   * set directly on its views.
   */
  @NonNull
  public final CustomEmptyViewImageNewBinding emptyView;

  @NonNull
  public final VstRefreshClassicsFooter loadingFooter;

  @NonNull
  public final VstSmartRefreshLayout smartRefreshLayout;

  /**
   * Included header binding that receives the title string on each rebind that touches the title.
   */
  @NonNull
  public final CommonHeaderNewBinding v5CommonHeader;

  /**
   * Read by getTextTitle and changed through setTextTitle, which the subclass forwards to the
   * header include on the next pass.
   */
  @Bindable
  protected String mTextTitle;

  /**
   * Read by getViewModel; the subclass observes its balance-details LiveData to decide whether the
   * empty view shows.
   */
  @Bindable
  protected BalanceDetailViewModel mViewModel;

  /**
   * Views arrive already resolved by the subclass's constructor; nothing here checks them for
   * null.
   */
  protected ActivityBalanceDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView balanceDetailRecyclerView, LinearLayout balanceDetailRoot,
      CustomEmptyViewImageNewBinding emptyView, VstRefreshClassicsFooter loadingFooter,
      VstSmartRefreshLayout smartRefreshLayout, CommonHeaderNewBinding v5CommonHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.balanceDetailRecyclerView = balanceDetailRecyclerView;
    this.balanceDetailRoot = balanceDetailRoot;
    this.emptyView = emptyView;
    this.loadingFooter = loadingFooter;
    this.smartRefreshLayout = smartRefreshLayout;
    this.v5CommonHeader = v5CommonHeader;
  }

  public abstract void setTextTitle(@Nullable String textTitle);

  @Nullable
  public String getTextTitle() {
    return mTextTitle;
  }

  public abstract void setViewModel(@Nullable BalanceDetailViewModel viewModel);

  @Nullable
  public BalanceDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityBalanceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBalanceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overloads let the caller pass a binding component explicitly; the others
    // supply the default one.
    return ViewDataBinding.<ActivityBalanceDetailBinding>inflateInternal(inflater, R.layout.activity_balance_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBalanceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityBalanceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<ActivityBalanceDetailBinding>inflateInternal(inflater, R.layout.activity_balance_detail, null, false, component);
  }

  public static ActivityBalanceDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityBalanceDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view inflated from activity_balance_detail; the result is cast to this
    // type.
    return (ActivityBalanceDetailBinding)bind(component, view, R.layout.activity_balance_detail);
  }
}
