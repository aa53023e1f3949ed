/*
 * Abstract data-binding class for dialog_transform_things_layout, exposing seven views as public
 * fields and holding a GiftProductTransformViewModel that drives their contents. Every inflate and
 * bind factory resolves to ViewDataBinding.inflateInternal or ViewDataBinding.bind with this
 * layout's id, and those create the concrete subclass. setViewmodel is left abstract so that
 * subclass can mark its bindings dirty and request a rebind when the model changes.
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

import cn.velmeria.pengpeng.R;

import farm.magicbox.GiftProductTransformViewModel;

import image.view.WebImageProxyView;

public abstract class DialogTransformThingsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CardView content;

  @NonNull
  public final WebImageProxyView icon;

  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final Space space;

  @NonNull
  public final AppCompatTextView submit;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView value;

  @Bindable
  protected GiftProductTransformViewModel mViewmodel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks, passed through
   * unchanged to ViewDataBinding.
   */
  protected DialogTransformThingsLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView content, WebImageProxyView icon, AppCompatTextView name,
      Space space, AppCompatTextView submit, AppCompatTextView title, AppCompatTextView value) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.icon = icon;
    this.name = name;
    this.space = space;
    this.submit = submit;
    this.title = title;
    this.value = value;
  }

  public abstract void setViewmodel(@Nullable GiftProductTransformViewModel viewmodel);

  @Nullable
  public GiftProductTransformViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static DialogTransformThingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component DataBindingUtil currently holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogTransformThingsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogTransformThingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal honours attachToRoot itself and returns the binding that matches this layout
    // id.
    return ViewDataBinding.<DialogTransformThingsLayoutBinding>inflateInternal(inflater, R.layout.dialog_transform_things_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogTransformThingsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogTransformThingsLayoutBinding>inflateInternal(inflater, R.layout.dialog_transform_things_layout, null, false, component);
  }

  public static DialogTransformThingsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTransformThingsLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from dialog_transform_things_layout, because
    // ViewDataBinding.bind picks the binding class by the layout id passed here.
    return (DialogTransformThingsLayoutBinding)bind(component, view, R.layout.dialog_transform_things_layout);
  }
}
