/*
 * Defines the data-binding holder for fragment_ornament_my_new: four view references plus a
 * bindable MyOrnamentViewModel. The class is abstract; FragmentOrnamentMyNewBindingImpl supplies
 * setViewModel and the binding logic. All inflate overloads end in ViewDataBinding.inflateInternal
 * with this layout id. Both bind overloads go through ViewDataBinding.bind. The overloads without
 * a component argument fill in DataBindingUtil's default component.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.velmeria.pengpeng.R;

import ornament.MyOrnamentViewModel;

public abstract class FragmentOrnamentMyNewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final RecyclerView listViewOrnament;

  @NonNull
  public final ConstraintLayout myOrnamentRootView;

  @NonNull
  public final TextView textButtonReturnStore;

  /**
   * The current view model. Only setViewModel writes it, and getViewModel returns it unchanged, so
   * it is null until a model is set.
   */
  @Bindable
  protected MyOrnamentViewModel mViewModel;

  protected FragmentOrnamentMyNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout emptyView, RecyclerView listViewOrnament, ConstraintLayout myOrnamentRootView,
      TextView textButtonReturnStore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.listViewOrnament = listViewOrnament;
    this.myOrnamentRootView = myOrnamentRootView;
    this.textButtonReturnStore = textButtonReturnStore;
  }

  /**
   * Implementations store the model and schedule a rebind so the views follow the new model's
   * data.
   */
  public abstract void setViewModel(@Nullable MyOrnamentViewModel viewModel);

  @Nullable
  public MyOrnamentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentOrnamentMyNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, matching the deprecated two-argument overload with the
    // default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOrnamentMyNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOrnamentMyNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding object attached to it, cast to
    // this type.
    return ViewDataBinding.<FragmentOrnamentMyNewBinding>inflateInternal(inflater, R.layout.fragment_ornament_my_new, null, false, component);
  }

  @NonNull
  @Deprecated
  public static FragmentOrnamentMyNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentOrnamentMyNewBinding>inflateInternal(inflater, R.layout.fragment_ornament_my_new, root, attachToRoot, component);
  }

  public static FragmentOrnamentMyNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOrnamentMyNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from fragment_ornament_my_new.
    return (FragmentOrnamentMyNewBinding)bind(component, view, R.layout.fragment_ornament_my_new);
  }
}
