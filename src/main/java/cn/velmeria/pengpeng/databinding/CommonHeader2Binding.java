/*
 * Declares the data-binding holder for the common_header2 layout: thirteen view references fixed
 * at construction. These cover the left and right buttons, the text and icon titles, the tab
 * container, the red dot, the help icon, tvCommonHeaderRightText, and the RelativeLayout root
 * v5CommonHeader. Instances come only from the static bind and inflate methods. Each of these
 * forwards to ViewDataBinding's bind or inflateInternal with R.layout.common_header2, using either
 * DataBindingUtil's default component or one passed in, and casts the result to this type. The
 * data-binding library supplies the concrete subclass, which fills the fields from the inflated
 * tree.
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

public abstract class CommonHeader2Binding extends ViewDataBinding {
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
  public final TextView tvCommonHeaderRightText;

  @NonNull
  public final RelativeLayout v5CommonHeader;

  /**
   * _localFieldCount is the number of observable fields the subclass watches. The other arguments
   * must arrive in the order of the field list above, because each is stored in the field of the
   * same position.
   */
  protected CommonHeader2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton commonHeaderIconTitle, ImageButton commonHeaderLeftIconBtn,
      Button commonHeaderLeftTextBtn, ImageButton commonHeaderRightIconBtn,
      RedDotView commonHeaderRightRedDot, Button commonHeaderRightTextBtn,
      LinearLayout commonHeaderTabContainer, TextView commonHeaderTextTitle,
      ImageView commonHeaderTextTitleIcon, ImageView commonRightNext, ImageView help,
      TextView tvCommonHeaderRightText, RelativeLayout v5CommonHeader) {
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
    this.tvCommonHeaderRightText = tvCommonHeaderRightText;
    this.v5CommonHeader = v5CommonHeader;
  }

  public static CommonHeader2Binding bind(@NonNull View view) {
    // Uses the process-wide default component from DataBindingUtil, which stays null unless the
    // app sets one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonHeader2Binding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's bind with this layout's id. The cast is needed because the
    // library call returns the base ViewDataBinding type.
    return (CommonHeader2Binding)bind(component, view, R.layout.common_header2);
  }

  @NonNull
  public static CommonHeader2Binding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the component overload with no parent, so the header comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommonHeader2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, but with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommonHeader2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so no parent layout params are applied
    // and nothing is attached.
    return (CommonHeader2Binding)inflateInternal(inflater, R.layout.common_header2, null, false, component);
  }

  @NonNull
  @Deprecated
  public static CommonHeader2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view-binding classes in this package, attachToRoot is passed straight into
    // inflateInternal rather than handled by an explicit addView.
    return (CommonHeader2Binding)inflateInternal(inflater, R.layout.common_header2, root, attachToRoot, component);
  }
}
