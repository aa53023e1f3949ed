/*
 * Declares the twelve views of header_item_room as final fields and provides static methods that
 * create or bind a view tree for that layout. Every overload ends in the base class's bind or
 * inflateInternal with R.layout.header_item_room and casts the result to this type. Overloads
 * without a component argument supply DataBindingUtil.getDefaultComponent(), and those taking one
 * are deprecated. Here header is a plain WebImageProxyView, not a circular one.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public abstract class HeaderItemRoomBinding extends ViewDataBinding {
  @NonNull
  public final WebImageProxyView header;

  @NonNull
  public final ImageView headerBg;

  @NonNull
  public final ImageView ivHeadNumber;

  @NonNull
  public final ImageView ivPlace;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final ImageView ivUnit;

  @NonNull
  public final LinearLayout llHaveData;

  @NonNull
  public final LinearLayout llPlace;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvPlace;

  /**
   * The subclass passes the views in this order. Five parameters are ImageViews and four are
   * TextViews, so order alone decides which field gets which view.
   */
  protected HeaderItemRoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebImageProxyView header, ImageView headerBg, ImageView ivHeadNumber, ImageView ivPlace,
      ImageView ivRank, ImageView ivUnit, LinearLayout llHaveData, LinearLayout llPlace,
      TextView tvCount, TextView tvName, TextView tvNoData, TextView tvPlace) {
    // The subclass passes 0 here, meaning no observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.headerBg = headerBg;
    this.ivHeadNumber = ivHeadNumber;
    this.ivPlace = ivPlace;
    this.ivRank = ivRank;
    this.ivUnit = ivUnit;
    this.llHaveData = llHaveData;
    this.llPlace = llPlace;
    this.tvCount = tvCount;
    this.tvName = tvName;
    this.tvNoData = tvNoData;
    this.tvPlace = tvPlace;
  }

  public static HeaderItemRoomBinding bind(@NonNull View view) {
    // Uses the default component and delegates to the deprecated two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HeaderItemRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderItemRoomBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to build for the view; the cast narrows the
    // result.
    return (HeaderItemRoomBinding)bind(component, view, R.layout.header_item_room);
  }

  @Deprecated
  @NonNull
  public static HeaderItemRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot reach the inflater unchanged.
    return (HeaderItemRoomBinding)inflateInternal(inflater, R.layout.header_item_room, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderItemRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the two-argument overload, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderItemRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view is inflated detached and gets no parent layout
    // params.
    return (HeaderItemRoomBinding)inflateInternal(inflater, R.layout.header_item_room, null, false, component);
  }
}
