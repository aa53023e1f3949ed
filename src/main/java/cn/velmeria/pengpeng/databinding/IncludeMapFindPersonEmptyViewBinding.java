/*
 * Declares the typed views and the nullable isVisible variable of the
 * include_map_find_person_empty_view data-binding layout. setIsVisible is left abstract, and the
 * subclass stores the value and schedules a rebind. Every inflate overload reaches
 * ViewDataBinding.inflateInternal with this layout, using DataBindingUtil's default component
 * unless the caller gives one. Every bind overload reaches ViewDataBinding.bind and casts the
 * result. v5CommonHeader is a nested binding for an included header, not a plain view.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.velmeria.pengpeng.R;

public abstract class IncludeMapFindPersonEmptyViewBinding extends ViewDataBinding {
  @NonNull
  public final Button btnOpenPermission;

  @NonNull
  public final ImageView ivEmptyImage;

  @NonNull
  public final TextView tvEmptyText;

  @NonNull
  public final CommonHeaderBinding v5CommonHeader;

  /**
   * Holds the last value passed to setIsVisible, which getIsVisible returns. It stays null until a
   * value is set.
   */
  @Bindable
  protected Boolean mIsVisible;

  /**
   * _localFieldCount tells ViewDataBinding how many observed child objects the subclass tracks.
   */
  protected IncludeMapFindPersonEmptyViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnOpenPermission, ImageView ivEmptyImage, TextView tvEmptyText,
      CommonHeaderBinding v5CommonHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOpenPermission = btnOpenPermission;
    this.ivEmptyImage = ivEmptyImage;
    this.tvEmptyText = tvEmptyText;
    this.v5CommonHeader = v5CommonHeader;
  }

  public abstract void setIsVisible(@Nullable Boolean isVisible);

  @Nullable
  public Boolean getIsVisible() {
    return mIsVisible;
  }

  @NonNull
  public static IncludeMapFindPersonEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeMapFindPersonEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads let a caller choose the binding component, and null is accepted.
   */
  @NonNull
  @Deprecated
  public static IncludeMapFindPersonEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeMapFindPersonEmptyViewBinding>inflateInternal(inflater, R.layout.include_map_find_person_empty_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static IncludeMapFindPersonEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeMapFindPersonEmptyViewBinding>inflateInternal(inflater, R.layout.include_map_find_person_empty_view, null, false, component);
  }

  public static IncludeMapFindPersonEmptyViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeMapFindPersonEmptyViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast throws ClassCastException if the binding found for the view is not of this type.
    return (IncludeMapFindPersonEmptyViewBinding)bind(component, view, R.layout.include_map_find_person_empty_view);
  }
}
