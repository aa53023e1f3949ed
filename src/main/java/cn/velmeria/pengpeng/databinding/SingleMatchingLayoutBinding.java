/*
 * Binds the views of single_matching_layout to typed fields. inflate builds the view tree from
 * that layout and hands its root to bind. bind looks up twelve child views by ID and passes them,
 * with the root, to the private constructor. Since that constructor is reached only through bind,
 * every public field of a returned instance holds a view that was actually found. A layout lacking
 * any of the twelve IDs makes bind throw instead of returning a partly filled object.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.SoundWaveView;

import image.view.WebImageProxyView;

public final class SingleMatchingLayoutBinding implements ViewBinding {
  /**
   * The layout's root view, which getRoot returns. bind casts it to RelativeLayout only after all
   * lookups succeed, so a root of another type fails with ClassCastException at that point.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is final and set once from bind's lookups, so it never changes afterwards
   * and is never null.
   */
  @NonNull
  public final RelativeLayout flSingleMatch;

  @NonNull
  public final ImageView ivShadow;

  @NonNull
  public final ImageView ivSingleChatSexBg;

  @NonNull
  public final ImageView ivSingleMatchingClose;

  @NonNull
  public final WebImageProxyView rvSingleChatSexAlbg;

  @NonNull
  public final SoundWaveView rvSingleMatching;

  @NonNull
  public final TextView singleMatchCount;

  @NonNull
  public final LinearLayout singleMatchSpeedupLay;

  @NonNull
  public final TextView singleMatchSpeedupTxt;

  @NonNull
  public final TextView singleMatchingSpeedupAction;

  @NonNull
  public final TextView tvCallNetState;

  @NonNull
  public final TextView tvSingleMatchText;

  /**
   * Private so that only bind creates instances; that is what backs the non-null fields. It only
   * stores its arguments.
   */
  private SingleMatchingLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout flSingleMatch, @NonNull ImageView ivShadow,
      @NonNull ImageView ivSingleChatSexBg, @NonNull ImageView ivSingleMatchingClose,
      @NonNull WebImageProxyView rvSingleChatSexAlbg, @NonNull SoundWaveView rvSingleMatching,
      @NonNull TextView singleMatchCount, @NonNull LinearLayout singleMatchSpeedupLay,
      @NonNull TextView singleMatchSpeedupTxt, @NonNull TextView singleMatchingSpeedupAction,
      @NonNull TextView tvCallNetState, @NonNull TextView tvSingleMatchText) {
    this.rootView = rootView;
    this.flSingleMatch = flSingleMatch;
    this.ivShadow = ivShadow;
    this.ivSingleChatSexBg = ivSingleChatSexBg;
    this.ivSingleMatchingClose = ivSingleMatchingClose;
    this.rvSingleChatSexAlbg = rvSingleChatSexAlbg;
    this.rvSingleMatching = rvSingleMatching;
    this.singleMatchCount = singleMatchCount;
    this.singleMatchSpeedupLay = singleMatchSpeedupLay;
    this.singleMatchSpeedupTxt = singleMatchSpeedupTxt;
    this.singleMatchingSpeedupAction = singleMatchingSpeedupAction;
    this.tvCallNetState = tvCallNetState;
    this.tvSingleMatchText = tvSingleMatchText;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout so callers can use the root's own
   * methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout params from, so the root's
   * layout_* attributes from XML are not applied; the root gets whatever params it is given when
   * the caller adds it.
   */
  @NonNull
  public static SingleMatchingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true it is dereferenced to add the
   * root.
   */
  @NonNull
  public static SingleMatchingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because with true the inflater returns the parent rather
    // than the layout's root, and bind needs the root. A non-null parent still supplies layout
    // params for the root.
    View root = inflater.inflate(R.layout.single_matching_layout, parent, false);
    if (attachToParent) {
      // Attaching by hand, after inflation has produced a standalone root, keeps the caller's flag
      // in effect without changing what is passed to bind.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleMatchingLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID so it can be reported below.
    int id;
    // Lookups run in this fixed order and stop at the first null, so id names the first missing
    // view. For example, if fl_single_match exists but iv_shadow does not, the break leaves id at
    // R.id.iv_shadow, and the remaining ten views are never searched.
    missingId: {
      id = R.id.fl_single_match;
      // If rootView is not a ViewGroup it has no children, so this first lookup yields null and
      // bind reports fl_single_match.
      RelativeLayout flSingleMatch = ViewBindings.findChildViewById(rootView, id);
      if (flSingleMatch == null) {
        break missingId;
      }

      id = R.id.iv_shadow;
      ImageView ivShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivShadow == null) {
        break missingId;
      }

      id = R.id.iv_single_chat_sex_bg;
      ImageView ivSingleChatSexBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSingleChatSexBg == null) {
        break missingId;
      }

      id = R.id.iv_single_matching_close;
      ImageView ivSingleMatchingClose = ViewBindings.findChildViewById(rootView, id);
      if (ivSingleMatchingClose == null) {
        break missingId;
      }

      id = R.id.rv_single_chat_sex_albg;
      WebImageProxyView rvSingleChatSexAlbg = ViewBindings.findChildViewById(rootView, id);
      if (rvSingleChatSexAlbg == null) {
        break missingId;
      }

      id = R.id.rv_single_matching;
      SoundWaveView rvSingleMatching = ViewBindings.findChildViewById(rootView, id);
      if (rvSingleMatching == null) {
        break missingId;
      }

      id = R.id.single_match_count;
      TextView singleMatchCount = ViewBindings.findChildViewById(rootView, id);
      if (singleMatchCount == null) {
        break missingId;
      }

      id = R.id.single_match_speedup_lay;
      LinearLayout singleMatchSpeedupLay = ViewBindings.findChildViewById(rootView, id);
      if (singleMatchSpeedupLay == null) {
        break missingId;
      }

      id = R.id.single_match_speedup_txt;
      TextView singleMatchSpeedupTxt = ViewBindings.findChildViewById(rootView, id);
      if (singleMatchSpeedupTxt == null) {
        break missingId;
      }

      id = R.id.single_matching_speedup_action;
      TextView singleMatchingSpeedupAction = ViewBindings.findChildViewById(rootView, id);
      if (singleMatchingSpeedupAction == null) {
        break missingId;
      }

      id = R.id.tv_call_net_state;
      TextView tvCallNetState = ViewBindings.findChildViewById(rootView, id);
      if (tvCallNetState == null) {
        break missingId;
      }

      id = R.id.tv_single_match_text;
      TextView tvSingleMatchText = ViewBindings.findChildViewById(rootView, id);
      if (tvSingleMatchText == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the root cast is the one step here that
      // can still fail.
      return new SingleMatchingLayoutBinding((RelativeLayout) rootView, flSingleMatch, ivShadow,
          ivSingleChatSexBg, ivSingleMatchingClose, rvSingleChatSexAlbg, rvSingleMatching,
          singleMatchCount, singleMatchSpeedupLay, singleMatchSpeedupTxt,
          singleMatchingSpeedupAction, tvCallNetState, tvSingleMatchText);
    }
    // getResourceName turns the int ID into a name of the form package:id/entry, so the message
    // reads like "...:id/iv_shadow" rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown, never returned, so bind does not yield null and callers get no
    // half-built binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
