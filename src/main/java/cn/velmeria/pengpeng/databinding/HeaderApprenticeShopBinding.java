/*
 * Declares the data-binding contract for the header_apprentice_shop layout: eight view fields that
 * a concrete subclass fills in. Every inflate and bind overload funnels into ViewDataBinding with
 * this layout's id. Where no component is given, they use DataBindingUtil's default component. The
 * layout declares no bindable variables, so the class only carries view references.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.velmeria.pengpeng.R;

public abstract class HeaderApprenticeShopBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final ConstraintLayout textView15;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView tvShardCount;

  /**
   * _localFieldCount goes to ViewDataBinding, which sizes its tracking of observed fields from it.
   * The eight views arrive already resolved from the layout.
   */
  protected HeaderApprenticeShopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView5, ImageView imageView6, TextView textView14, ConstraintLayout textView15,
      TextView textView16, TextView textView18, TextView textView19, TextView tvShardCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.textView14 = textView14;
    this.textView15 = textView15;
    this.textView16 = textView16;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.tvShardCount = tvShardCount;
  }

  @NonNull
  public static HeaderApprenticeShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HeaderApprenticeShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderApprenticeShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout with the given root and attach flag, and returns the
    // binding for it.
    return ViewDataBinding.<HeaderApprenticeShopBinding>inflateInternal(inflater, R.layout.header_apprentice_shop, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HeaderApprenticeShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must place the returned root
    // itself.
    return ViewDataBinding.<HeaderApprenticeShopBinding>inflateInternal(inflater, R.layout.header_apprentice_shop, null, false, component);
  }

  public static HeaderApprenticeShopBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderApprenticeShopBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because ViewDataBinding.bind looks up the binding class by this layout id.
    return (HeaderApprenticeShopBinding)bind(component, view, R.layout.header_apprentice_shop);
  }
}
