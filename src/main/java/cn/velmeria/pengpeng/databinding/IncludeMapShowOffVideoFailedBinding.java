/*
 * Declares the abstract binding for the include_map_show_off_video_failed layout. It holds the
 * message and retryBtn views and a nullable isSuccess variable, and offers static factories that
 * either inflate the layout or attach to an existing view. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and both bind overloads end in
 * ViewDataBinding.bind. When no component is given, DataBindingUtil's default component is used.
 * setIsSuccess is left to the subclass, which also reacts to the value.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.velmeria.pengpeng.R;

public abstract class IncludeMapShowOffVideoFailedBinding extends ViewDataBinding {
  @NonNull
  public final TextView message;

  @NonNull
  public final TextView retryBtn;

  /**
   * Read by the subclass when it rebinds; null is allowed, so getIsSuccess can return null.
   */
  @Bindable
  protected Boolean mIsSuccess;

  protected IncludeMapShowOffVideoFailedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView message, TextView retryBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.message = message;
    this.retryBtn = retryBtn;
  }

  public abstract void setIsSuccess(@Nullable Boolean isSuccess);

  @Nullable
  public Boolean getIsSuccess() {
    return mIsSuccess;
  }

  @NonNull
  public static IncludeMapShowOffVideoFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated four-argument overload, supplying the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeMapShowOffVideoFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeMapShowOffVideoFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeMapShowOffVideoFailedBinding>inflateInternal(inflater, R.layout.include_map_show_off_video_failed, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static IncludeMapShowOffVideoFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated root is attached nowhere and the caller must
    // add it to a hierarchy.
    return ViewDataBinding.<IncludeMapShowOffVideoFailedBinding>inflateInternal(inflater, R.layout.include_map_show_off_video_failed, null, false, component);
  }

  public static IncludeMapShowOffVideoFailedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeMapShowOffVideoFailedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout; the base bind resolves the binding for that layout
    // id, and the cast expects it to be this type.
    return (IncludeMapShowOffVideoFailedBinding)bind(component, view, R.layout.include_map_show_off_video_failed);
  }
}
