/*
 * Declares the views of one ranking item layout together with its FamilySimple model, and provides
 * inflate and bind factories for that layout. A concrete subclass supplies setModel and fills the
 * views from the model. Every inflate overload ends in inflateInternal for the item layout, and
 * the overloads without a component argument pass the default DataBindingComponent.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.velmeria.pengpeng.R;

import family.model.FamilySimple;

import image.view.WebImageProxyView;

public abstract class HeaderFamilyRankItemBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView familyRankingTop;

  @NonNull
  public final AppCompatTextView familyRankingTopLevel;

  @NonNull
  public final WebImageProxyView familyRankingTopLevelIc;

  @NonNull
  public final AppCompatTextView familyRankingTopName;

  /**
   * Typed as a plain View because the layout gives it an id but no binding expression.
   */
  @NonNull
  public final View guideLine0;

  @NonNull
  public final AppCompatImageView icTagPower;

  @NonNull
  public final AppCompatImageView ivHeadNumber;

  @NonNull
  public final AppCompatTextView power;

  @Bindable
  protected FamilySimple mModel;

  protected HeaderFamilyRankItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView familyRankingTop, AppCompatTextView familyRankingTopLevel,
      WebImageProxyView familyRankingTopLevelIc, AppCompatTextView familyRankingTopName,
      View guideLine0, AppCompatImageView icTagPower, AppCompatImageView ivHeadNumber,
      AppCompatTextView power) {
    super(_bindingComponent, _root, _localFieldCount);
    this.familyRankingTop = familyRankingTop;
    this.familyRankingTopLevel = familyRankingTopLevel;
    this.familyRankingTopLevelIc = familyRankingTopLevelIc;
    this.familyRankingTopName = familyRankingTopName;
    this.guideLine0 = guideLine0;
    this.icTagPower = icTagPower;
    this.ivHeadNumber = ivHeadNumber;
    this.power = power;
  }

  /**
   * HeaderFamilyRankItemBindingImpl stores the model, marks it dirty and schedules a rebind. Null
   * is allowed and renders an empty slot.
   */
  public abstract void setModel(@Nullable FamilySimple model);

  @Nullable
  public FamilySimple getModel() {
    return mModel;
  }

  @NonNull
  public static HeaderFamilyRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HeaderFamilyRankItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so no parent layout params are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderFamilyRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HeaderFamilyRankItemBinding>inflateInternal(inflater, R.layout.header_family_rank_item, null, false, component);
  }

  public static HeaderFamilyRankItemBinding bind(@NonNull View view) {
    // Binds an already inflated item view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderFamilyRankItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (HeaderFamilyRankItemBinding)bind(component, view, R.layout.header_family_rank_item);
  }

  @Deprecated
  @NonNull
  public static HeaderFamilyRankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HeaderFamilyRankItemBinding>inflateInternal(inflater, R.layout.header_family_rank_item, root, attachToRoot, component);
  }
}
