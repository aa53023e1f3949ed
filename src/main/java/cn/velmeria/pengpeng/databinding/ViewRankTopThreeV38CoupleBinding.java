/*
 * Holds every view of the view_rank_top_three_v38_couple layout as a typed, non-null final field
 * for a three-slot ranking display. Unlike ViewRankTopThreeV38Binding, each slot carries two
 * avatar groups and two name views, and there are no gender, age or number-image fields. Instances
 * come from the inflate factories, which inflate the layout, or from bind, which attaches to an
 * existing tree. Every path ends in ViewDataBinding, which hands the found views to the protected
 * constructor. Overloads without a component argument pass DataBindingUtil.getDefaultComponent()
 * and delegate to the deprecated overloads that take one.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.velmeria.pengpeng.R;

import image.view.CircleWebImageProxyView;

/**
 * Abstract because the fields are assigned only through the protected constructor, so a concrete
 * binding built by ViewDataBinding must supply them.
 */
public abstract class ViewRankTopThreeV38CoupleBinding extends ViewDataBinding {
  /**
   * One FrameLayout per slot, in addition to the LinearLayout and RelativeLayout fields each slot
   * also has.
   */
  @NonNull
  public final FrameLayout flRankFirst;

  @NonNull
  public final FrameLayout flRankSecond;

  @NonNull
  public final FrameLayout flRankThird;

  @NonNull
  public final FrameLayout frameLayoutRedBg;

  /**
   * Each slot has two image views, the unsuffixed one and the one ending in 2, each paired by
   * suffix with a headRoundRank* View of the same suffix below.
   */
  @NonNull
  public final CircleWebImageProxyView headRankFirst;

  @NonNull
  public final CircleWebImageProxyView headRankFirst2;

  @NonNull
  public final CircleWebImageProxyView headRankSecond;

  @NonNull
  public final CircleWebImageProxyView headRankSecond2;

  @NonNull
  public final CircleWebImageProxyView headRankThird;

  @NonNull
  public final CircleWebImageProxyView headRankThird2;

  @NonNull
  public final View headRoundRankFirst;

  @NonNull
  public final View headRoundRankFirst2;

  @NonNull
  public final View headRoundRankSecond;

  @NonNull
  public final View headRoundRankSecond2;

  @NonNull
  public final View headRoundRankThird;

  @NonNull
  public final View headRoundRankThird2;

  /**
   * Unlike the other binding, all three slots here have matching LinearLayout and RelativeLayout
   * fields, so code can treat the slots alike.
   */
  @NonNull
  public final LinearLayout llRankFirst;

  @NonNull
  public final LinearLayout llRankSecond;

  @NonNull
  public final LinearLayout llRankThird;

  @NonNull
  public final RelativeLayout rlRankFirst;

  @NonNull
  public final RelativeLayout rlRankSecond;

  @NonNull
  public final RelativeLayout rlRankThird;

  /**
   * Only the first-slot coin and name fields use the spelling Fist; the second and third slots
   * spell their fields Second and Third, so lookups by name must follow each spelling as it
   * stands.
   */
  @NonNull
  public final TextView tvRankFistCoinNum;

  @NonNull
  public final TextView tvRankFistName;

  /**
   * The second name view of a slot ends in 1, while the second avatar ends in 2; the suffixes do
   * not line up.
   */
  @NonNull
  public final TextView tvRankFistName1;

  @NonNull
  public final TextView tvRankSecondCoinNum;

  @NonNull
  public final TextView tvRankSecondName;

  @NonNull
  public final TextView tvRankSecondName1;

  @NonNull
  public final TextView tvRankThirdCoinNum;

  @NonNull
  public final TextView tvRankThirdName;

  @NonNull
  public final TextView tvRankThirdName1;

