/*
 * Declares the views of the header_item_couple layout as final fields and provides static methods
 * that create or bind a view tree for that layout. Each inflate or bind overload ends in one of
 * two base-class calls, inflateInternal or bind, with R.layout.header_item_couple, and casts the
 * result to this type. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), while the ones taking a component are deprecated. The
 * fields are set once by the protected constructor, which a subclass calls with views it has
 * already located.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;
import image.view.WebImageProxyView;

import noble.widget.NobleIconNameView;

/**
 * Abstract because a subclass supplies the located views; the static methods below return an
 * instance built for header_item_couple.
 */
public abstract class HeaderItemCoupleBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flHeader;

  @NonNull
  public final FrameLayout flHeader2Parent;

  /**
   * header and header2 form a pair, as do headerBorder and headerBorder2, and tvName and tvName2;
   * each member of a pair comes from its own slot in the subclass's id table.
   */
  @NonNull
  public final CircleWebImageProxyView header;

  @NonNull
  public final CircleWebImageProxyView header2;

  @NonNull
  public final ImageView headerBg;

  @NonNull
  public final View headerBorder;

  @NonNull
  public final View headerBorder2;

  @NonNull
  public final WebImageProxyView imageRingView;

  @NonNull
  public final ImageView ivHeadNumber;

  @NonNull
  public final LinearLayout llHaveData;

  @NonNull
  public final RelativeLayout rlImageParent;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final NobleIconNameView tvName;

  @NonNull
  public final NobleIconNameView tvName2;

  @NonNull
  public final TextView tvNoData;

  /**
   * Each view parameter is stored in the field of the same name, so the subclass must pass its
   * arguments in exactly this order; several parameters share a type, and a swapped pair would
   * still compile.
   */
  protected HeaderItemCoupleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flHeader, FrameLayout flHeader2Parent, CircleWebImageProxyView header,
      CircleWebImageProxyView header2, ImageView headerBg, View headerBorder, View headerBorder2,
      WebImageProxyView imageRingView, ImageView ivHeadNumber, LinearLayout llHaveData,
      RelativeLayout rlImageParent, TextView tvCount, NobleIconNameView tvName,
      NobleIconNameView tvName2, TextView tvNoData) {
    // _localFieldCount sizes the base class's table of observed fields; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.flHeader = flHeader;
    this.flHeader2Parent = flHeader2Parent;
    this.header = header;
    this.header2 = header2;
    this.headerBg = headerBg;
    this.headerBorder = headerBorder;
    this.headerBorder2 = headerBorder2;
    this.imageRingView = imageRingView;
    this.ivHeadNumber = ivHeadNumber;
    this.llHaveData = llHaveData;
    this.rlImageParent = rlImageParent;
    this.tvCount = tvCount;
    this.tvName = tvName;
    this.tvName2 = tvName2;
    this.tvNoData = tvNoData;
  }

  public static HeaderItemCoupleBinding bind(@NonNull View view) {
    // Same as calling the two-argument bind with the process-wide default component, so a
    // component set through DataBindingUtil.setDefaultComponent applies here.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HeaderItemCoupleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderItemCoupleBinding bind(@NonNull View view, @Nullable Object component) {
    // The base-class bind builds a general ViewDataBinding for this layout id, and the cast
    // narrows it to this type.
    return (HeaderItemCoupleBinding)bind(component, view, R.layout.header_item_couple);
  }

  @Deprecated
  @NonNull
  public static HeaderItemCoupleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed to the inflater unchanged; when root is given and
    // attachToRoot is false, root supplies layout params but the view is not added to it.
    return (HeaderItemCoupleBinding)inflateInternal(inflater, R.layout.header_item_couple, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderItemCoupleBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the two-argument overload below, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderItemCoupleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view is inflated detached and gets no layout params
    // from a parent.
    return (HeaderItemCoupleBinding)inflateInternal(inflater, R.layout.header_item_couple, null, false, component);
  }
}
