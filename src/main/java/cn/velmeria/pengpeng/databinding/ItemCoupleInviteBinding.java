/*
 * Declares typed view fields for the item_couple_invite layout on top of ViewDataBinding. The
 * concrete binding object is created by ViewDataBinding.inflateInternal or bind, and it passes the
 * found views into this constructor. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent(). The deprecated overloads take a component explicitly.
 * Every path is keyed by R.layout.item_couple_invite, so a view from any other layout cannot yield
 * this type.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;

public abstract class ItemCoupleInviteBinding extends ViewDataBinding {
  @NonNull
  public final TextView alpha;

  @NonNull
  public final CircleWebImageProxyView iconAvatar;

  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final TextView mark;

  @NonNull
  public final TextView myGenderAndAge;

  @NonNull
  public final TextView textNickname;

  @NonNull
  public final TextView tvInvite;

  @NonNull
  public final TextView tvTips;

  /**
   * _localFieldCount goes to ViewDataBinding, which sizes its per-field observer storage from it.
   * The view arguments must arrive in the declared order, because each one is assigned by
   * position.
   */
  protected ItemCoupleInviteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView alpha, CircleWebImageProxyView iconAvatar, LinearLayout layoutItem, TextView mark,
      TextView myGenderAndAge, TextView textNickname, TextView tvInvite, TextView tvTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alpha = alpha;
    this.iconAvatar = iconAvatar;
    this.layoutItem = layoutItem;
    this.mark = mark;
    this.myGenderAndAge = myGenderAndAge;
    this.textNickname = textNickname;
    this.tvInvite = tvInvite;
    this.tvTips = tvTips;
  }

  @NonNull
  public static ItemCoupleInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCoupleInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates through the data binding machinery, which attaches the view to root only when
    // attachToRoot is true. The layout id selects which binding class is built.
    return ViewDataBinding.<ItemCoupleInviteBinding>inflateInternal(inflater, R.layout.item_couple_invite, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCoupleInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCoupleInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null root with no attaching, so the caller must add the returned root view to a
    // container itself.
    return ViewDataBinding.<ItemCoupleInviteBinding>inflateInternal(inflater, R.layout.item_couple_invite, null, false, component);
  }

  public static ItemCoupleInviteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCoupleInviteBinding bind(@NonNull View view, @Nullable Object component) {
    // The data binding mapper uses the layout id to build or reuse the binding for the view. The
    // cast relies on the view having been inflated from item_couple_invite.
    return (ItemCoupleInviteBinding)bind(component, view, R.layout.item_couple_invite);
  }
}