  /**
   * Parameters arrive in this exact order; several share a type, so a caller that swaps two of
   * them compiles but binds the wrong views.
   */
  protected ViewRankTopThreeV38CoupleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout flRankFirst, FrameLayout flRankSecond,
      FrameLayout flRankThird, FrameLayout frameLayoutRedBg, CircleWebImageProxyView headRankFirst,
      CircleWebImageProxyView headRankFirst2, CircleWebImageProxyView headRankSecond,
      CircleWebImageProxyView headRankSecond2, CircleWebImageProxyView headRankThird,
      CircleWebImageProxyView headRankThird2, View headRoundRankFirst, View headRoundRankFirst2,
      View headRoundRankSecond, View headRoundRankSecond2, View headRoundRankThird,
      View headRoundRankThird2, LinearLayout llRankFirst, LinearLayout llRankSecond,
      LinearLayout llRankThird, RelativeLayout rlRankFirst, RelativeLayout rlRankSecond,
      RelativeLayout rlRankThird, TextView tvRankFistCoinNum, TextView tvRankFistName,
      TextView tvRankFistName1, TextView tvRankSecondCoinNum, TextView tvRankSecondName,
      TextView tvRankSecondName1, TextView tvRankThirdCoinNum, TextView tvRankThirdName,
      TextView tvRankThirdName1) {
    // The local field count tells the base class how many observable fields this binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.flRankFirst = flRankFirst;
    this.flRankSecond = flRankSecond;
    this.flRankThird = flRankThird;
    this.frameLayoutRedBg = frameLayoutRedBg;
    this.headRankFirst = headRankFirst;
    this.headRankFirst2 = headRankFirst2;
    this.headRankSecond = headRankSecond;
    this.headRankSecond2 = headRankSecond2;
    this.headRankThird = headRankThird;
    this.headRankThird2 = headRankThird2;
    this.headRoundRankFirst = headRoundRankFirst;
    this.headRoundRankFirst2 = headRoundRankFirst2;
    this.headRoundRankSecond = headRoundRankSecond;
    this.headRoundRankSecond2 = headRoundRankSecond2;
    this.headRoundRankThird = headRoundRankThird;
    this.headRoundRankThird2 = headRoundRankThird2;
    this.llRankFirst = llRankFirst;
    this.llRankSecond = llRankSecond;
    this.llRankThird = llRankThird;
    this.rlRankFirst = rlRankFirst;
    this.rlRankSecond = rlRankSecond;
    this.rlRankThird = rlRankThird;
    this.tvRankFistCoinNum = tvRankFistCoinNum;
    this.tvRankFistName = tvRankFistName;
    this.tvRankFistName1 = tvRankFistName1;
    this.tvRankSecondCoinNum = tvRankSecondCoinNum;
    this.tvRankSecondName = tvRankSecondName;
    this.tvRankSecondName1 = tvRankSecondName1;
    this.tvRankThirdCoinNum = tvRankThirdCoinNum;
    this.tvRankThirdName = tvRankThirdName;
    this.tvRankThirdName1 = tvRankThirdName1;
  }

  @NonNull
  public static ViewRankTopThreeV38CoupleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload with the default component, which is null unless one was
    // set through DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewRankTopThreeV38CoupleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and gets no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewRankTopThreeV38CoupleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with a null root attachToRoot
    // has no effect.
    return ViewDataBinding.<ViewRankTopThreeV38CoupleBinding>inflateInternal(inflater, R.layout.view_rank_top_three_v38_couple, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewRankTopThreeV38CoupleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false leave the tree detached; the caller must add getRoot() to a parent.
    return ViewDataBinding.<ViewRankTopThreeV38CoupleBinding>inflateInternal(inflater, R.layout.view_rank_top_three_v38_couple, null, false, component);
  }

  public static ViewRankTopThreeV38CoupleBinding bind(@NonNull View view) {
    // The view must have been inflated from view_rank_top_three_v38_couple for these fields to
    // match it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewRankTopThreeV38CoupleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The three-argument call picks the static ViewDataBinding.bind(Object, View, int) by argument
    // types, so it does not recurse into this class; the cast narrows the generic result.
    return (ViewRankTopThreeV38CoupleBinding)bind(component, view, R.layout.view_rank_top_three_v38_couple);
  }
}
