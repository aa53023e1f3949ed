/*
 * Declares the abstract data-binding type for the common_header_new layout. It holds twelve view
 * references, from the ConstraintLayout root to the buttons, titles, tab container and RedDotView,
 * plus one bindable string for the text title. The static inflate and bind methods pass the layout
 * id to the ViewDataBinding helpers and return the resulting binding cast to this type. Callers
 * read the final view fields directly and change the title only through setTextTitle, whose
 * subclass implementation decides when the title view is updated.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.velmeria.pengpeng.R;

import common.widget.RedDotView;

/**
 * Every view field is set once in the constructor and never reassigned, so each field keeps
 * pointing at the view from the inflation that created this binding.
 */
public abstract class CommonHeaderNewBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton commonHeaderIconTitle;

  @NonNull
  public final ImageButton commonHeaderLeftIconBtn;

  @NonNull
  public final Button commonHeaderLeftTextBtn;

  @NonNull
  public final ImageButton commonHeaderRightIconBtn;

  @NonNull
  public final RedDotView commonHeaderRightRedDot;

  @NonNull
  public final Button commonHeaderRightTextBtn;

  @NonNull
  public final LinearLayout commonHeaderTabContainer;

  @NonNull
  public final TextView commonHeaderTextTitle;

  @NonNull
  public final ImageView commonHeaderTextTitleIcon;

  @NonNull
  public final ImageView commonRightNext;

  @NonNull
  public final TextView markFamily;

  /**
   * Root of the layout; the subclass passes the view from slot 0 of its bindings array here.
   */
  @NonNull
  public final ConstraintLayout v5CommonHeader;

  /**
   * Last value passed to setTextTitle, returned unchanged by getTextTitle; it is null until a
   * title is set.
   */
  @Bindable
  protected String mTextTitle;

  /**
   * _localFieldCount tells the base class how many observable fields it tracks for change
   * callbacks.
   */
  protected CommonHeaderNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton commonHeaderIconTitle, ImageButton commonHeaderLeftIconBtn,
      Button commonHeaderLeftTextBtn, ImageButton commonHeaderRightIconBtn,
      RedDotView commonHeaderRightRedDot, Button commonHeaderRightTextBtn,
      LinearLayout commonHeaderTabContainer, TextView commonHeaderTextTitle,
      ImageView commonHeaderTextTitleIcon, ImageView commonRightNext, TextView markFamily,
      ConstraintLayout v5CommonHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commonHeaderIconTitle = commonHeaderIconTitle;
    this.commonHeaderLeftIconBtn = commonHeaderLeftIconBtn;
    this.commonHeaderLeftTextBtn = commonHeaderLeftTextBtn;
    this.commonHeaderRightIconBtn = commonHeaderRightIconBtn;
    this.commonHeaderRightRedDot = commonHeaderRightRedDot;
    this.commonHeaderRightTextBtn = commonHeaderRightTextBtn;
    this.commonHeaderTabContainer = commonHeaderTabContainer;
    this.commonHeaderTextTitle = commonHeaderTextTitle;
    this.commonHeaderTextTitleIcon = commonHeaderTextTitleIcon;
    this.commonRightNext = commonRightNext;
    this.markFamily = markFamily;
    this.v5CommonHeader = v5CommonHeader;
  }

  /**
   * The subclass implements this by storing the title, marking it dirty and requesting a rebind,
   * so the TextView changes on the next binding pass rather than during this call.
   */
  public abstract void setTextTitle(@Nullable String textTitle);

  @Nullable
  public String getTextTitle() {
    return mTextTitle;
  }

  @NonNull
  public static CommonHeaderNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with DataBindingUtil's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonHeaderNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates common_header_new into root and binds it; when attachToRoot is
    // false, root only supplies layout parameters and the caller adds the view.
    return ViewDataBinding.<CommonHeaderNewBinding>inflateInternal(inflater, R.layout.common_header_new, root, attachToRoot, component);
  }

  @NonNull
  public static CommonHeaderNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the header is inflated detached and gets layout parameters only when a
    // container adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonHeaderNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommonHeaderNewBinding>inflateInternal(inflater, R.layout.common_header_new, null, false, component);
  }

  public static CommonHeaderNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonHeaderNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view came from common_header_new; the layout id tells the base
    // class which binding to create.
    return (CommonHeaderNewBinding)bind(component, view, R.layout.common_header_new);
  }
}
