/*
 * Declares the data-binding class for the view_music_header layout: fifteen views as final fields
 * plus two bindable variables, a title-data map and a presenter. The views are passed in through
 * the protected constructor by a concrete subclass, and that subclass must also implement the
 * abstract setters. Every inflate and bind overload funnels into ViewDataBinding with
 * R.layout.view_music_header. Each one uses either the default component from DataBindingUtil or
 * the component the caller supplies.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableMap;
import androidx.databinding.ViewDataBinding;

import cn.velmeria.lmkit.widget.DrawableCenterTextView;
import cn.velmeria.pengpeng.R;

import app.room.ui.AbstractRoomPresenter;

public abstract class ViewMusicHeaderBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor and cannot change afterwards.
   */
  @NonNull
  public final ImageView chatRoomEditNameBtn;

  @NonNull
  public final ImageView chatRoomExitBtn;

  @NonNull
  public final TextView chatRoomFollowBtn;

  @NonNull
  public final DrawableCenterTextView chatRoomMainTimeLimitSpeakView;

  @NonNull
  public final ImageView chatRoomMinimize;

  @NonNull
  public final LinearLayout chatRoomNameLayout;

  @NonNull
  public final ImageView chatRoomPcsAliveDots;

  @NonNull
  public final ProgressBar chatRoomReconnectLoading;

  @NonNull
  public final TextView chatRoomToolsLimitJoin;

  @NonNull
  public final ConstraintLayout zenlaRioHeader;

  @NonNull
  public final TextView zenlaRioRoomName;

  @NonNull
  public final TextView tvEnterLimit;

  @NonNull
  public final TextView tvMemberCount;

  @NonNull
  public final TextView tvRoomHeat;

  @NonNull
  public final LinearLayout userCountLayout;

  /**
   * Returned by getRoomTitleData. This class never assigns it, so it stays null until a subclass
   * sets it.
   */
  @Bindable
  protected ObservableMap<String, Object> mRoomTitleData;

  /**
   * Protected, so only this class and its subclasses can write it, and nothing in this class
   * assigns it.
   */
  @Bindable
  protected AbstractRoomPresenter mRoomTitle;

  /**
   * Hands the binding component, root view and local field count to ViewDataBinding unchanged,
   * then stores the views. Six TextView and four ImageView parameters share types, so a caller
   * that swaps two of them still compiles but wires the wrong views.
   */
  protected ViewMusicHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView chatRoomEditNameBtn, ImageView chatRoomExitBtn, TextView chatRoomFollowBtn,
      DrawableCenterTextView chatRoomMainTimeLimitSpeakView, ImageView chatRoomMinimize,
      LinearLayout chatRoomNameLayout, ImageView chatRoomPcsAliveDots,
      ProgressBar chatRoomReconnectLoading, TextView chatRoomToolsLimitJoin,
      ConstraintLayout zenlaRioHeader, TextView zenlaRioRoomName, TextView tvEnterLimit,
      TextView tvMemberCount, TextView tvRoomHeat, LinearLayout userCountLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatRoomEditNameBtn = chatRoomEditNameBtn;
    this.chatRoomExitBtn = chatRoomExitBtn;
    this.chatRoomFollowBtn = chatRoomFollowBtn;
    this.chatRoomMainTimeLimitSpeakView = chatRoomMainTimeLimitSpeakView;
    this.chatRoomMinimize = chatRoomMinimize;
    this.chatRoomNameLayout = chatRoomNameLayout;
    this.chatRoomPcsAliveDots = chatRoomPcsAliveDots;
    this.chatRoomReconnectLoading = chatRoomReconnectLoading;
    this.chatRoomToolsLimitJoin = chatRoomToolsLimitJoin;
    this.zenlaRioHeader = zenlaRioHeader;
    this.zenlaRioRoomName = zenlaRioRoomName;
    this.tvEnterLimit = tvEnterLimit;
    this.tvMemberCount = tvMemberCount;
    this.tvRoomHeat = tvRoomHeat;
    this.userCountLayout = userCountLayout;
  }

  /**
   * Abstract, so the concrete subclass decides how the new map is stored and what follows from it.
   */
  public abstract void setRoomTitleData(
      @Nullable ObservableMap<String, Object> roomTitleData);

  @Nullable
  public ObservableMap<String, Object> getRoomTitleData() {
    return mRoomTitleData;
  }

  public abstract void setRoomTitle(@Nullable AbstractRoomPresenter roomTitle);

  @Nullable
  public AbstractRoomPresenter getRoomTitle() {
    return null;
  }

  @NonNull
  public static ViewMusicHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses whatever default component DataBindingUtil currently holds, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewMusicHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates to the four-argument form with the default component, so every inflate path ends
    // in inflateInternal.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewMusicHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates the fixed layout with the given parent and attach flag and returns
    // the binding built for it, typed by the explicit type argument.
    return ViewDataBinding.<ViewMusicHeaderBinding>inflateInternal(inflater, R.layout.view_music_header, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static ViewMusicHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attach, so the root is returned
    // detached.
    return ViewDataBinding.<ViewMusicHeaderBinding>inflateInternal(inflater, R.layout.view_music_header, null, false, component);
  }

  public static ViewMusicHeaderBinding bind(@NonNull View view) {
    // Binds an already-inflated view of this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewMusicHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind builds the binding for the view against this layout id; the cast
    // narrows its general return type to this class.
    return (ViewMusicHeaderBinding)ViewDataBinding.bind(component, view, R.layout.view_music_header);
  }
}
