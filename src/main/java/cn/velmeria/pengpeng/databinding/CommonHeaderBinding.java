/*
 * Declares the data-binding holder for the common_header layout: twelve view references fixed at
 * construction. These cover the left and right icon and text buttons, the title text and icon, the
 * icon title, the tab container, the red dot, commonRightNext, help, and the RelativeLayout root
 * v5CommonHeader. Every bind and inflate overload ends in ViewDataBinding's bind or
 * inflateInternal with R.layout.common_header, and casts the base type it gets back. Overloads
 * that take no component substitute DataBindingUtil's default. The concrete subclass supplied
 * through the data-binding library fills the fields.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.velmeria.pengpeng.R;

import common.widget.RedDotView;

public abstract class CommonHeaderBinding extends ViewDataBinding {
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
  public final ImageView help;

  @NonNull
  public final RelativeLayout v5CommonHeader;

  /**
   * Arguments are stored positionally into the fields of the same order, so a caller passing them
   * out of order would put views into the wrong fields even when the types match.
   */
  protected CommonHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton commonHeaderIconTitle, ImageButton commonHeaderLeftIconBtn,
      Button commonHeaderLeftTextBtn, ImageButton commonHeaderRightIconBtn,
      RedDotView commonHeaderRightRedDot, Button commonHeaderRightTextBtn,
      LinearLayout commonHeaderTabContainer, TextView commonHeaderTextTitle,
      ImageView commonHeaderTextTitleIcon, ImageView commonRightNext, ImageView help,
      RelativeLayout v5CommonHeader) {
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
    this.help = help;
    this.v5CommonHeader = v5CommonHeader;
  }

  public static CommonHeaderBinding bind(@NonNull View view) {
    // Passes DataBindingUtil's default component, which is null unless the app has registered one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view as this layout. The cast narrows the ViewDataBinding the
    // library returns.
    return (CommonHeaderBinding)bind(component, view, R.layout.common_header);
  }

  @NonNull
  public static CommonHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Leads to a detached header with no parent, through the component overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommonHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards the parent and attach flag unchanged and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means the header is neither attached nor given parent-derived
    // layout params.
    return (CommonHeaderBinding)inflateInternal(inflater, R.layout.common_header, null, false, component);
  }

  @NonNull
  @Deprecated
  public static CommonHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot goes straight to inflateInternal, so attaching is done by the inflater rather
    // than by an explicit addView call.
    return (CommonHeaderBinding)inflateInternal(inflater, R.layout.common_header, root, attachToRoot, component);
  }
}
