/*
 * Base binding that the inflate and bind factories return for R.layout.item_map_edit_emoji; in
 * this document ItemMapEditEmojiBindingImpl supplies setIsSelected. Every overload funnels into
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id, and the ones
 * without a component fill in DataBindingUtil.getDefaultComponent(). ivEmoji is the only view with
 * an id, so it is the only view exposed as a field.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.velmeria.pengpeng.R;

/**
 * Data binding type for item_map_edit_emoji, one emoji of the map mood picker. The isSelected
 * variable drives the root's selected state.
 */
public abstract class ItemMapEditEmojiBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivEmoji;

  @Bindable
  protected Boolean mIsSelected;

  protected ItemMapEditEmojiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivEmoji) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivEmoji = ivEmoji;
  }

  public abstract void setIsSelected(@Nullable Boolean isSelected);

  @Nullable
  public Boolean getIsSelected() {
    // Returns the stored Boolean as it is, so the result can be null even while the root shows as
    // not selected.
    return mIsSelected;
  }

  @NonNull
  public static ItemMapEditEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMapEditEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root, LayoutInflater ignores attachToRoot, so the view is neither attached nor
    // given a parent's layout params.
    return ViewDataBinding.<ItemMapEditEmojiBinding>inflateInternal(inflater, R.layout.item_map_edit_emoji, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMapEditEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMapEditEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMapEditEmojiBinding>inflateInternal(inflater, R.layout.item_map_edit_emoji, null, false, component);
  }

  public static ItemMapEditEmojiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMapEditEmojiBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding that bind returns; view should be the root of this
    // layout.
    return (ItemMapEditEmojiBinding)bind(component, view, R.layout.item_map_edit_emoji);
  }
}
