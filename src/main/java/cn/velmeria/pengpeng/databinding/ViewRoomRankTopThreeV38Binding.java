/*
 * Declares the abstract data-binding type for a three-place ranking header. Each of the first,
 * second and third places gets a LinearLayout, a FrameLayout with an image view and a plain View,
 * plus name and coin text views. A blue background frame and a first-place-only text view complete
 * the set. The static factories inflate or bind the layout through ViewDataBinding, which builds
 * the concrete binding and hands the looked-up views to this constructor.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public abstract class ViewRoomRankTopThreeV38Binding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flHeadFirst;

  @NonNull
  public final FrameLayout flHeadSecond;

  @NonNull
  public final FrameLayout flHeadThird;

  @NonNull
  public final FrameLayout frameLayoutBlueBg;

  @NonNull
  public final WebImageProxyView headRankFirst;

  @NonNull
  public final WebImageProxyView headRankSecond;

  @NonNull
  public final WebImageProxyView headRankThird;

  /**
   * The three headRoundRank views are typed as plain View, so only View methods are available on
   * them without a cast.
   */
  @NonNull
  public final View headRoundRankFirst;

  @NonNull
  public final View headRoundRankSecond;

  @NonNull
  public final View headRoundRankThird;

  @NonNull
  public final LinearLayout llRankFirst;

  @NonNull
  public final LinearLayout llRankSecond;

  @NonNull
  public final LinearLayout llRankThird;

  /**
   * Only the first place has this extra text view; the second and third places have none.
   */
  @NonNull
  public final TextView tvRankFirstPlace;

  @NonNull
  public final TextView tvRankFistCoinNum;

  @NonNull
  public final TextView tvRankFistName;

  @NonNull
  public final TextView tvRankSecondCoinNum;

  @NonNull
  public final TextView tvRankSecondName;

  @NonNull
  public final TextView tvRankThirdCoinNum;

  @NonNull
  public final TextView tvRankThirdName;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; each view argument is
   * stored as-is into the final field of the same name.
   */
  protected ViewRoomRankTopThreeV38Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flHeadFirst, FrameLayout flHeadSecond, FrameLayout flHeadThird,
      FrameLayout frameLayoutBlueBg, WebImageProxyView headRankFirst,
      WebImageProxyView headRankSecond, WebImageProxyView headRankThird, View headRoundRankFirst,
      View headRoundRankSecond, View headRoundRankThird, LinearLayout llRankFirst,
      LinearLayout llRankSecond, LinearLayout llRankThird, TextView tvRankFirstPlace,
      TextView tvRankFistCoinNum, TextView tvRankFistName, TextView tvRankSecondCoinNum,
      TextView tvRankSecondName, TextView tvRankThirdCoinNum, TextView tvRankThirdName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flHeadFirst = flHeadFirst;
    this.flHeadSecond = flHeadSecond;
    this.flHeadThird = flHeadThird;
    this.frameLayoutBlueBg = frameLayoutBlueBg;
    this.headRankFirst = headRankFirst;
    this.headRankSecond = headRankSecond;
    this.headRankThird = headRankThird;
    this.headRoundRankFirst = headRoundRankFirst;
    this.headRoundRankSecond = headRoundRankSecond;
    this.headRoundRankThird = headRoundRankThird;
    this.llRankFirst = llRankFirst;
    this.llRankSecond = llRankSecond;
    this.llRankThird = llRankThird;
    this.tvRankFirstPlace = tvRankFirstPlace;
    this.tvRankFistCoinNum = tvRankFistCoinNum;
    this.tvRankFistName = tvRankFistName;
    this.tvRankSecondCoinNum = tvRankSecondCoinNum;
    this.tvRankSecondName = tvRankSecondName;
    this.tvRankThirdCoinNum = tvRankThirdCoinNum;
    this.tvRankThirdName = tvRankThirdName;
  }

  @NonNull
  public static ViewRoomRankTopThreeV38Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component from DataBindingUtil; the result is not attached to any
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewRoomRankTopThreeV38Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component; attaching happens only when
    // attachToRoot is true and root is non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewRoomRankTopThreeV38Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its resource id and returns the binding made for it,
    // cast to this type.
    return ViewDataBinding.<ViewRoomRankTopThreeV38Binding>inflateInternal(inflater, R.layout.view_room_rank_top_three_v38, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewRoomRankTopThreeV38Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent to supply layout parameters.
    return ViewDataBinding.<ViewRoomRankTopThreeV38Binding>inflateInternal(inflater, R.layout.view_room_rank_top_three_v38, null, false, component);
  }

  public static ViewRoomRankTopThreeV38Binding bind(@NonNull View view) {
    // Binds an already inflated view tree using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewRoomRankTopThreeV38Binding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the concrete binding for this layout id through the inherited bind and casts it to
    // this type.
    return (ViewRoomRankTopThreeV38Binding)bind(component, view, R.layout.view_room_rank_top_three_v38);
  }
}
