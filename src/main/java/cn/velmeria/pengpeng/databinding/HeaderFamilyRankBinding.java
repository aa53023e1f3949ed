/*
 * Declares the data-binding contract for header_family_rank. It holds three included item bindings
 * and a bindable list named top. A concrete subclass must implement setTop. getTop simply returns
 * the stored field, which stays null until something assigns it. The inflate and bind overloads
 * route to ViewDataBinding with this layout's id, using DataBindingUtil's default component when
 * none is given.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.velmeria.pengpeng.R;

import family.model.FamilySimple;

import java.util.List;

public abstract class HeaderFamilyRankBinding extends ViewDataBinding {
  /**
   * The included item bindings familyRankingTop1 to familyRankingTop3 each give typed access to
   * one nested item layout.
   */
  @NonNull
  public final HeaderFamilyRankItemBinding familyRankingTop1;

  @NonNull
  public final HeaderFamilyRankItemBinding familyRankingTop2;

  @NonNull
  public final HeaderFamilyRankItemBinding familyRankingTop3;

  @Bindable
  protected List<FamilySimple> mTop;

  protected HeaderFamilyRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HeaderFamilyRankItemBinding familyRankingTop1,
      HeaderFamilyRankItemBinding familyRankingTop2,
      HeaderFamilyRankItemBinding familyRankingTop3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.familyRankingTop1 = familyRankingTop1;
    this.familyRankingTop2 = familyRankingTop2;
    this.familyRankingTop3 = familyRankingTop3;
  }

  /**
   * Abstract, so every concrete binding for this layout must supply the setter for top.
   */
  public abstract void setTop(@Nullable List<FamilySimple> top);

  @Nullable
  public List<FamilySimple> getTop() {
    return mTop;
  }

  @NonNull
  public static HeaderFamilyRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component when the caller has none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HeaderFamilyRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderFamilyRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates header_family_rank against root, honoring attachToRoot, and returns
    // its binding.
    return ViewDataBinding.<HeaderFamilyRankBinding>inflateInternal(inflater, R.layout.header_family_rank, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HeaderFamilyRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller places the returned root.
    return ViewDataBinding.<HeaderFamilyRankBinding>inflateInternal(inflater, R.layout.header_family_rank, null, false, component);
  }

  public static HeaderFamilyRankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderFamilyRankBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because ViewDataBinding.bind resolves the binding class from this layout id.
    return (HeaderFamilyRankBinding)bind(component, view, R.layout.header_family_rank);
  }
}
