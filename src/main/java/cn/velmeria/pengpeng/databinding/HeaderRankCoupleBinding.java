/*
 * Gives typed access to the header_rank_couple layout: three included item bindings, a
 * LinearLayout and the root RelativeLayout, all handed in once by a subclass constructor. The
 * static bind and inflate overloads that take no component look up DataBindingUtil's default
 * component and forward to the deprecated overloads. Those overloads pass
 * R.layout.header_rank_couple to ViewDataBinding, which builds the binding class registered for
 * that layout, and then cast the result to this type.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.velmeria.pengpeng.R;

/**
 * Every field is final, so which mapped view lands in which field is decided entirely by the
 * subclass constructor.
 */
public abstract class HeaderRankCoupleBinding extends ViewDataBinding {
  @NonNull
  public final HeaderItemCoupleBinding includeFirst;

  @NonNull
  public final HeaderItemCoupleBinding includeSecond;

  @NonNull
  public final HeaderItemCoupleBinding includeThird;

  @NonNull
  public final LinearLayout llRankBg;

  @NonNull
  public final RelativeLayout rlRankBg;

  /**
   * _localFieldCount sizes the parent's table of observed fields; the concrete subclass passes 3,
   * one per included binding.
   */
  protected HeaderRankCoupleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      HeaderItemCoupleBinding includeFirst, HeaderItemCoupleBinding includeSecond,
      HeaderItemCoupleBinding includeThird, LinearLayout llRankBg, RelativeLayout rlRankBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeFirst = includeFirst;
    this.includeSecond = includeSecond;
    this.includeThird = includeThird;
    this.llRankBg = llRankBg;
    this.rlRankBg = rlRankBg;
  }

  public static HeaderRankCoupleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HeaderRankCoupleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderRankCoupleBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id is what tells the data binding mapper which concrete binding class to create
    // for the given view.
    return (HeaderRankCoupleBinding)bind(bindingComponent, view, R.layout.header_rank_couple);
  }

  @Deprecated
  @NonNull
  public static HeaderRankCoupleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // attachToRoot follows LayoutInflater rules: when false, root only supplies layout params and
    // the new tree is returned unattached.
    return (HeaderRankCoupleBinding)inflateInternal(inflater, R.layout.header_rank_couple, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static HeaderRankCoupleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HeaderRankCoupleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passing null and false here gives a detached tree with no parent layout params.
    return (HeaderRankCoupleBinding)inflateInternal(inflater, R.layout.header_rank_couple, null, false, bindingComponent);
  }
}
