/*
 * Holds typed references to the six required children of the layout_roulette_game_pan layout,
 * whose root must be a ConstraintLayout. Two of those children are wrapped in the nested
 * LayoutRouletteGameRaiseBinding and LayoutRouletteStartBtnBinding. Both inflate methods end in
 * bind, which resolves the children in a fixed order, throws on the first absent id, and builds
 * the instance only after all six are found. LayoutRouletteGameBinding.bind calls this bind on its
 * panFrame child.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import chatroom.roulette.game.widget.RouletteGamePanView;

import cn.velmeria.pengpeng.R;

public final class LayoutRouletteGamePanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView dots;

  @NonNull
  public final AppCompatImageView panFrameInternal;

  /**
   * Exposes the RouletteGamePanView itself, so callers reach it without another lookup. The XML
   * view under this id must be of that class, or bind throws ClassCastException.
   */
  @NonNull
  public final RouletteGamePanView rouletteGamePanView;

  @NonNull
  public final AppCompatImageView rouletteGamePointerImage;

  /**
   * A nested holder over the raise sub-layout, built by its own bind when this one runs.
   */
  @NonNull
  public final LayoutRouletteGameRaiseBinding rouletteGameRaiseLayout;

  @NonNull
  public final LayoutRouletteStartBtnBinding rouletteGameStartBtn;

  /**
   * Private; reached only from bind after every lookup has returned non-null.
   */
  private LayoutRouletteGamePanBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView dots, @NonNull AppCompatImageView panFrameInternal,
      @NonNull RouletteGamePanView rouletteGamePanView,
      @NonNull AppCompatImageView rouletteGamePointerImage,
      @NonNull LayoutRouletteGameRaiseBinding rouletteGameRaiseLayout,
      @NonNull LayoutRouletteStartBtnBinding rouletteGameStartBtn) {
    this.rootView = rootView;
    this.dots = dots;
    this.panFrameInternal = panFrameInternal;
    this.rouletteGamePanView = rouletteGamePanView;
    this.rouletteGamePointerImage = rouletteGamePointerImage;
    this.rouletteGameRaiseLayout = rouletteGameRaiseLayout;
    this.rouletteGameStartBtn = rouletteGameStartBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRouletteGamePanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRouletteGamePanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only lets the inflater build the root's layout params. With attach fixed
    // to false, the returned view is this layout's root, which is what bind expects.
    View root = inflater.inflate(R.layout.layout_roulette_game_pan, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout containing all six ids. Any absent id ends bind with
   * NullPointerException naming that id.
   */
  @NonNull
  public static LayoutRouletteGamePanBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.dots;
      AppCompatImageView dots = ViewBindings.findChildViewById(rootView, id);
      if (dots == null) {
        break missingId;
      }

      id = R.id.panFrameInternal;
      AppCompatImageView panFrameInternal = ViewBindings.findChildViewById(rootView, id);
      if (panFrameInternal == null) {
        break missingId;
      }

      id = R.id.rouletteGamePanView;
      RouletteGamePanView rouletteGamePanView = ViewBindings.findChildViewById(rootView, id);
      if (rouletteGamePanView == null) {
        break missingId;
      }

      id = R.id.rouletteGamePointerImage;
      AppCompatImageView rouletteGamePointerImage = ViewBindings.findChildViewById(rootView, id);
      if (rouletteGamePointerImage == null) {
        break missingId;
      }

      id = R.id.rouletteGameRaiseLayout;
      View rouletteGameRaiseLayout = ViewBindings.findChildViewById(rootView, id);
      if (rouletteGameRaiseLayout == null) {
        break missingId;
      }
      // The raise sub-layout is bound before rouletteGameStartBtn is looked up, so an exception
      // from this nested bind surfaces before a missing start button could be reported.
      LayoutRouletteGameRaiseBinding bindingRouletteGameRaiseLayout = LayoutRouletteGameRaiseBinding.bind(rouletteGameRaiseLayout);

      id = R.id.rouletteGameStartBtn;
      View rouletteGameStartBtn = ViewBindings.findChildViewById(rootView, id);
      if (rouletteGameStartBtn == null) {
        break missingId;
      }
      // The last nested bind. Once it returns, all six children are resolved.
      LayoutRouletteStartBtnBinding bindingRouletteGameStartBtn = LayoutRouletteStartBtnBinding.bind(rouletteGameStartBtn);

      return new LayoutRouletteGamePanBinding((ConstraintLayout) rootView, dots, panFrameInternal,
          rouletteGamePanView, rouletteGamePointerImage, bindingRouletteGameRaiseLayout,
          bindingRouletteGameStartBtn);
    }
    // Example: if only rouletteGameStartBtn is absent, the raise layout has already been bound and
    // id holds R.id.rouletteGameStartBtn. The message then ends in ":id/rouletteGameStartBtn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
