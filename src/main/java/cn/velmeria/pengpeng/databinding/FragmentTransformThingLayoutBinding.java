/*
 * Declares the data binding for the transform item layout: its view fields plus two bindable
 * variables, an item and a view model, whose setters are abstract. Every inflate overload reaches
 * ViewDataBinding.inflateInternal, and both bind overloads reach ViewDataBinding.bind, with
 * R.layout.fragment_transform_thing_layout. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The getters return the protected fields mItem and
 * mViewmodel, which stay null until assigned.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.velmeria.pengpeng.R;

import com.opensource.svgaplayer.SVGAImageView;

import farm.magicbox.GiftProductTransformViewModel;
import farm.magicbox.model.SynthesisItem;

import image.view.WebImageProxyView;

public abstract class FragmentTransformThingLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CardView content;

  @NonNull
  public final WebImageProxyView icon;

  @NonNull
  public final SVGAImageView indicator;

  @NonNull
  public final AppCompatTextView label;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final Space space;

  @NonNull
  public final AppCompatTextView submit;

  @NonNull
  public final RecyclerView things;

  @NonNull
  public final AppCompatTextView tips;

  @NonNull
  public final AppCompatTextView value;

  @Bindable
  protected SynthesisItem mItem;

  @Bindable
  protected GiftProductTransformViewModel mViewmodel;

  /**
   * _bindingComponent, _root and _localFieldCount go to ViewDataBinding unchanged. The view
   * arguments are stored as given, without checks.
   */
  protected FragmentTransformThingLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView content, WebImageProxyView icon, SVGAImageView indicator,
      AppCompatTextView label, AppCompatTextView name, Space space, AppCompatTextView submit,
      RecyclerView things, AppCompatTextView tips, AppCompatTextView value) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.icon = icon;
    this.indicator = indicator;
    this.label = label;
    this.name = name;
    this.space = space;
    this.submit = submit;
    this.things = things;
    this.tips = tips;
    this.value = value;
  }

  /**
   * Abstract, so what setting the item does is defined by the concrete binding class, not here.
   */
  public abstract void setItem(@Nullable SynthesisItem item);

  @Nullable
  public SynthesisItem getItem() {
    return mItem;
  }

  /**
   * Abstract like setItem. getViewmodel only reads mViewmodel and does not call this setter.
   */
  public abstract void setViewmodel(@Nullable GiftProductTransformViewModel viewmodel);

  @Nullable
  public GiftProductTransformViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentTransformThingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the component overload with the default component, so both paths inflate the
    // same layout the same way.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTransformThingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTransformThingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout into root per attachToRoot and returns the
    // binding, typed by the explicit type argument.
    return ViewDataBinding.<FragmentTransformThingLayoutBinding>inflateInternal(inflater, R.layout.fragment_transform_thing_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentTransformThingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Works like the overload above with a null root and attach false, so the result is not added
    // to any parent.
    return ViewDataBinding.<FragmentTransformThingLayoutBinding>inflateInternal(inflater, R.layout.fragment_transform_thing_layout, null, false, component);
  }

  public static FragmentTransformThingLayoutBinding bind(@NonNull View view) {
    // Uses the default component. Unlike inflate, the result carries no @NonNull annotation.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTransformThingLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's static bind returns the general ViewDataBinding type, hence the cast to
    // this class.
    return (FragmentTransformThingLayoutBinding)bind(component, view, R.layout.fragment_transform_thing_layout);
  }
}
