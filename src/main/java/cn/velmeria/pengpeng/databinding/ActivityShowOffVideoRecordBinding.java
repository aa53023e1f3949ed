/*
 * Holds typed references to each id-bearing view of R.layout.activity_show_off_video_record, plus
 * the bound view model, and supplies the factory methods that create an instance. The inflate
 * overloads inflate the layout through ViewDataBinding.inflateInternal, while bind wraps a view
 * that is already inflated. The overloads without a component fall back to
 * DataBindingUtil.getDefaultComponent(). The concrete subclass,
 * ActivityShowOffVideoRecordBindingImpl in this document, fills the final fields through the
 * protected constructor and implements setViewModel.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.velmeria.pengpeng.R;
import cn.teldatix.avsdk.video.display.LMVGLSurfaceView;

import lbs.showoff.video.record.ShowOffVideoRecordViewModel;

import moment.widget.VideoRecordProgress;
import moment.widget.VideoRecordTakeView;

/**
 * The view fields are final and set once in the constructor, so a layout change that adds or
 * removes an id must change this constructor and the subclass call to it together.
 */
public abstract class ActivityShowOffVideoRecordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView complete;

  @NonNull
  public final TextView effect;

  @NonNull
  public final Guideline guide1;

  @NonNull
  public final Guideline guide2;

  @NonNull
  public final VideoRecordTakeView recordBtn;

  @NonNull
  public final ConstraintLayout showOffVideoRecordRoot;

  @NonNull
  public final ImageView switchCameraBtn;

  @NonNull
  public final TextView toast;

  @NonNull
  public final VideoRecordProgress videoRecordProgress;

  @NonNull
  public final LMVGLSurfaceView videoView;

  /**
   * Read by getViewModel and written by the subclass's setViewModel, which also schedules a
   * rebind; null means no model is bound.
   */
  @Bindable
  protected ShowOffVideoRecordViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the Impl passes 2,
   * for the progress and state LiveData.
   */
  protected ActivityShowOffVideoRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView closeBtn, TextView complete, TextView effect, Guideline guide1,
      Guideline guide2, VideoRecordTakeView recordBtn, ConstraintLayout showOffVideoRecordRoot,
      ImageView switchCameraBtn, TextView toast, VideoRecordProgress videoRecordProgress,
      LMVGLSurfaceView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.complete = complete;
    this.effect = effect;
    this.guide1 = guide1;
    this.guide2 = guide2;
    this.recordBtn = recordBtn;
    this.showOffVideoRecordRoot = showOffVideoRecordRoot;
    this.switchCameraBtn = switchCameraBtn;
    this.toast = toast;
    this.videoRecordProgress = videoRecordProgress;
    this.videoView = videoView;
  }
  /**
   * Implementations store the model in mViewModel and request a rebind so the views pick up its
   * values; null is accepted.
   */
  public abstract void setViewModel(@Nullable ShowOffVideoRecordViewModel viewModel);
  @Nullable
  public ShowOffVideoRecordViewModel getViewModel() {
    return mViewModel;
  }
  @NonNull
  public static ActivityShowOffVideoRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ActivityShowOffVideoRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false returns a detached root; the caller must add it to a
    // hierarchy or set it as content.
    return ViewDataBinding.<ActivityShowOffVideoRecordBinding>inflateInternal(inflater, R.layout.activity_show_off_video_record, null, false, component);
  }
  @NonNull
  public static ActivityShowOffVideoRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params for the inflated view, and when attachToRoot is true the view is
    // also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ActivityShowOffVideoRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityShowOffVideoRecordBinding>inflateInternal(inflater, R.layout.activity_show_off_video_record, root, attachToRoot, component);
  }
  public static ActivityShowOffVideoRecordBinding bind(@NonNull View view) {
    // The view must come from activity_show_off_video_record; the layout id passed below lets data
    // binding match the view to this binding type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ActivityShowOffVideoRecordBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityShowOffVideoRecordBinding)bind(component, view, R.layout.activity_show_off_video_record);
  }
}
