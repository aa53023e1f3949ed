/*
 * Declares the typed handle for the activity_map_find_person layout: one public final field per
 * view the code uses, two nested bindings for included layouts, and two bindable view-model slots.
 * The static inflate and bind methods go through ViewDataBinding, which returns the concrete
 * binding class mapped to the layout id. ActivityMapFindPersonBindingImpl below fills every field
 * through the protected constructor and implements the two setters. Callers inflate or bind first,
 * then set the view models and a lifecycle owner, after which LiveData changes reach the views.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.velmeria.pengpeng.R;

import com.mapbox.maps.MapView;

import common.widget.CircleProgressBar;
import common.widget.EntryWidgetView;

import image.view.WebImageProxyView;

import lbs.map_find_person.viewmodel.MapFindPersonViewModel;
import lbs.map_find_person.viewmodel.MapUserRelatedStuffViewModel;

public abstract class ActivityMapFindPersonBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnBackSpacer;

  @NonNull
  public final TextView btnEditEmoji;

  @NonNull
  public final ImageView btnEditEmojiOnlyEmoji;

  @NonNull
  public final TextView btnEditEmojiSpacer;

  @NonNull
  public final ImageView btnFilter;

  @NonNull
  public final TextView btnFilterSpacer;

  @NonNull
  public final ImageView btnLocate;

  @NonNull
  public final WebImageProxyView btnShowOffVideo;

  @NonNull
  public final TextView firstUploadPrompt;

  /**
   * Binding of an included layout rather than a plain view; the subclass registers it as
   * contained, so its rebinds run together with this binding's.
   */
  @NonNull
  public final IncludeMapFindPersonEmptyViewBinding mapFindPersonEmptyView;

  /**
   * Slot 0 in the subclass's bindings array, which is the same view passed in as the binding root.
   */
  @NonNull
  public final ConstraintLayout mapFindPersonRoot;

  @NonNull
  public final MapView mapView;

  /**
   * A ConstraintLayout helper that only positions sibling views; nothing is drawn for it.
   */
  @NonNull
  public final Barrier moodBarrier;

  @NonNull
  public final EntryWidgetView roomEntryView;

  @NonNull
  public final ImageView searchIndicator;

  @NonNull
  public final ImageView searchIndicatorDot;

  @NonNull
  public final TextView searchTv;

  /**
   * Second included-layout binding; its success flag is driven from the publish state of the
   * user-stuff view model.
   */
  @NonNull
  public final IncludeMapShowOffVideoFailedBinding showOffUploadVideoResult;

  @NonNull
  public final CircleProgressBar uploadProgressBar;

  @NonNull
  public final TextView uploadProgressTv;

  @NonNull
  public final ImageView uploadSuccessAnimImage;

  /**
   * Written only through setUserStuffViewModel; the getter returns whatever was last stored, null
   * until then.
   */
  @Bindable
  protected MapUserRelatedStuffViewModel mUserStuffViewModel;

  @Bindable
  protected MapFindPersonViewModel mViewModel;

  /**
   * The view arguments arrive already located by the subclass from the inflated hierarchy;
   * _localFieldCount sizes the table of observed fields that the superclass keeps.
   */
  protected ActivityMapFindPersonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnBack, TextView btnBackSpacer, TextView btnEditEmoji,
      ImageView btnEditEmojiOnlyEmoji, TextView btnEditEmojiSpacer, ImageView btnFilter,
      TextView btnFilterSpacer, ImageView btnLocate, WebImageProxyView btnShowOffVideo,
      TextView firstUploadPrompt, IncludeMapFindPersonEmptyViewBinding mapFindPersonEmptyView,
      ConstraintLayout mapFindPersonRoot, MapView mapView, Barrier moodBarrier,
      EntryWidgetView roomEntryView, ImageView searchIndicator, ImageView searchIndicatorDot,
      TextView searchTv, IncludeMapShowOffVideoFailedBinding showOffUploadVideoResult,
      CircleProgressBar uploadProgressBar, TextView uploadProgressTv,
      ImageView uploadSuccessAnimImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnBackSpacer = btnBackSpacer;
    this.btnEditEmoji = btnEditEmoji;
    this.btnEditEmojiOnlyEmoji = btnEditEmojiOnlyEmoji;
    this.btnEditEmojiSpacer = btnEditEmojiSpacer;
    this.btnFilter = btnFilter;
    this.btnFilterSpacer = btnFilterSpacer;
    this.btnLocate = btnLocate;
    this.btnShowOffVideo = btnShowOffVideo;
    this.firstUploadPrompt = firstUploadPrompt;
    this.mapFindPersonEmptyView = mapFindPersonEmptyView;
    this.mapFindPersonRoot = mapFindPersonRoot;
    this.mapView = mapView;
    this.moodBarrier = moodBarrier;
    this.roomEntryView = roomEntryView;
    this.searchIndicator = searchIndicator;
    this.searchIndicatorDot = searchIndicatorDot;
    this.searchTv = searchTv;
    this.showOffUploadVideoResult = showOffUploadVideoResult;
    this.uploadProgressBar = uploadProgressBar;
    this.uploadProgressTv = uploadProgressTv;
    this.uploadSuccessAnimImage = uploadSuccessAnimImage;
  }

  /**
   * Implemented in the subclass, which stores the model, marks its bit dirty and schedules a
   * rebind.
   */
  public abstract void setUserStuffViewModel(@Nullable MapUserRelatedStuffViewModel userStuffViewModel);

  @Nullable
  public MapUserRelatedStuffViewModel getUserStuffViewModel() {
    return mUserStuffViewModel;
  }

  public abstract void setViewModel(@Nullable MapFindPersonViewModel viewModel);

  @Nullable
  public MapFindPersonViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Convenience form that uses the default binding component set on DataBindingUtil.
   */
  @NonNull
  public static ActivityMapFindPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attach, so no layout params from a parent are applied to the
   * root.
   */
  @NonNull
  public static ActivityMapFindPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMapFindPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // inflateInternal inflates the layout by its resource id and returns the binding class mapped
    // to that layout.
    return ViewDataBinding.<ActivityMapFindPersonBinding>inflateInternal(inflater, R.layout.activity_map_find_person, null, false, component);
  }

  /**
   * Full form: with attachToRoot true the inflated layout is added to root, which must then be
   * non-null.
   */
  @Deprecated
  @NonNull
  public static ActivityMapFindPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMapFindPersonBinding>inflateInternal(inflater, R.layout.activity_map_find_person, root, attachToRoot, component);
  }

  /**
   * Binds an already inflated view, which is expected to be the root of activity_map_find_person.
   */
  public static ActivityMapFindPersonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMapFindPersonBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMapFindPersonBinding)bind(component, view, R.layout.activity_map_find_person);
  }
}
