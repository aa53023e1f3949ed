/*
 * Holds typed references to the five views of the item_game_card_setting layout and offers static
 * bind and inflate entry points for that layout. The view fields are filled once through the
 * protected constructor, which the concrete ItemGameCardSettingBindingImpl calls with the views it
 * found while mapping the layout. Every entry point ends in ViewDataBinding.bind or
 * ViewDataBinding.inflateInternal with R.layout.item_game_card_setting and casts the result to
 * this type. The overloads without a component argument pass DataBindingUtil.getDefaultComponent()
 * on to the deprecated overloads, so those overloads are the only place where binding and
 * inflation happen.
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

import image.view.WebImageProxyView;

public abstract class ItemGameCardSettingBinding extends ViewDataBinding {
  @NonNull
  public final WebImageProxyView avatarIv;

  /**
   * The layout root; the implementation fills it from slot 0 of its mapped view array, not from an
   * id lookup.
   */
  @NonNull
  public final ConstraintLayout clGameCardSetting;

  @NonNull
  public final ImageView ivGameCardSetting;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView noData;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the implementation
   * in this package passes 0 because it binds no variables.
   */
  protected ItemGameCardSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebImageProxyView avatarIv, ConstraintLayout clGameCardSetting, ImageView ivGameCardSetting,
      TextView nameTv, TextView noData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarIv = avatarIv;
    this.clGameCardSetting = clGameCardSetting;
    this.ivGameCardSetting = ivGameCardSetting;
    this.nameTv = nameTv;
    this.noData = noData;
  }

  /**
   * Binds an already inflated view tree using the default component, by way of the two-argument
   * overload.
   */
  public static ItemGameCardSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGameCardSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view passed in must come from item_game_card_setting, because the layout id is fixed here
   * and the result is cast to this type.
   */
  @Deprecated
  public static ItemGameCardSettingBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    return (ItemGameCardSettingBinding) ViewDataBinding.bind(_bindingComponent, view, R.layout.item_game_card_setting);
  }

  /**
   * attachToRoot true adds the new tree to root; with false, root is used only for layout
   * parameters.
   */
  @Deprecated
  @NonNull
  public static ItemGameCardSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return (ItemGameCardSettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_game_card_setting, root, attachToRoot, _bindingComponent);
  }

  /**
   * Inflates with no parent and without attaching it, so the caller must add the root to a
   * container itself.
   */
  @NonNull
  public static ItemGameCardSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGameCardSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return (ItemGameCardSettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_game_card_setting, null, false, _bindingComponent);
  }
}
