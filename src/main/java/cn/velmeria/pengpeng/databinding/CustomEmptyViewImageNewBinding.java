/*
 * Declares the data-binding holder for custom_empty_view_image_new. It exposes the root and two
 * child views, plus two bindable values: the notice text and a visibility flag. The setters are
 * abstract, so a subclass decides how a change reaches the views, while the getters just return
 * the stored fields. Each inflate and bind overload ends in ViewDataBinding's inflateInternal or
 * bind with this layout id, and DataBindingUtil's default component is used when none is given.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.velmeria.pengpeng.R;

public abstract class CustomEmptyViewImageNewBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout customEmptyViewImage;

  @NonNull
  public final TextView emptyViewText;

  @NonNull
  public final ImageView layoutEmptyImage;

  /**
   * Stays null until setEmptyNoticeText runs; getEmptyNoticeText returns whatever was last stored,
   * including null.
   */
  @Bindable
  protected String mEmptyNoticeText;

  /**
   * Boxed so that it can be null before any value is set.
   */
  @Bindable
  protected Boolean mIsVisible;

  /**
   * Receives child views that the subclass has already resolved; the superclass keeps the
   * component and the root.
   */
  protected CustomEmptyViewImageNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout customEmptyViewImage, TextView emptyViewText, ImageView layoutEmptyImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customEmptyViewImage = customEmptyViewImage;
    this.emptyViewText = emptyViewText;
    this.layoutEmptyImage = layoutEmptyImage;
  }

  public abstract void setEmptyNoticeText(@Nullable String emptyNoticeText);

  @Nullable
  public String getEmptyNoticeText() {
    return mEmptyNoticeText;
  }

  public abstract void setIsVisible(@Nullable Boolean isVisible);

  @Nullable
  public Boolean getIsVisible() {
    return mIsVisible;
  }

  @Deprecated
  @NonNull
  public static CustomEmptyViewImageNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.custom_empty_view_image_new, root, attachToRoot, component);
  }

  @NonNull
  public static CustomEmptyViewImageNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CustomEmptyViewImageNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, so both share its path with no parent and no
    // attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomEmptyViewImageNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.custom_empty_view_image_new, null, false, component);
  }

  public static CustomEmptyViewImageNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomEmptyViewImageNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from custom_empty_view_image_new, since
    // ViewDataBinding.bind selects the binding by that layout id.
    return (CustomEmptyViewImageNewBinding)bind(component, view, R.layout.custom_empty_view_image_new);
  }
}
