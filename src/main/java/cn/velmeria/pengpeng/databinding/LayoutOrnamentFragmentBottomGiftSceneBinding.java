/*
 * Binds the views of layout_ornament_fragment_bottom_gift_scene, a LinearLayout root holding two
 * image views, three inner LinearLayouts, a TimerText and six TextViews. Both inflate overloads
 * create the tree and pass its root to bind. bind fetches twelve children by id in a fixed order,
 * reuses the root itself as layoutOrnamentBottom, and either returns a complete binding or throws,
 * naming the first missing id. All fields are final and set once, so a binding always reflects the
 * tree it was built from.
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

public final class LayoutOrnamentFragmentBottomGiftSceneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebImageProxyView ivBuyTypeIcon;

  /**
   * The same object as rootView: bind assigns the root itself here instead of searching for an id,
   * so getRoot() returns this view too.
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

  /**
   * Declared as a WebImageProxyView, the same type as ivBuyTypeIcon, not a TextView.
   */
  @NonNull
  public final WebImageProxyView tvBuyTypeIv;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvExchgDesc;

  @NonNull
  public final TextView tvSwitch;

  /**
   * Private; bind is the only caller and passes it only views whose lookups succeeded.
   */
  private LayoutOrnamentFragmentBottomGiftSceneBinding(@NonNull LinearLayout rootView,
      @NonNull WebImageProxyView ivBuyTypeIcon, @NonNull LinearLayout layoutOrnamentBottom,
      @NonNull LinearLayout llBuyType, @NonNull LinearLayout llBuyTypeAndDuration,
      @NonNull LinearLayout llExchgOpenDesc, @NonNull TimerText timer,
      @NonNull TextView timerLabel, @NonNull TextView tvBuy, @NonNull TextView tvBuyType,
      @NonNull WebImageProxyView tvBuyTypeIv, @NonNull TextView tvDuration,
      @NonNull TextView tvExchgDesc, @NonNull TextView tvSwitch) {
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
    this.tvBuyTypeIv = tvBuyTypeIv;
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
  public static LayoutOrnamentFragmentBottomGiftSceneBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root's LayoutParams come from no container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrnamentFragmentBottomGiftSceneBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for LayoutParams. Attaching by hand after inflating keeps the
    // returned value the inflated root rather than the parent, which is what bind expects. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_ornament_fragment_bottom_gift_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrnamentFragmentBottomGiftSceneBinding bind(@NonNull View rootView) {
    // The first required child view that is missing is reported after the block.
    int id;
    // id is assigned before each lookup, so when a check breaks out, id identifies the missing
    // child and every later lookup is skipped.
    missingId: {
      id = R.id.iv_buy_type_icon;
      WebImageProxyView ivBuyTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBuyTypeIcon == null) {
        break missingId;
      }

      // findChildViewById looks only below the root, so the root cannot be located by id. It is
      // cast and reused without a null check, and the cast throws ClassCastException if the root
      // is not a LinearLayout.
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

      // Checked between tv_buy_type and tv_duration. If it is absent, the error names
      // tv_buy_type_iv and tv_duration, tv_exchg_desc and tv_switch are not examined.
      id = R.id.tv_buy_type_iv;
      WebImageProxyView tvBuyTypeIv = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyTypeIv == null) {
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

      // rootView appears both as the root and inside layoutOrnamentBottom, so those two fields
      // share one view.
      return new LayoutOrnamentFragmentBottomGiftSceneBinding((LinearLayout) rootView, ivBuyTypeIcon,
          layoutOrnamentBottom, llBuyType, llBuyTypeAndDuration, llExchgOpenDesc, timer, timerLabel,
          tvBuy, tvBuyType, tvBuyTypeIv, tvDuration, tvExchgDesc, tvSwitch);
    }
    // For example, a layout lacking only tv_switch passes the first eleven lookups and then fails
    // on the twelfth, so the message ends in "id/tv_switch".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
