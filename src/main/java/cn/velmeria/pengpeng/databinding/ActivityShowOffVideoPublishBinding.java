/*
 * Declares the typed view handles and the isPublished variable for the show-off video publish
 * layout, plus static factories that inflate or bind R.layout.activity_show_off_video_publish.
 * Each inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with that layout
 * id, and uses DataBindingUtil's default component when none is given. The view fields are set
 * once in the constructor from views that a subclass resolves. setIsPublished is abstract so the
 * subclass can mark the binding dirty and schedule a rebind, while getIsPublished only reads the
 * stored value.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.velmeria.pengpeng.R;

import moment.video.YwVideoPlayer;

public abstract class ActivityShowOffVideoPublishBinding extends ViewDataBinding {
  /**
   * Back button image; like every view field here it is final and assigned once by the
   * constructor.
   */
  @NonNull
  public final ImageView back;

  @NonNull
  public final FrameLayout bottomSemiTransparentBg;

  @NonNull
  public final Guideline guide;

  @NonNull
  public final ImageView loadingAnimImage;

  @NonNull
  public final ConstraintLayout publish;

  @NonNull
  public final FrameLayout reRecord;

  @NonNull
  public final ImageView save;

  @NonNull
  public final ConstraintLayout showOffVideoPublishRoot;

  @NonNull
  public final FrameLayout topSemiTransparentBg;

  /**
   * Player view for the recorded video, typed as YwVideoPlayer so callers can use it without
   * casting.
   */
  @NonNull
  public final YwVideoPlayer videoPlayer;

  /**
   * Last value passed to setIsPublished; it is null until set, and the subclass renders null the
   * same as false.
   */
  @Bindable
  protected Boolean mIsPublished;

  /**
   * _localFieldCount is the number of observable objects the subclass tracks; each view argument
   * is stored unchanged in its matching field.
   */
  protected ActivityShowOffVideoPublishBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView back, FrameLayout bottomSemiTransparentBg, Guideline guide,
      ImageView loadingAnimImage, ConstraintLayout publish, FrameLayout reRecord, ImageView save,
      ConstraintLayout showOffVideoPublishRoot, FrameLayout topSemiTransparentBg,
      YwVideoPlayer videoPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.bottomSemiTransparentBg = bottomSemiTransparentBg;
    this.guide = guide;
    this.loadingAnimImage = loadingAnimImage;
    this.publish = publish;
    this.reRecord = reRecord;
    this.save = save;
    this.showOffVideoPublishRoot = showOffVideoPublishRoot;
    this.topSemiTransparentBg = topSemiTransparentBg;
    this.videoPlayer = videoPlayer;
  }

  /**
   * Implementations must store the value in mIsPublished and schedule a rebind, or the bound views
   * keep showing the old state.
   */
  public abstract void setIsPublished(@Nullable Boolean isPublished);

  @Nullable
  public Boolean getIsPublished() {
    return mIsPublished;
  }

  @NonNull
  public static ActivityShowOffVideoPublishBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the deprecated component overload with the default component filled in.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityShowOffVideoPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShowOffVideoPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params; the layout id decides which
    // binding is built.
    return ViewDataBinding.<ActivityShowOffVideoPublishBinding>inflateInternal(inflater, R.layout.activity_show_off_video_publish, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityShowOffVideoPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the root view is inflated detached and without parent layout params.
    return ViewDataBinding.<ActivityShowOffVideoPublishBinding>inflateInternal(inflater, R.layout.activity_show_off_video_publish, null, false, component);
  }

  public static ActivityShowOffVideoPublishBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShowOffVideoPublishBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must already be this layout's root; the layout id selects the binding created for
    // it.
    return (ActivityShowOffVideoPublishBinding)bind(component, view, R.layout.activity_show_off_video_publish);
  }
}
