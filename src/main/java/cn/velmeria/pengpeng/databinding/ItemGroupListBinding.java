/*
 * Declares the view fields and the three bindable inputs (locale, group and master id) of the
 * group list item, and leaves the setters to the implementing class. Every inflate and bind
 * factory delegates to ViewDataBinding with R.layout.item_group_list. The overloads that take no
 * component pass DataBindingUtil.getDefaultComponent() to the deprecated overloads that do the
 * work.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.velmeria.pengpeng.R;

import group.model.Group;

import image.view.WebImageProxyView;

import java.util.Locale;

public abstract class ItemGroupListBinding extends ViewDataBinding {
  @NonNull
  public final TextView family;

  @NonNull
  public final WebImageProxyView ivGroupImage;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final TextView mark;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvPeopleNum;

  /**
   * These backing fields are written only by the subclass setters, so each getter returns the
   * value from the last set call, or null before any call.
   */
  @Bindable
  protected Locale mLocale;

  @Bindable
  protected Group mMyGroup;

  @Bindable
  protected Integer mMyMasterId;

  /**
   * _localFieldCount is how many observable fields the subclass watches; the view references are
   * assigned once here and stay fixed.
   */
  protected ItemGroupListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView family, WebImageProxyView ivGroupImage, ImageView ivMute, TextView mark,
      TextView tvGroupName, TextView tvPeopleNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.family = family;
    this.ivGroupImage = ivGroupImage;
    this.ivMute = ivMute;
    this.mark = mark;
    this.tvGroupName = tvGroupName;
    this.tvPeopleNum = tvPeopleNum;
  }

  /**
   * The implementation in ItemGroupListBindingImpl stores the value, sets a dirty bit, notifies
   * the property id and requests a rebind.
   */
  public abstract void setLocale(@Nullable Locale locale);

  public abstract void setMyGroup(@Nullable Group myGroup);

  public abstract void setMyMasterId(@Nullable Integer myMasterId);

  @Nullable
  public Locale getLocale() {
    return mLocale;
  }

  @Nullable
  public Group getMyGroup() {
    return mMyGroup;
  }

  @Nullable
  public Integer getMyMasterId() {
    return mMyMasterId;
  }

  @NonNull
  public static ItemGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached.
    return ViewDataBinding.<ItemGroupListBinding>inflateInternal(inflater, R.layout.item_group_list, null, false, component);
  }

  @NonNull
  @Deprecated
  public static ItemGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemGroupListBinding>inflateInternal(inflater, R.layout.item_group_list, root, attachToRoot, component);
  }

  /**
   * Binds a view that is already inflated instead of inflating a new one.
   */
  public static ItemGroupListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGroupListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_group_list.
    return (ItemGroupListBinding)bind(component, view, R.layout.item_group_list);
  }
}
