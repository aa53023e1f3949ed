/*
 * Base binding that the inflate and bind factories return; inflateInternal and bind look up the
 * concrete class for R.layout.item_map_cluster, and in this document ItemMapClusterBindingImpl
 * supplies setHasVideo. All four inflate overloads and both bind overloads funnel into
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id, and the ones
 * without a component fill in DataBindingUtil.getDefaultComponent(). The constructor only stores
 * the two views that have ids.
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

import image.view.WebImageProxyView;

/**
 * Data binding type for item_map_cluster, one user of a map cluster: the avatar, the mood text
 * and a video mark shown when the hasVideo variable is true.
 */
public abstract class ItemMapClusterBinding extends ViewDataBinding {
  @NonNull
  public final TextView feelingsText;

  @NonNull
  public final WebImageProxyView userAvatarImage;

  @Bindable
  protected Boolean mHasVideo;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks;
   * ItemMapClusterBindingImpl passes 0.
   */
  protected ItemMapClusterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView feelingsText, WebImageProxyView userAvatarImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.feelingsText = feelingsText;
    this.userAvatarImage = userAvatarImage;
  }

  public abstract void setHasVideo(@Nullable Boolean hasVideo);

  @Nullable
  public Boolean getHasVideo() {
    // Returns the raw Boolean, so a caller sees null, not false, before any setHasVideo call.
    return mHasVideo;
  }

  @NonNull
  public static ItemMapClusterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a null root, LayoutInflater ignores attachToRoot, and the view gets no layout params
    // from a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMapClusterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMapClusterBinding>inflateInternal(inflater, R.layout.item_map_cluster, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMapClusterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMapClusterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is never attached and takes no layout params from one.
    return ViewDataBinding.<ItemMapClusterBinding>inflateInternal(inflater, R.layout.item_map_cluster, null, false, component);
  }

  public static ItemMapClusterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMapClusterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding that bind returns; view should be the root of an
    // inflated item_map_cluster.
    return (ItemMapClusterBinding)bind(component, view, R.layout.item_map_cluster);
  }
}
