/*
 * Holds every view of the view_rank_top_three_v38 layout as a typed, non-null final field, so
 * callers can fill a three-slot ranking display without looking views up by id. An instance comes
 * either from inflating the layout through an inflate overload or from attaching to an already
 * inflated view through bind. Both paths end in ViewDataBinding, which builds the concrete binding
 * and hands the found views to the protected constructor. Overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads that take
 * one.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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
 * Abstract because the fields are only assigned through the protected constructor, so instances
 * come from the inflate and bind factories rather than from new.
 */
public abstract class ViewRankTopThreeV38Binding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayoutRedBg;

  /**
   * These three image views and the plain View fields headRoundRank* below form one avatar group
   * per slot, matched to the first, second or third slot only by field name.
   */
  @NonNull
  public final CircleWebImageProxyView headRankFirst;

  @NonNull
  public final CircleWebImageProxyView headRankSecond;

  @NonNull
  public final CircleWebImageProxyView headRankThird;

  @NonNull
  public final View headRoundRankFirst;

  @NonNull
  public final View headRoundRankSecond;

  @NonNull
  public final View headRoundRankThird;

  @NonNull
  public final ImageView ivFirstNum;

  @NonNull
  public final ImageView ivRanKFirstGender;

  @NonNull
  public final ImageView ivRankSecondGender;

  @NonNull
  public final ImageView ivRankThirdGender;

  @NonNull
  public final ImageView ivSecondNum;

  @NonNull
  public final ImageView ivThirdNum;

  @NonNull
  public final LinearLayout llRankFirst;

  @NonNull
  public final LinearLayout llRankFistGenderBg;

  @NonNull
  public final LinearLayout llRankSecond;

  @NonNull
  public final LinearLayout llRankSecondGenderBg;

  @NonNull
  public final LinearLayout llRankThird;

  @NonNull
  public final LinearLayout llRankThirdGenderBg;

  /**
   * rlRankFirstCount and tvRankFirstPlace exist only for the first slot; the second and third
   * slots have no matching fields, so code that handles all slots alike must special-case them.
   */
  @NonNull
  public final RelativeLayout rlRankFirst;

  @NonNull
  public final RelativeLayout rlRankFirstCount;

  @NonNull
  public final TextView tvRankFirstAge;

  @NonNull
  public final TextView tvRankFirstPlace;

  @NonNull
  public final TextView tvRankFistCoinNum;

  @NonNull
  public final TextView tvRankFistName;

  @NonNull
  public final TextView tvRankSecondAge;

  @NonNull
  public final TextView tvRankSecondCoinNum;

  @NonNull
  public final TextView tvRankSecondName;

  @NonNull
  public final TextView tvRankThirdAge;

  @NonNull
  public final TextView tvRankThirdCoinNum;

  @NonNull
  public final TextView tvRankThirdName;

  /**
   * Takes the views in a fixed parameter order that a subclass must follow exactly; two arguments
   * of the same type passed in swapped order would compile but bind the wrong views.
   */
  protected ViewRankTopThreeV38Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayoutRedBg, CircleWebImageProxyView headRankFirst,
      CircleWebImageProxyView headRankSecond, CircleWebImageProxyView headRankThird,
      View headRoundRankFirst, View headRoundRankSecond, View headRoundRankThird,
      ImageView ivFirstNum, ImageView ivRanKFirstGender, ImageView ivRankSecondGender,
      ImageView ivRankThirdGender, ImageView ivSecondNum, ImageView ivThirdNum,
      LinearLayout llRankFirst, LinearLayout llRankFistGenderBg, LinearLayout llRankSecond,
      LinearLayout llRankSecondGenderBg, LinearLayout llRankThird, LinearLayout llRankThirdGenderBg,
      RelativeLayout rlRankFirst, RelativeLayout rlRankFirstCount, TextView tvRankFirstAge,
      TextView tvRankFirstPlace, TextView tvRankFistCoinNum, TextView tvRankFistName,
      TextView tvRankSecondAge, TextView tvRankSecondCoinNum, TextView tvRankSecondName,
      TextView tvRankThirdAge, TextView tvRankThirdCoinNum, TextView tvRankThirdName) {
    // The local field count is the number of observable fields the base class tracks for this
    // binding.
    super(
    _bindingComponent, _root, _localFieldCount);
    this.frameLayoutRedBg = frameLayoutRedBg;
    this.headRankFirst = headRankFirst;
    this.headRankSecond = headRankSecond;
    this.headRankThird = headRankThird;
    this.headRoundRankFirst = headRoundRankFirst;
    this.headRoundRankSecond = headRoundRankSecond;
    this.headRoundRankThird = headRoundRankThird;
    this.ivFirstNum = ivFirstNum;
    this.ivRanKFirstGender = ivRanKFirstGender;
    this.ivRankSecondGender = ivRankSecondGender;
    this.ivRankThirdGender = ivRankThirdGender;
    this.ivSecondNum = ivSecondNum;
    this.ivThirdNum = ivThirdNum;
    this.llRankFirst = llRankFirst;
    this.llRankFistGenderBg = llRankFistGenderBg;
    this.llRankSecond = llRankSecond;
    this.llRankSecondGenderBg = llRankSecondGenderBg;
    this.llRankThird = llRankThird;
    this.llRankThirdGenderBg = llRankThirdGenderBg;
    this.rlRankFirst = rlRankFirst;
    this.rlRankFirstCount = rlRankFirstCount;
    this.tvRankFirstAge = tvRankFirstAge;
    this.tvRankFirstPlace = tvRankFirstPlace;
    this.tvRankFistCoinNum = tvRankFistCoinNum;
    this.tvRankFistName = tvRankFistName;
    this.tvRankSecondAge = tvRankSecondAge;
    this.tvRankSecondCoinNum = tvRankSecondCoinNum;
    this.tvRankSecondName = tvRankSecondName;
    this.tvRankThirdAge = tvRankThirdAge;
    this.tvRankThirdCoinNum = tvRankThirdCoinNum;
    this.tvRankThirdName = tvRankThirdName;
  }

  @NonNull
  public static ViewRankTopThreeV38Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload with the default component, which is null unless one was
    // set through DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewRankTopThreeV38Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached and no parent layout params are
    // applied to it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewRankTopThreeV38Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root; when root is null
    // attachToRoot has no effect.
    return ViewDataBinding.<ViewRankTopThreeV38Binding>inflateInternal(inflater, R.layout.view_rank_top_three_v38, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewRankTopThreeV38Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null root and false keeps the new tree detached; the caller must add getRoot() to
    // a parent itself.
    return ViewDataBinding.<ViewRankTopThreeV38Binding>inflateInternal(inflater, R.layout.view_rank_top_three_v38, null, false, component);
  }

  public static ViewRankTopThreeV38Binding bind(@NonNull View view) {
    // Use this for a view already inflated from view_rank_top_three_v38; the view must come from
    // that layout for the fields to match.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewRankTopThreeV38Binding bind(@NonNull View view, @Nullable Object component) {
    // The three-argument call resolves to the static ViewDataBinding.bind(Object, View, int) by
    // its argument types, not to this class's bind, so it does not recurse; the cast narrows its
    // generic result.
    return (ViewRankTopThreeV38Binding)bind(component, view, R.layout.view_rank_top_three_v38);
  }
}
