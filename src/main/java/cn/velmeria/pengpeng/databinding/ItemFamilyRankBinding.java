/*
 * Abstract data-binding holder for the item_family_rank layout. It exposes the four views that
 * carry ids and keeps the two bindable variables, a master family rank string and a FamilySimple
 * model, leaving their setters to a subclass that schedules rebinding. Every inflate overload ends
 * in inflateInternal with R.layout.item_family_rank, and the bind overloads attach to a view that
 * is already inflated. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.velmeria.pengpeng.R;

import family.model.FamilySimple;

import image.view.WebImageProxyView;

public abstract class ItemFamilyRankBinding extends ViewDataBinding {
  @NonNull
  public final WebImageProxyView familyRankingMasterIcon;

  @NonNull
  public final View guideLine0;

  @NonNull
  public final AppCompatImageView icFamilyPower;

  @NonNull
  public final WebImageProxyView level;

  /**
   * Stays null until a subclass setter assigns it; the getter returns it as is, and null counts as
   * no master rank.
   */
  @Bindable
  protected String mMasterFamilyRank;

  @Bindable
  protected FamilySimple mModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the shown subclass
   * passes 0.
   */
  protected ItemFamilyRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebImageProxyView familyRankingMasterIcon, View guideLine0, AppCompatImageView icFamilyPower,
      WebImageProxyView level) {
    super(_bindingComponent, _root, _localFieldCount);
    this.familyRankingMasterIcon = familyRankingMasterIcon;
    this.guideLine0 = guideLine0;
    this.icFamilyPower = icFamilyPower;
    this.level = level;
  }

  public abstract void setMasterFamilyRank(@Nullable String masterFamilyRank);

  @Nullable
  public String getMasterFamilyRank() {
    return mMasterFamilyRank;
  }

  public abstract void setModel(@Nullable FamilySimple model);

  @Nullable
  public FamilySimple getModel() {
    return mModel;
  }

  @NonNull
  public static ItemFamilyRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, so both paths yield the
    // same binding type.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFamilyRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFamilyRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFamilyRankBinding>inflateInternal(inflater, R.layout.item_family_rank, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemFamilyRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must add the root view to a
    // container itself.
    return ViewDataBinding.<ItemFamilyRankBinding>inflateInternal(inflater, R.layout.item_family_rank, null, false, component);
  }

  public static ItemFamilyRankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFamilyRankBinding bind(@NonNull View view, @Nullable Object component) {
    // bind looks up the binding for the given layout id, so the cast holds only for a view
    // inflated from item_family_rank.
    return (ItemFamilyRankBinding)bind(component, view, R.layout.item_family_rank);
  }
}
