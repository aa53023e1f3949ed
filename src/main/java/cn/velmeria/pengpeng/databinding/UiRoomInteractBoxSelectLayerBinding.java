/*
 * Wraps one inflated layout whose FrameLayout root holds eleven required child views, each exposed
 * as a final field. Callers either build the view tree through one of the two inflate overloads or
 * hand an existing tree to bind, and both paths end in bind. bind looks each child up by resource
 * id and throws as soon as one is absent. An instance cannot change after construction, so its
 * fields keep pointing at the same views for as long as the binding is held.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import chatroom.widget.progress.InteractSelectProgressbar;

import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class UiRoomInteractBoxSelectLayerBinding implements ViewBinding {
  /**
   * Returned through getRoot to satisfy ViewBinding; bind stores the same view it was given, cast
   * to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flGiftRoot1;

  @NonNull
  public final FrameLayout flGiftRoot2;

  @NonNull
  public final FrameLayout flGiftRoot3;

  @NonNull
  public final FrameLayout flGiftRoot4;

  @NonNull
  public final WebImageProxyView giftAnimInteractSvga;

  @NonNull
  public final WebImageProxyView interactGiftFour;

  @NonNull
  public final WebImageProxyView interactGiftOne;

  @NonNull
  public final WebImageProxyView interactGiftThree;

  @NonNull
  public final WebImageProxyView interactGiftTwo;

  @NonNull
  public final InteractSelectProgressbar proInteractTimeView;

  @NonNull
  public final TextView tvInteractBoxSelectDesc;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling this.
   */
  private UiRoomInteractBoxSelectLayerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flGiftRoot1, @NonNull FrameLayout flGiftRoot2,
      @NonNull FrameLayout flGiftRoot3, @NonNull FrameLayout flGiftRoot4,
      @NonNull WebImageProxyView giftAnimInteractSvga, @NonNull WebImageProxyView interactGiftFour,
      @NonNull WebImageProxyView interactGiftOne, @NonNull WebImageProxyView interactGiftThree,
      @NonNull WebImageProxyView interactGiftTwo,
      @NonNull InteractSelectProgressbar proInteractTimeView,
      @NonNull TextView tvInteractBoxSelectDesc) {
    this.rootView = rootView;
    this.flGiftRoot1 = flGiftRoot1;
    this.flGiftRoot2 = flGiftRoot2;
    this.flGiftRoot3 = flGiftRoot3;
    this.flGiftRoot4 = flGiftRoot4;
    this.giftAnimInteractSvga = giftAnimInteractSvga;
    this.interactGiftFour = interactGiftFour;
    this.interactGiftOne = interactGiftOne;
    this.interactGiftThree = interactGiftThree;
    this.interactGiftTwo = interactGiftTwo;
    this.proInteractTimeView = proInteractTimeView;
    this.tvInteractBoxSelectDesc = tvInteractBoxSelectDesc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiRoomInteractBoxSelectLayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into LayoutParams, and the
    // root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiRoomInteractBoxSelectLayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root rather than the parent; the
    // parent only supplies LayoutParams. addView below does the attaching, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.ui_room_interact_box_select_layer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiRoomInteractBoxSelectLayerBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id into id before searching, so a break leaves id naming the first view
    // not found. The lookups run in this fixed order, so if two views are missing, the earlier one
    // is reported.
    missingId: {
      id = R.id.fl_gift_root_1;
      // findChildViewById searches the root's children and their subtrees, not the root itself; if
      // an id appears twice, the first child subtree that contains it wins.
      FrameLayout flGiftRoot1 = ViewBindings.findChildViewById(rootView, id);
      if (flGiftRoot1 == null) {
        break missingId;
      }

      id = R.id.fl_gift_root_2;
      FrameLayout flGiftRoot2 = ViewBindings.findChildViewById(rootView, id);
      if (flGiftRoot2 == null) {
        break missingId;
      }

      id = R.id.fl_gift_root_3;
      FrameLayout flGiftRoot3 = ViewBindings.findChildViewById(rootView, id);
      if (flGiftRoot3 == null) {
        break missingId;
      }

      id = R.id.fl_gift_root_4;
      FrameLayout flGiftRoot4 = ViewBindings.findChildViewById(rootView, id);
      if (flGiftRoot4 == null) {
        break missingId;
      }

      id = R.id.gift_anim_interact_svga;
      WebImageProxyView giftAnimInteractSvga = ViewBindings.findChildViewById(rootView, id);
      if (giftAnimInteractSvga == null) {
        break missingId;
      }

      id = R.id.interact_gift_four;
      WebImageProxyView interactGiftFour = ViewBindings.findChildViewById(rootView, id);
      if (interactGiftFour == null) {
        break missingId;
      }

      id = R.id.interact_gift_one;
      WebImageProxyView interactGiftOne = ViewBindings.findChildViewById(rootView, id);
      if (interactGiftOne == null) {
        break missingId;
      }

      id = R.id.interact_gift_three;
      WebImageProxyView interactGiftThree = ViewBindings.findChildViewById(rootView, id);
      if (interactGiftThree == null) {
        break missingId;
      }

      id = R.id.interact_gift_two;
      WebImageProxyView interactGiftTwo = ViewBindings.findChildViewById(rootView, id);
      if (interactGiftTwo == null) {
        break missingId;
      }

      id = R.id.pro_interact_time_view;
      InteractSelectProgressbar proInteractTimeView = ViewBindings.findChildViewById(rootView, id);
      if (proInteractTimeView == null) {
        break missingId;
      }

      id = R.id.tv_interact_box_select_desc;
      TextView tvInteractBoxSelectDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvInteractBoxSelectDesc == null) {
        break missingId;
      }

      // The cast runs only after all eleven lookups succeed, so a root of another type throws
      // ClassCastException instead of the missing-view exception.
      return new UiRoomInteractBoxSelectLayerBinding((FrameLayout) rootView, flGiftRoot1,
          flGiftRoot2, flGiftRoot3, flGiftRoot4, giftAnimInteractSvga, interactGiftFour,
          interactGiftOne, interactGiftThree, interactGiftTwo, proInteractTimeView,
          tvInteractBoxSelectDesc);
    }
    // getResourceName turns the int id into its package:type/entry form, for example a name ending
    // in id/fl_gift_root_1, so the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
