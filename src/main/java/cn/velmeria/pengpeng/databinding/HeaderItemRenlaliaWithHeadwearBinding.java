/*
 * Declares the abstract data-binding type for the header_item_renlalia_with_headwear layout:
 * fifteen final view fields plus static factories that either inflate that layout or bind a view
 * already inflated from it. The factories without a component argument fetch DataBindingUtil's
 * default component and delegate to the deprecated overloads. Those overloads pass this layout's
 * ID to ViewDataBinding's bind or inflateInternal and cast the result back to this type. A
 * concrete subclass, such as the Impl that follows, resolves the views and hands them in through
 * the protected constructor.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.velmeria.pengpeng.R;

import common.widget.OrnamentAvatarView;

import noble.widget.NobleIconNameView;

/**
 * Typed handles to the views of header_item_renlalia_with_headwear. Each field is assigned once in
 * the constructor and never reassigned, so callers can keep references for the life of the
 * binding.
 */
public abstract class HeaderItemRenlaliaWithHeadwearBinding extends ViewDataBinding {
  @NonNull
  public final OrnamentAvatarView header;

  @NonNull
  public final ImageView ivCharm;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final ImageView ivGrade;

  @NonNull
  public final ImageView ivHeadRankNumber;

  @NonNull
  public final ImageView ivPlace;

  @NonNull
  public final ImageView ivUnit;

  @NonNull
  public final ImageView ivWealth;

  @NonNull
  public final LinearLayout llDataSet;

  @NonNull
  public final LinearLayout llGender;

  @NonNull
  public final NobleIconNameView nobleIconNameRankHeader;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView tvPlace;

  /**
   * The subclass resolves and casts each view before calling this. _localFieldCount is forwarded
   * unchanged to ViewDataBinding, and the subclass shown passes 0 because it observes no fields.
   */
  protected HeaderItemRenlaliaWithHeadwearBinding(Object _bindingComponent, View _root,
      int _localFieldCount, OrnamentAvatarView header, ImageView ivCharm, ImageView ivGender,
      ImageView ivGrade, ImageView ivHeadRankNumber, ImageView ivPlace, ImageView ivUnit,
      ImageView ivWealth, LinearLayout llDataSet, LinearLayout llGender,
      NobleIconNameView nobleIconNameRankHeader, TextView tvAge, TextView tvCount, TextView tvNoData,
      TextView tvPlace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.ivCharm = ivCharm;
    this.ivGender = ivGender;
    this.ivGrade = ivGrade;
    this.ivHeadRankNumber = ivHeadRankNumber;
    this.ivPlace = ivPlace;
    this.ivUnit = ivUnit;
    this.ivWealth = ivWealth;
    this.llDataSet = llDataSet;
    this.llGender = llGender;
    this.nobleIconNameRankHeader = nobleIconNameRankHeader;
    this.tvAge = tvAge;
    this.tvCount = tvCount;
    this.tvNoData = tvNoData;
    this.tvPlace = tvPlace;
  }

  /**
   * Binds a view that already exists instead of inflating a new one; the view is expected to be
   * the root of this layout so that the cast in the two-argument overload matches.
   */
  public static HeaderItemRenlaliaWithHeadwearBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Follows LayoutInflater's convention: when attachToRoot is false, root only supplies layout
   * parameters and the caller adds the result's root view itself.
   */
  @NonNull
  public static HeaderItemRenlaliaWithHeadwearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderItemRenlaliaWithHeadwearBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the lookup is keyed to R.layout.header_item_renlalia_with_headwear.
    return (HeaderItemRenlaliaWithHeadwearBinding)bind(component, view, R.layout.header_item_renlalia_with_headwear);
  }

  /**
   * The component given here becomes the binding component of the returned binding; a null
   * component is passed through as is.
   */
  @Deprecated
  @NonNull
  public static HeaderItemRenlaliaWithHeadwearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (HeaderItemRenlaliaWithHeadwearBinding)inflateInternal(inflater, R.layout.header_item_renlalia_with_headwear, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place getRoot() in a
   * hierarchy itself.
   */
  @NonNull
  public static HeaderItemRenlaliaWithHeadwearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the two-argument inflate, but takes an explicit component instead of the default one.
   */
  @Deprecated
  @NonNull
  public static HeaderItemRenlaliaWithHeadwearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (HeaderItemRenlaliaWithHeadwearBinding)inflateInternal(inflater, R.layout.header_item_renlalia_with_headwear, null, false, component);
  }
}
