/*
 * Declares the views of header_item_renlalia as final fields and provides static methods that
 * build a binding for that layout. Each factory overload reaches one of two base-class methods,
 * bind with the layout id or inflateInternal, and narrows the result to this type. Overloads
 * without a component use DataBindingUtil.getDefaultComponent(), while the ones taking a component
 * are deprecated. The subclass finds the views and passes them, in parameter order, to the
 * protected constructor.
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

import image.view.CircleWebImageProxyView;

import noble.widget.NobleIconNameView;

/**
 * Abstract holder for the views of R.layout.header_item_renlalia. Each field is non-null and filled
 * by the subclass through the protected constructor.
 */
public abstract class HeaderItemRenlaliaBinding extends ViewDataBinding {
  @NonNull
  public final CircleWebImageProxyView header;

  @NonNull
  public final ImageView headerBg;

  @NonNull
  public final ImageView ivCharm;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final ImageView ivGrade;

  @NonNull
  public final ImageView ivPlace;

  @NonNull
  public final ImageView ivUnit;

  @NonNull
  public final ImageView ivWealth;

  @NonNull
  public final LinearLayout llDataSet;

  @NonNull
  public final LinearLayout llGender;

  /**
   * Comes from R.id.nobleIconNameRankHeader; it is the only NobleIconNameView among this layout's
   * bound views.
   */
  @NonNull
  public final NobleIconNameView nobleIconNameRankHeader;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvPlace;

  /**
   * The subclass's argument list must follow this exact order. Seven parameters are ImageViews and
   * four are TextViews, so a swapped pair would still compile and put the wrong view in a field.
   */
  protected HeaderItemRenlaliaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleWebImageProxyView header, ImageView headerBg, ImageView ivCharm, ImageView ivGender,
      ImageView ivGrade, ImageView ivPlace, ImageView ivUnit, ImageView ivWealth,
      LinearLayout llDataSet, LinearLayout llGender, NobleIconNameView nobleIconNameRankHeader,
      TextView tvAge, TextView tvCount, TextView tvNoData, TextView tvPlace) {
    // _localFieldCount sizes the base class's table of observed fields; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.headerBg = headerBg;
    this.ivCharm = ivCharm;
    this.ivGender = ivGender;
    this.ivGrade = ivGrade;
    this.ivPlace = ivPlace;
    this.ivUnit = ivUnit;
    this.ivWealth = ivWealth;
    this.llDataSet = llDataSet;
    this.llGender = llGender;
    this.nobleIconNameRankHeader = nobleIconNameRankHeader;
    this.tvAge = tvAge;
    this.tvCount = tvCount;
    this.tvNoData = tvNoData;
    this.tvPlace = tvPlace;
  }

  /**
   * Uses the default DataBindingComponent. The view has to be inflated from header_item_renlalia.
   */
  public static HeaderItemRenlaliaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HeaderItemRenlaliaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With root given and attachToRoot false, root supplies layout params but the view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderItemRenlaliaBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view from header_item_renlalia.
    return (HeaderItemRenlaliaBinding)bind(component, view, R.layout.header_item_renlalia);
  }

  @Deprecated
  @NonNull
  public static HeaderItemRenlaliaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates through DataBindingUtil with this layout id and returns a general
    // ViewDataBinding, which the cast narrows to this type.
    return (HeaderItemRenlaliaBinding)inflateInternal(inflater, R.layout.header_item_renlalia, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderItemRenlaliaBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the two-argument inflate below, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderItemRenlaliaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root view gets no layout params from a parent and
    // nothing is attached.
    return (HeaderItemRenlaliaBinding)inflateInternal(inflater, R.layout.header_item_renlalia, null, false, component);
  }
}
