/*
 * Declares the typed handle for the ornament grid item layout: fourteen non-null view references
 * captured once at construction, six bindable variables, and static factories that inflate or bind
 * R.layout.item_gv_my_ornament_new. The variable setters are abstract, so a concrete subclass
 * decides how a value reaches the views. The getters here only return the last stored value.
 * Callers get an instance through inflate or bind, then push item state through the setters, and
 * views update on the next binding pass.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;

import image.view.WebImageProxyView;

import ornament.model.IUsableOrnament;
import ornament.widget.OrnamentEnterRoomBindView;

@SuppressWarnings("unused")
public abstract class ItemGvMyOrnamentNewBinding extends ViewDataBinding {
  @NonNull
  public final TextView dynamicTv;

  @NonNull
  public final WebImageProxyView imgOrnament;

  @NonNull
  public final ConstraintLayout itemBackground;

  @NonNull
  public final TextView ivOrnamentEffectTag;

  @NonNull
  public final ProgressBar rivLoading;

  @NonNull
  public final ImageView rivSelected;

  @NonNull
  public final TextView textDoubleType;

  @NonNull
  public final TextView textGainType;

  @NonNull
  public final TextView textLeftTime;

  @NonNull
  public final ImageView tvOrnamentActive;

  @NonNull
  public final TextView tvOrnamentAvatarDesc;

  @NonNull
  public final RTextView tvOrnamentEdit;

  @NonNull
  public final TextView tvOrnamentName;

  @NonNull
  public final OrnamentEnterRoomBindView viewBindEnterRoom;

  /**
   * Each m-prefixed field holds the last value passed to its setter. It stays null until that
   * setter runs, and every getter below returns it as stored.
   */
  @Bindable
  protected Boolean mIsDouble;

  @Bindable
  protected Boolean mIsDynamicBubble;

  @Bindable
  protected Boolean mIsLoadingSelected;

  @Bindable
  protected Boolean mIsSelected;

  /**
   * Both null and empty strings are accepted and returned unchanged by getShowType.
   */
  @Bindable
  protected String mShowType;

  @Bindable
  protected IUsableOrnament mUsableOrnament;

  /**
   * Only stores views the caller has already located. _localFieldCount goes to ViewDataBinding,
   * which uses it to size its tracking of observable fields.
   */
  protected ItemGvMyOrnamentNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dynamicTv, WebImageProxyView imgOrnament, ConstraintLayout itemBackground,
      TextView ivOrnamentEffectTag, ProgressBar rivLoading, ImageView rivSelected,
      TextView textDoubleType, TextView textGainType, TextView textLeftTime,
      ImageView tvOrnamentActive, TextView tvOrnamentAvatarDesc, RTextView tvOrnamentEdit,
      TextView tvOrnamentName, OrnamentEnterRoomBindView viewBindEnterRoom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dynamicTv = dynamicTv;
    this.imgOrnament = imgOrnament;
    this.itemBackground = itemBackground;
    this.ivOrnamentEffectTag = ivOrnamentEffectTag;
    this.rivLoading = rivLoading;
    this.rivSelected = rivSelected;
    this.textDoubleType = textDoubleType;
    this.textGainType = textGainType;
    this.textLeftTime = textLeftTime;
    this.tvOrnamentActive = tvOrnamentActive;
    this.tvOrnamentAvatarDesc = tvOrnamentAvatarDesc;
    this.tvOrnamentEdit = tvOrnamentEdit;
    this.tvOrnamentName = tvOrnamentName;
    this.viewBindEnterRoom = viewBindEnterRoom;
  }

  /**
   * Abstract so the concrete binding can record which variable changed and schedule a rebind; the
   * matching getter never touches any view.
   */
  public abstract void setIsDouble(@Nullable Boolean isDouble);

  @Nullable
  public Boolean getIsDouble() {
    return mIsDouble;
  }

  public abstract void setIsDynamicBubble(@Nullable Boolean isDynamicBubble);

  @Nullable
  public Boolean getIsDynamicBubble() {
    return mIsDynamicBubble;
  }

  public abstract void setIsLoadingSelected(@Nullable Boolean isLoadingSelected);

  @Nullable
  public Boolean getIsLoadingSelected() {
    return mIsLoadingSelected;
  }

  public abstract void setIsSelected(@Nullable Boolean isSelected);

  @Nullable
  public Boolean getIsSelected() {
    return mIsSelected;
  }

  public abstract void setShowType(@Nullable String showType);

  @Nullable
  public String getShowType() {
    return mShowType;
  }

  public abstract void setUsableOrnament(@Nullable IUsableOrnament usableOrnament);

  @Nullable
  public IUsableOrnament getUsableOrnament() {
    return mUsableOrnament;
  }

  /**
   * Uses DataBindingUtil's default component. root supplies layout parameters and, when
   * attachToRoot is true, becomes the new view's parent.
   */
  @NonNull
  public static ItemGvMyOrnamentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGvMyOrnamentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal ties the inflated hierarchy to this layout id, so the result can be cast to
    // this binding type.
    return ViewDataBinding.<ItemGvMyOrnamentNewBinding>inflateInternal(inflater, R.layout.item_gv_my_ornament_new, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGvMyOrnamentNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the returned root gets no layout parameters from a container until
   * it is added somewhere.
   */
  @Deprecated
  @NonNull
  public static ItemGvMyOrnamentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemGvMyOrnamentNewBinding>inflateInternal(inflater, R.layout.item_gv_my_ornament_new, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of creating a new hierarchy.
   */
  public static ItemGvMyOrnamentNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGvMyOrnamentNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by item_gv_my_ornament_new, and the cast assumes the view was inflated
    // from that layout.
    return (ItemGvMyOrnamentNewBinding)bind(component, view, R.layout.item_gv_my_ornament_new);
  }
}
