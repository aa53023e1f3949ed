/*
 * Binds the views of layout_ornament_fragment_bottom_buy_scene, a LinearLayout root holding an
 * image view, three inner LinearLayouts, a TimerText and six TextViews. Both inflate overloads
 * create the tree and pass its root to bind. bind fetches eleven children by id in a fixed order,
 * uses the root itself for layoutOrnamentBottom, and either returns a complete binding or throws,
 * naming the first missing id. Every field is final and non-null once construction succeeds, so
 * callers can use any of them without checks.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.TimerText;

import image.view.WebImageProxyView;

public final class LayoutOrnamentFragmentBottomBuySceneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebImageProxyView ivBuyTypeIcon;

  /**
   * The same object as rootView: bind takes it from the root rather than from an id lookup, so
   * getRoot() and this field return one view.
   */
  @NonNull
  public final LinearLayout layoutOrnamentBottom;

  @NonNull
  public final LinearLayout llBuyType;

  @NonNull
  public final LinearLayout llBuyTypeAndDuration;

  @NonNull
  public final LinearLayout llExchgOpenDesc;

  @NonNull
  public final TimerText timer;

  @NonNull
  public final TextView timerLabel;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvBuyType;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvExchgDesc;

  @NonNull
  public final TextView tvSwitch;

  /**
   * Private; only bind constructs instances, after every lookup has passed its null check.
   */
  private LayoutOrnamentFragmentBottomBuySceneBinding(@NonNull LinearLayout rootView,
      @NonNull WebImageProxyView ivBuyTypeIcon, @NonNull LinearLayout layoutOrnamentBottom,
      @NonNull LinearLayout llBuyType, @NonNull LinearLayout llBuyTypeAndDuration,
      @NonNull LinearLayout llExchgOpenDesc, @NonNull TimerText timer,
      @NonNull TextView timerLabel, @NonNull TextView tvBuy, @NonNull TextView tvBuyType,
      @NonNull TextView tvDuration, @NonNull TextView tvExchgDesc, @NonNull TextView tvSwitch) {
    this.rootView = rootView;
    this.ivBuyTypeIcon = ivBuyTypeIcon;
    this.layoutOrnamentBottom = layoutOrnamentBottom;
    this.llBuyType = llBuyType;
    this.llBuyTypeAndDuration = llBuyTypeAndDuration;
    this.llExchgOpenDesc = llExchgOpenDesc;
    this.timer = timer;
    this.timerLabel = timerLabel;
    this.tvBuy = tvBuy;
    this.tvBuyType = tvBuyType;
    this.tvDuration = tvDuration;
    this.tvExchgDesc = tvExchgDesc;
    this.tvSwitch = tvSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrnamentFragmentBottomBuySceneBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrnamentFragmentBottomBuySceneBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only. Adding the view by hand afterwards means bind always
    // receives the inflated LinearLayout, not the parent. A true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_ornament_fragment_bottom_buy_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrnamentFragmentBottomBuySceneBinding bind(@NonNull View rootView) {
    // The first required child view that is missing is reported after the block.
    int id;
    // Each step stores its id before looking it up, so breaking out leaves id pointing at the
    // first child that was not found, and later lookups never run.
    missingId: {
      id = R.id.iv_buy_type_icon;
      WebImageProxyView ivBuyTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBuyTypeIcon == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only the root's descendants, so the root cannot be
      // found by id. It is cast and used directly with no null check, and the cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout layoutOrnamentBottom = (LinearLayout) rootView;

      id = R.id.ll_buy_type;
      LinearLayout llBuyType = ViewBindings.findChildViewById(rootView, id);
      if (llBuyType == null) {
        break missingId;
      }

      id = R.id.ll_buy_type_and_duration;
      LinearLayout llBuyTypeAndDuration = ViewBindings.findChildViewById(rootView, id);
      if (llBuyTypeAndDuration == null) {
        break missingId;
      }

      id = R.id.ll_exchg_open_desc;
      LinearLayout llExchgOpenDesc = ViewBindings.findChildViewById(rootView, id);
      if (llExchgOpenDesc == null) {
        break missingId;
      }

      id = R.id.timer;
      TimerText timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.timer_label;
      TextView timerLabel = ViewBindings.findChildViewById(rootView, id);
      if (timerLabel == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_buy_type;
      TextView tvBuyType = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyType == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_exchg_desc;
      TextView tvExchgDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvExchgDesc == null) {
        break missingId;
      }

      id = R.id.tv_switch;
      TextView tvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once inside layoutOrnamentBottom, so the
      // two fields refer to the same LinearLayout.
      return new LayoutOrnamentFragmentBottomBuySceneBinding((LinearLayout) rootView, ivBuyTypeIcon,
          layoutOrnamentBottom, llBuyType, llBuyTypeAndDuration, llExchgOpenDesc, timer, timerLabel,
          tvBuy, tvBuyType, tvDuration, tvExchgDesc, tvSwitch);
    }
    // For example, if tv_switch, the eleventh and last lookup, is absent, the ten before it
    // succeed and the message ends in "id/tv_switch"; if an earlier id fails, tv_switch is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
