/*
 * Declares typed view fields for the item_couple_rank layout on top of ViewDataBinding: two
 * avatars, a ring image, two name views, a count and a value text. Instances come from
 * inflateInternal or bind, keyed by R.layout.item_couple_rank, and the concrete subclass passes
 * the found views into the constructor. The short overloads add
 * DataBindingUtil.getDefaultComponent(). The deprecated ones take an explicit component. Callers
 * must use these factories rather than inflating the layout by hand, so that the binding is
 * attached to the root view.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

import noble.widget.NobleIconNameView;

public abstract class ItemCoupleRankBinding extends ViewDataBinding {
  @NonNull
  public final CircleWebImageProxyView head1;

  @NonNull
  public final CircleWebImageProxyView head2;

  @NonNull
  public final WebImageProxyView imageRingView;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView tvAccompanyValue;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final NobleIconNameView tvName1;

  @NonNull
  public final NobleIconNameView tvName2;

  /**
   * _localFieldCount goes to ViewDataBinding to size its observer storage. The views are assigned
   * by position, so the argument order must match the parameter list.
   */
  protected ItemCoupleRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleWebImageProxyView head1, CircleWebImageProxyView head2,
      WebImageProxyView imageRingView, LinearLayout llItem, TextView tvAccompanyValue,
      TextView tvCount, NobleIconNameView tvName1, NobleIconNameView tvName2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.head1 = head1;
    this.head2 = head2;
    this.imageRingView = imageRingView;
    this.llItem = llItem;
    this.tvAccompanyValue = tvAccompanyValue;
    this.tvCount = tvCount;
    this.tvName1 = tvName1;
    this.tvName2 = tvName2;
  }

  @NonNull
  public static ItemCoupleRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so custom binding adapters apply if a default
    // component has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCoupleRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates through the data binding machinery and attaches to root only when attachToRoot is
    // true. The layout id picks the binding class that is built.
    return ViewDataBinding.<ItemCoupleRankBinding>inflateInternal(inflater, R.layout.item_couple_rank, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCoupleRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCoupleRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null root and no attaching, so the returned root's layout params are not resolved
    // against a container.
    return ViewDataBinding.<ItemCoupleRankBinding>inflateInternal(inflater, R.layout.item_couple_rank, null, false, component);
  }

  public static ItemCoupleRankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCoupleRankBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_couple_rank, since the layout id drives
    // which binding the mapper returns.
    return (ItemCoupleRankBinding)bind(component, view, R.layout.item_couple_rank);
  }
}
