/*
 * Declares the data-binding class for the item_family_join_req layout, a join-request row with a
 * header image, the requester's name and two text actions. It holds the four views and a bindable
 * FamilyMember model, leaving setModel abstract for the generated implementation to mark the
 * binding dirty and refresh the views. Inflation and binding go through ViewDataBinding's
 * inflateInternal and bind with R.layout.item_family_join_req, which select the concrete class for
 * that layout. The overloads without a component use DataBindingUtil's default component.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.velmeria.pengpeng.R;

import family.model.FamilyMember;

import image.view.WebImageProxyView;

public abstract class ItemFamilyJoinReqBinding extends ViewDataBinding {
  @NonNull
  public final WebImageProxyView familyJoinReqHeader;

  @NonNull
  public final AppCompatTextView no;

  @NonNull
  public final AppCompatTextView peerName;

  @NonNull
  public final AppCompatTextView yes;

  /**
   * Written by the implementation's setModel and read by getModel; null means no member is bound.
   */
  @Bindable
  protected FamilyMember mModel;

  /**
   * The subclass maps the views and hands them in here; _localFieldCount says how many observable
   * fields the binding tracks.
   */
  protected ItemFamilyJoinReqBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebImageProxyView familyJoinReqHeader, AppCompatTextView no, AppCompatTextView peerName,
      AppCompatTextView yes) {
    super(_bindingComponent, _root, _localFieldCount);
    this.familyJoinReqHeader = familyJoinReqHeader;
    this.no = no;
    this.peerName = peerName;
    this.yes = yes;
  }

  /**
   * Implemented by the generated subclass, which also schedules a rebind so the new model reaches
   * the views.
   */
  public abstract void setModel(@Nullable FamilyMember model);

  @Nullable
  public FamilyMember getModel() {
    return mModel;
  }

  @NonNull
  public static ItemFamilyJoinReqBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component and no parent, so the root is inflated detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFamilyJoinReqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFamilyJoinReqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding for it; a layout that is not
    // this one would fail the generic cast.
    return ViewDataBinding.<ItemFamilyJoinReqBinding>inflateInternal(inflater, R.layout.item_family_join_req, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ItemFamilyJoinReqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFamilyJoinReqBinding>inflateInternal(inflater, R.layout.item_family_join_req, null, false, component);
  }

  public static ItemFamilyJoinReqBinding bind(@NonNull View view) {
    // Binds an already inflated item_family_join_req view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFamilyJoinReqBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from item_family_join_req.
    return (ItemFamilyJoinReqBinding)bind(component, view, R.layout.item_family_join_req);
  }
}
