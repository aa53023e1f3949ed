/*
 * Declares the data-binding holder for the activity_my_selling_content layout: sixteen typed view
 * fields plus a SellViewModel property. The class is abstract and setViewmodel has no body here,
 * so a concrete subclass supplies it. All creation paths go through
 * ViewDataBinding.inflateInternal or the inherited bind, each keyed by this layout's resource id
 * and a binding component. The short overloads fill in DataBindingUtil.getDefaultComponent() for
 * the component.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

import trading.SellViewModel;

public abstract class ActivityMySellingContentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView add;

  @NonNull
  public final AppCompatImageView del;

  @NonNull
  public final AppCompatTextView label1;

  @NonNull
  public final AppCompatTextView label3;

  @NonNull
  public final TextView label4;

  @NonNull
  public final AppCompatImageView minus;

  @NonNull
  public final AppCompatImageView plus;

  @NonNull
  public final AppCompatEditText price;

  @NonNull
  public final WebImageProxyView productAvatar;

  @NonNull
  public final AppCompatTextView productName;

  @NonNull
  public final View span;

  @NonNull
  public final AppCompatButton submit;

  @NonNull
  public final TextView tvSellDuration;

  @NonNull
  public final View vTitle;

  @NonNull
  public final AppCompatEditText value;

  @NonNull
  public final ProgressBar waitingProgressbar;

  @Bindable
  protected SellViewModel mViewmodel;

  /**
   * _localFieldCount goes straight to ViewDataBinding together with the binding component and
   * root. The view arguments are stored as given with no null checks, unlike the bind methods of
   * the ViewBinding classes.
   */
  protected ActivityMySellingContentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView add, AppCompatImageView del,
      AppCompatTextView label1, AppCompatTextView label3, TextView label4,
      AppCompatImageView minus, AppCompatImageView plus, AppCompatEditText price,
      WebImageProxyView productAvatar, AppCompatTextView productName, View span,
      AppCompatButton submit, TextView tvSellDuration, View vTitle, AppCompatEditText value,
      ProgressBar waitingProgressbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.add = add;
    this.del = del;
    this.label1 = label1;
    this.label3 = label3;
    this.label4 = label4;
    this.minus = minus;
    this.plus = plus;
    this.price = price;
    this.productAvatar = productAvatar;
    this.productName = productName;
    this.span = span;
    this.submit = submit;
    this.tvSellDuration = tvSellDuration;
    this.vTitle = vTitle;
    this.value = value;
    this.waitingProgressbar = waitingProgressbar;
  }

  public abstract void setViewmodel(@Nullable SellViewModel viewmodel);

  /**
   * Reads mViewmodel directly, so it reflects the last value stored there and may be null.
   */
  @Nullable
  public SellViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static ActivityMySellingContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to the four-argument form with the default component; attachToRoot true adds the
   * inflated view to root.
   */
  @NonNull
  public static ActivityMySellingContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMySellingContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns its binding, typed by the explicit type
    // argument.
    return ViewDataBinding.<ActivityMySellingContentBinding>inflateInternal(inflater, R.layout.activity_my_selling_content, root, attachToRoot, component);
  }

  /**
   * Equivalent to the four-argument form with no root and no attachment.
   */
  @NonNull
  @Deprecated
  public static ActivityMySellingContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMySellingContentBinding>inflateInternal(inflater, R.layout.activity_my_selling_content, null, false, component);
  }

  public static ActivityMySellingContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The inherited three-argument bind returns a general ViewDataBinding for the layout id, hence
   * the cast to this type.
   */
  @Deprecated
  public static ActivityMySellingContentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMySellingContentBinding)bind(component, view, R.layout.activity_my_selling_content);
  }
}
