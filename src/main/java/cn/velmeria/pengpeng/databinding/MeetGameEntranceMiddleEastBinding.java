/*
 * Gives typed access to the views of the meet_game_entrance_middle_east layout. Both inflate
 * methods inflate that layout and delegate to bind. bind checks twelve ids one after another,
 * reuses the root as gameEntranceSv and builds the binding through the private constructor. Each
 * entrance appears as a LinearLayoutCompat plus a FrameLayout whose resource id carries a _1
 * suffix. The first missing view aborts binding with an exception that names its id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.RedDotView;

public final class MeetGameEntranceMiddleEastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This and every other public field is filled exactly once by bind, before the binding is
   * returned, so none of them is ever null on a returned instance.
   */
  @NonNull
  public final LinearLayoutCompat constellationEntranceLayout;

  /**
   * This field comes from the resource id constellationEntranceLayout_1. Because the suffix is
   * dropped from the field name, it is a separate view from constellationEntranceLayout.
   */
  @NonNull
  public final FrameLayout constellationEntranceLayout1;

  @NonNull
  public final AppCompatTextView constellationNameTv;

  @NonNull
  public final RedDotView constellationRedView;

  @NonNull
  public final LinearLayoutCompat farmEntranceLayout;

  @NonNull
  public final FrameLayout farmEntranceLayout1;

  @NonNull
  public final AppCompatTextView farmNameTv;

  /**
   * This field is the root view itself, not a child, so it refers to the same object as rootView.
   */
  @NonNull
  public final LinearLayout gameEntranceSv;

  @NonNull
  public final ImageView ivFarmTip;

  @NonNull
  public final LinearLayoutCompat singleMatchEntranceLayout;

  @NonNull
  public final FrameLayout singleMatchEntranceLayout1;

  @NonNull
  public final AppCompatTextView singleMatchNameTv;

  /**
   * bind is the only caller. It supplies the root cast to LinearLayout followed by the twelve
   * found views, in declaration order.
   */
  private MeetGameEntranceMiddleEastBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayoutCompat constellationEntranceLayout,
      @NonNull FrameLayout constellationEntranceLayout1,
      @NonNull AppCompatTextView constellationNameTv, @NonNull RedDotView constellationRedView,
      @NonNull LinearLayoutCompat farmEntranceLayout, @NonNull FrameLayout farmEntranceLayout1,
      @NonNull AppCompatTextView farmNameTv, @NonNull LinearLayout gameEntranceSv,
      @NonNull ImageView ivFarmTip, @NonNull LinearLayoutCompat singleMatchEntranceLayout,
      @NonNull FrameLayout singleMatchEntranceLayout1,
      @NonNull AppCompatTextView singleMatchNameTv) {
    this.rootView = rootView;
    this.constellationEntranceLayout = constellationEntranceLayout;
    this.constellationEntranceLayout1 = constellationEntranceLayout1;
    this.constellationNameTv = constellationNameTv;
    this.constellationRedView = constellationRedView;
    this.farmEntranceLayout = farmEntranceLayout;
    this.farmEntranceLayout1 = farmEntranceLayout1;
    this.farmNameTv = farmNameTv;
    this.gameEntranceSv = gameEntranceSv;
    this.ivFarmTip = ivFarmTip;
    this.singleMatchEntranceLayout = singleMatchEntranceLayout;
    this.singleMatchEntranceLayout1 = singleMatchEntranceLayout1;
    this.singleMatchNameTv = singleMatchNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetGameEntranceMiddleEastBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false leaves the view detached and without parent layout parameters, so the
    // caller has to add it to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetGameEntranceMiddleEastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout parameters but is told not to attach. Attaching
    // happens in the addView call below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.meet_game_entrance_middle_east, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetGameEntranceMiddleEastBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // Each lookup overwrites id before it runs, so breaking out leaves the id of the first view
    // not found. For example, if the constellation views exist but farmEntranceLayout_1 does not,
    // id holds R.id.farmEntranceLayout_1 at the throw.
    missingId: {
      id = R.id.constellationEntranceLayout;
      LinearLayoutCompat constellationEntranceLayout = ViewBindings.findChildViewById(rootView, id);
      if (constellationEntranceLayout == null) {
        break missingId;
      }

      // The underscore form is used here. A layout that renamed it to constellationEntranceLayout1
      // would make this lookup fail.
      id = R.id.constellationEntranceLayout_1;
      FrameLayout constellationEntranceLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (constellationEntranceLayout1 == null) {
        break missingId;
      }

      id = R.id.constellationNameTv;
      AppCompatTextView constellationNameTv = ViewBindings.findChildViewById(rootView, id);
      if (constellationNameTv == null) {
        break missingId;
      }

      id = R.id.constellationRedView;
      RedDotView constellationRedView = ViewBindings.findChildViewById(rootView, id);
      if (constellationRedView == null) {
        break missingId;
      }

      id = R.id.farmEntranceLayout;
      LinearLayoutCompat farmEntranceLayout = ViewBindings.findChildViewById(rootView, id);
      if (farmEntranceLayout == null) {
        break missingId;
      }

      id = R.id.farmEntranceLayout_1;
      FrameLayout farmEntranceLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (farmEntranceLayout1 == null) {
        break missingId;
      }

      id = R.id.farmNameTv;
      AppCompatTextView farmNameTv = ViewBindings.findChildViewById(rootView, id);
      if (farmNameTv == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if bind receives a root that is not a LinearLayout,
      // before the remaining lookups run.
      LinearLayout gameEntranceSv = (LinearLayout) rootView;

      id = R.id.ivFarmTip;
      ImageView ivFarmTip = ViewBindings.findChildViewById(rootView, id);
      if (ivFarmTip == null) {
        break missingId;
      }

      id = R.id.singleMatchEntranceLayout;
      LinearLayoutCompat singleMatchEntranceLayout = ViewBindings.findChildViewById(rootView, id);
      if (singleMatchEntranceLayout == null) {
        break missingId;
      }

      id = R.id.singleMatchEntranceLayout_1;
      FrameLayout singleMatchEntranceLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (singleMatchEntranceLayout1 == null) {
        break missingId;
      }

      id = R.id.singleMatchNameTv;
      AppCompatTextView singleMatchNameTv = ViewBindings.findChildViewById(rootView, id);
      if (singleMatchNameTv == null) {
        break missingId;
      }

      return new MeetGameEntranceMiddleEastBinding((LinearLayout) rootView,
          constellationEntranceLayout, constellationEntranceLayout1, constellationNameTv,
          constellationRedView, farmEntranceLayout, farmEntranceLayout1, farmNameTv, gameEntranceSv,
          ivFarmTip, singleMatchEntranceLayout, singleMatchEntranceLayout1, singleMatchNameTv);
    }
    // This is reached only through a break. It turns the failing numeric id into its resource name
    // so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
