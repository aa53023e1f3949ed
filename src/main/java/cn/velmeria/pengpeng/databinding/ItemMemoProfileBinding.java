/*
 * Declares the data-binding holder for item_memo_profile, exposing the name text view and a
 * bindable memo string whose setter a concrete subclass supplies. The convenience inflate and bind
 * overloads fetch DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads
 * that take a component. Those pass R.layout.item_memo_profile to the ViewDataBinding
 * inflateInternal and bind helpers, which create the instance.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.velmeria.pengpeng.R;

public abstract class ItemMemoProfileBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView name;

  /**
   * Holds whatever the subclass's setMemo stores, and getMemo returns it. It is null until a value
   * is set.
   */
  @Bindable
  protected String mMemo;

  /**
   * _localFieldCount is handed to ViewDataBinding, where it sizes the set of observable fields
   * tracked for this binding.
   */
  protected ItemMemoProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
  }

  public abstract void setMemo(@Nullable String memo);

  @Nullable
  public String getMemo() {
    return mMemo;
  }

  @NonNull
  public static ItemMemoProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // This overload and the two below differ only in that they supply the default component
    // themselves.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMemoProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemMemoProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMemoProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMemoProfileBinding>inflateInternal(inflater, R.layout.item_memo_profile, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemMemoProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemMemoProfileBinding>inflateInternal(inflater, R.layout.item_memo_profile, null, false, component);
  }

  @Deprecated
  public static ItemMemoProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The helper uses the layout id to pick which binding to create for view, and the untyped
    // result is cast to this type.
    return (ItemMemoProfileBinding)bind(component, view, R.layout.item_memo_profile);
  }
}
