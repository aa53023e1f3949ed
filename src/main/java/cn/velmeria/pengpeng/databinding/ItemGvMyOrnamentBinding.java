/*
 * Declares the data-binding contract for the ornament grid item. It holds thirteen view references
 * and six bindable variables. The views arrive already located through the constructor. The
 * setters are abstract: the implementing subclass stores the value, marks it dirty and schedules a
 * rebind, so views change on the next binding pass rather than inside the setter. Every inflate
 * and bind overload resolves to ViewDataBinding's inflateInternal or bind for the
 * item_gv_my_ornament layout, using the default binding component unless one is given.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.velmeria.lmkit.widget.RatioRelativeLayout;
import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RTextView;

import image.view.WebImageProxyView;

import ornament.model.IUsableOrnament;
import ornament.widget.OrnamentEnterRoomBindView;

public abstract class ItemGvMyOrnamentBinding extends ViewDataBinding {
  @NonNull
  public final TextView dynamicTv;

  @NonNull
  public final WebImageProxyView imgOrnament;

  @NonNull
  public final RatioRelativeLayout itemBackground;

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
  public final OrnamentEnterRoomBindView viewBindEnterRoom;

  /**
   * The flags are boxed and may be null; the implementation unboxes them with safeUnbox, so null
   * acts as false.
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
   * When this is null or empty, the implementation hides the gain-type text view.
   */
  @Bindable
  protected String mShowType;

  /**
   * When this is null, the implementation treats the duration as 0 and the left-time text as null.
   */
  @Bindable
  protected IUsableOrnament mUsableOrnament;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the implementation
   * passes 0.
   */
  protected ItemGvMyOrnamentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dynamicTv, WebImageProxyView imgOrnament, RatioRelativeLayout itemBackground,
      TextView ivOrnamentEffectTag, ProgressBar rivLoading, ImageView rivSelected,
      TextView textDoubleType, TextView textGainType, TextView textLeftTime,
      ImageView tvOrnamentActive, TextView tvOrnamentAvatarDesc, RTextView tvOrnamentEdit,
      OrnamentEnterRoomBindView viewBindEnterRoom) {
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
    this.viewBindEnterRoom = viewBindEnterRoom;
  }

  /**
   * The subclass sets a dirty bit and requests a rebind, so the value reaches the views only when
   * bindings next execute.
   */
  public abstract void setIsDouble(@Nullable Boolean isDouble);

  /**
   * Returns the last value given to the setter, not anything read back from the views.
   */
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

  @NonNull
  public static ItemGvMyOrnamentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default DataBindingComponent, which may be null if none was set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGvMyOrnamentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGvMyOrnamentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the matching binding, attaching to the parent
    // only when attachToParent is true.
    return ViewDataBinding.<ItemGvMyOrnamentBinding>inflateInternal(inflater, R.layout.item_gv_my_ornament, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ItemGvMyOrnamentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemGvMyOrnamentBinding>inflateInternal(inflater, R.layout.item_gv_my_ornament, null, false, component);
  }

  /**
   * Binds a view that has already been inflated from this layout, using the default component.
   */
  public static ItemGvMyOrnamentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGvMyOrnamentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires that the view came from item_gv_my_ornament.
    return (ItemGvMyOrnamentBinding)bind(component, view, R.layout.item_gv_my_ornament);
  }
}
