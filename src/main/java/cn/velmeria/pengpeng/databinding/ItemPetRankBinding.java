/*
 * Declares the data-binding holder for the item_pet_rank layout: seventeen public view fields set
 * once by the constructor, plus static factories. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.item_pet_rank, and the shorter forms supply
 * DataBindingUtil's default component. bind delegates to ViewDataBinding with the same layout id.
 * The class is abstract; ItemPetRankBindingImpl extends it and supplies the mapped views to this
 * constructor.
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

import image.view.CircleWebImageProxyView;

public abstract class ItemPetRankBinding extends ViewDataBinding {
  @NonNull
  public final View baseMiddleLine;

  @NonNull
  public final CircleWebImageProxyView cpPetAvatar;

  @NonNull
  public final ConstraintLayout cpPetCl;

  @NonNull
  public final CircleWebImageProxyView cpPetPeerAvatar;

  @NonNull
  public final TextView cpPetPeerName;

  @NonNull
  public final CircleWebImageProxyView cpPetUserAvatar;

  @NonNull
  public final TextView cpPetUserName;

  @NonNull
  public final TextView giftValueTv;

  /**
   * ItemPetRankBindingImpl fills this field from index 0 of its mapped view array and clears its
   * tag after construction.
   */
  @NonNull
  public final ConstraintLayout llItem;

  @NonNull
  public final View middleLine;

  @NonNull
  public final ConstraintLayout notCpPetCl;

  @NonNull
  public final TextView notCpPetNameTv;

  @NonNull
  public final CircleWebImageProxyView petAvatar;

  @NonNull
  public final TextView petNameTv;

  @NonNull
  public final ImageView petRankCpLove;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final CircleWebImageProxyView userAvatar;

  /**
   * _localFieldCount sizes ViewDataBinding's tracking of observed fields. ItemPetRankBindingImpl
   * passes 0, so nothing in this binding is observed.
   */
  protected ItemPetRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View baseMiddleLine, CircleWebImageProxyView cpPetAvatar, ConstraintLayout cpPetCl,
      CircleWebImageProxyView cpPetPeerAvatar, TextView cpPetPeerName,
      CircleWebImageProxyView cpPetUserAvatar, TextView cpPetUserName, TextView giftValueTv,
      ConstraintLayout llItem, View middleLine, ConstraintLayout notCpPetCl,
      TextView notCpPetNameTv, CircleWebImageProxyView petAvatar, TextView petNameTv,
      ImageView petRankCpLove, TextView tvCount, CircleWebImageProxyView userAvatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseMiddleLine = baseMiddleLine;
    this.cpPetAvatar = cpPetAvatar;
    this.cpPetCl = cpPetCl;
    this.cpPetPeerAvatar = cpPetPeerAvatar;
    this.cpPetPeerName = cpPetPeerName;
    this.cpPetUserAvatar = cpPetUserAvatar;
    this.cpPetUserName = cpPetUserName;
    this.giftValueTv = giftValueTv;
    this.llItem = llItem;
    this.middleLine = middleLine;
    this.notCpPetCl = notCpPetCl;
    this.notCpPetNameTv = notCpPetNameTv;
    this.petAvatar = petAvatar;
    this.petNameTv = petNameTv;
    this.petRankCpLove = petRankCpLove;
    this.tvCount = tvCount;
    this.userAvatar = userAvatar;
  }

  @NonNull
  public static ItemPetRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies DataBindingUtil's default component so callers need not pass one. The result is not
    // attached to any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPetRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
    // inflateInternal inflates the layout and binds it in one step with the given component. The
    // null parent means the root's layout_ attributes from the XML are not applied.
    return ViewDataBinding.<ItemPetRankBinding>inflateInternal(inflater, R.layout.item_pet_rank, null, false, _bindingComponent);
  }

  @NonNull
  public static ItemPetRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPetRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent, @Nullable Object _bindingComponent) {
    // Unlike the ViewBinding classes in this package, attaching is left to inflateInternal rather
    // than done by an explicit addView call.
    return ViewDataBinding.<ItemPetRankBinding>inflateInternal(inflater, R.layout.item_pet_rank, parent, attachToParent, _bindingComponent);
  }

  public static ItemPetRankBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPetRankBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // The cast assumes the binding returned for R.layout.item_pet_rank is an ItemPetRankBinding,
    // so view should be the root of that layout.
    return (ItemPetRankBinding)bind(_bindingComponent, view, R.layout.item_pet_rank);
  }
}
