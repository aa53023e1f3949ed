/*
 * Declares typed handles for the views of the dialog_simple_layout data-binding layout and a slot
 * for its SimpleDialogViewModel, and leaves the binding logic to a concrete subclass. The static
 * inflate and bind methods create an instance in one of two ways: by inflating the layout, or by
 * attaching to a view that is already inflated. Each way routes through the base ViewDataBinding
 * helpers with the layout's resource id. Callers then pass a model to setViewmodel, and the
 * subclass writes its values into the views.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.velmeria.pengpeng.R;

import common.dialog.SimpleDialogViewModel;

public abstract class DialogSimpleLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox check;

  @NonNull
  public final AppCompatTextView neg;

  @NonNull
  public final ConstraintLayout options;

  @NonNull
  public final AppCompatTextView pos;

  @NonNull
  public final CardView simple;

  @NonNull
  public final Space space;

  @NonNull
  public final LinearLayout subcontent;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Holds the model last passed to setViewmodel. Only the subclass writes it, and getViewmodel
   * returns it as is, which may be null.
   */
  @Bindable
  protected SimpleDialogViewModel mViewmodel;

  /**
   * The subclass supplies each view already located in the inflated hierarchy. _localFieldCount
   * sizes the base class's table of observed fields.
   */
  protected DialogSimpleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox check, AppCompatTextView neg, ConstraintLayout options,
      AppCompatTextView pos, CardView simple, Space space, LinearLayout subcontent,
      AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.check = check;
    this.neg = neg;
    this.options = options;
    this.pos = pos;
    this.simple = simple;
    this.space = space;
    this.subcontent = subcontent;
    this.title = title;
  }

  /**
   * Implemented by the subclass, which stores the model and schedules a rebind. Null is accepted.
   */
  public abstract void setViewmodel(@Nullable SimpleDialogViewModel viewmodel);

  @Nullable
  public SimpleDialogViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static DialogSimpleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates under root with the default binding component. Root still supplies layout
    // parameters when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSimpleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the returned root to a
    // hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSimpleLayoutBinding bind(@NonNull View view) {
    // Binds to a view that already holds the inflated layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSimpleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSimpleLayoutBinding>inflateInternal(inflater, R.layout.dialog_simple_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogSimpleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogSimpleLayoutBinding>inflateInternal(inflater, R.layout.dialog_simple_layout, null, false, component);
  }

  @Deprecated
  @NonNull
  public static DialogSimpleLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogSimpleLayoutBinding)bind(component, view, R.layout.dialog_simple_layout);
  }
}
