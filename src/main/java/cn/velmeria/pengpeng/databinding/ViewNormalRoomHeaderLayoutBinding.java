/*
 * Declares the abstract data-binding type for the room header: it holds final references to
 * fifteen header views and two bindable variables, a map of title data and a presenter. A concrete
 * subclass supplies the setters and the rebind logic. The static inflate and bind helpers hand
 * this layout's resource id and a binding component to ViewDataBinding, which returns the binding
 * instance for that layout. The overloads without a component pass DataBindingUtil's default
 * component to the deprecated overloads that take one explicitly.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableMap;
import androidx.databinding.ViewDataBinding;

import cn.velmeria.lmkit.widget.DrawableCenterTextView;
import cn.velmeria.pengpeng.R;

import app.room.ui.AbstractRoomPresenter;

public abstract class ViewNormalRoomHeaderLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView chatRoomEditNameBtn;

  @NonNull
  public final ImageView chatRoomExitBtn;

  @NonNull
  public final ImageView chatRoomFollowBtn;

  @NonNull
  public final DrawableCenterTextView chatRoomMainTimeLimitSpeakView;

  @NonNull
  public final ImageView chatRoomMinimize;

  @NonNull
  public final TextView chatRoomName;

  @NonNull
  public final LinearLayout chatRoomNameLayout;

  @NonNull
  public final TextView chatRoomOnlineStatus;

  @NonNull
  public final ImageView chatRoomPcsAliveDots;

  @NonNull
  public final ProgressBar chatRoomReconnectLoading;

  @NonNull
  public final TextView chatRoomToolsLimitJoin;

  @NonNull
  public final TextView tvEnterLimit;

  @NonNull
  public final TextView tvMemberCount;

  @NonNull
  public final TextView tvRoomHeat;

  @NonNull
  public final LinearLayout userCountLayout;

  /**
   * Map of the header's display values and click listeners keyed by string; the subclass reads it
   * on every rebind that involves the map.
   */
  @Bindable
  protected ObservableMap<String, Object> mRoomTitleData;

  @Bindable
  protected AbstractRoomPresenter mRoomTitle;

  /**
   * _localFieldCount tells ViewDataBinding how many observable local fields it tracks; the
   * subclass passes 1, the title data map. Each view arrives already cast from the subclass's
   * mapped bindings array.
   */
  protected ViewNormalRoomHeaderLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView chatRoomEditNameBtn, ImageView chatRoomExitBtn, ImageView chatRoomFollowBtn,
      DrawableCenterTextView chatRoomMainTimeLimitSpeakView, ImageView chatRoomMinimize,
      TextView chatRoomName, LinearLayout chatRoomNameLayout, TextView chatRoomOnlineStatus,
      ImageView chatRoomPcsAliveDots, ProgressBar chatRoomReconnectLoading,
      TextView chatRoomToolsLimitJoin, TextView tvEnterLimit, TextView tvMemberCount,
      TextView tvRoomHeat, LinearLayout userCountLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatRoomEditNameBtn = chatRoomEditNameBtn;
    this.chatRoomExitBtn = chatRoomExitBtn;
    this.chatRoomFollowBtn = chatRoomFollowBtn;
    this.chatRoomMainTimeLimitSpeakView = chatRoomMainTimeLimitSpeakView;
    this.chatRoomMinimize = chatRoomMinimize;
    this.chatRoomName = chatRoomName;
    this.chatRoomNameLayout = chatRoomNameLayout;
    this.chatRoomOnlineStatus = chatRoomOnlineStatus;
    this.chatRoomPcsAliveDots = chatRoomPcsAliveDots;
    this.chatRoomReconnectLoading = chatRoomReconnectLoading;
    this.chatRoomToolsLimitJoin = chatRoomToolsLimitJoin;
    this.tvEnterLimit = tvEnterLimit;
    this.tvMemberCount = tvMemberCount;
    this.tvRoomHeat = tvRoomHeat;
    this.userCountLayout = userCountLayout;
  }

  /**
   * The subclass stores the map, registers it for change observation, marks it dirty and schedules
   * a rebind.
   */
  public abstract void setRoomTitleData(@Nullable ObservableMap<String, Object> roomTitleData);

  /**
   * Returns the last map passed to setRoomTitleData, or null before any call.
   */
  @Nullable
  public ObservableMap<String, Object> getRoomTitleData() {
    return mRoomTitleData;
  }

  public abstract void setRoomTitle(@Nullable AbstractRoomPresenter roomTitle);

  @Nullable
  public AbstractRoomPresenter getRoomTitle() {
    return null;
  }

  /**
   * attachToRoot follows LayoutInflater: when true the inflated header is added to root, otherwise
   * root only supplies layout parameters.
   */
  @NonNull
  public static ViewNormalRoomHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the header is not attached and no parent layout parameters are
   * applied.
   */
  @NonNull
  public static ViewNormalRoomHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewNormalRoomHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the header resource and binds it through the given component, which
    // may be null.
    return ViewDataBinding.<ViewNormalRoomHeaderLayoutBinding>inflateInternal(inflater, R.layout.view_normal_room_header_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewNormalRoomHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as inflating with a null root and attachToRoot false.
    return ViewDataBinding.<ViewNormalRoomHeaderLayoutBinding>inflateInternal(inflater, R.layout.view_normal_room_header_layout, null, false, component);
  }

  /**
   * Binds a view tree that was already inflated from this layout, using the default binding
   * component.
   */
  public static ViewNormalRoomHeaderLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewNormalRoomHeaderLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout's id and casts the result to this type.
    return (ViewNormalRoomHeaderLayoutBinding)bind(component, view, R.layout.view_normal_room_header_layout);
  }
}
