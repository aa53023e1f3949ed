/*
 * Gives typed access to the views of the meet_game_entrance_normal layout, whose root is a
 * LinearLayoutCompat rather than a plain LinearLayout. Both inflate methods inflate that layout
 * and call bind. bind checks eleven child ids in order, uses the root as gameEntranceSv and
 * constructs the binding. The first id not found ends binding with a NullPointerException that
 * carries the view's resource name.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import common.widget.RedDotView;

public final class MeetGameEntranceNormalBinding implements ViewBinding {
  /**
   * Typed as LinearLayoutCompat, so getRoot returns that type and bind casts to it.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat constellationEntranceLayout;

  @NonNull
  public final AppCompatTextView constellationNameTv;

  @NonNull
  public final RedDotView constellationRedView;

  @NonNull
  public final LinearLayoutCompat farmEntranceLayout;

  @NonNull
  public final AppCompatTextView farmNameTv;

  /**
   * The same object as rootView, because bind assigns the cast root here instead of searching for
   * an id.
   */
  @NonNull
  public final LinearLayoutCompat gameEntranceSv;

  @NonNull
  public final ImageView ivFarmTip;

  /**
   * Beyond what the other entrance bindings in this package hold, this layout adds a mapFinder
   * entrance with its own container and name text.
   */
  @NonNull
  public final LinearLayoutCompat mapFinderEntranceLayout;

  @NonNull
  public final AppCompatTextView mapFinderNameTv;

  @NonNull
  public final LinearLayoutCompat singleMatchEntranceLayout;

  @NonNull
  public final AppCompatTextView singleMatchNameTv;

  /**
   * This constructor is only called from bind, once every lookup has returned a view. Callers
   * therefore never see a partly filled binding.
   */
  private MeetGameEntranceNormalBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat constellationEntranceLayout,
      @NonNull AppCompatTextView constellationNameTv, @NonNull RedDotView constellationRedView,
      @NonNull LinearLayoutCompat farmEntranceLayout, @NonNull AppCompatTextView farmNameTv,
      @NonNull LinearLayoutCompat gameEntranceSv, @NonNull ImageView ivFarmTip,
      @NonNull LinearLayoutCompat mapFinderEntranceLayout,
      @NonNull AppCompatTextView mapFinderNameTv,
      @NonNull LinearLayoutCompat singleMatchEntranceLayout,
      @NonNull AppCompatTextView singleMatchNameTv) {
    this.rootView = rootView;
    this.constellationEntranceLayout = constellationEntranceLayout;
    this.constellationNameTv = constellationNameTv;
    this.constellationRedView = constellationRedView;
    this.farmEntranceLayout = farmEntranceLayout;
    this.farmNameTv = farmNameTv;
    this.gameEntranceSv = gameEntranceSv;
    this.ivFarmTip = ivFarmTip;
    this.mapFinderEntranceLayout = mapFinderEntranceLayout;
    this.mapFinderNameTv = mapFinderNameTv;
    this.singleMatchEntranceLayout = singleMatchEntranceLayout;
    this.singleMatchNameTv = singleMatchNameTv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetGameEntranceNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload neither parents nor attaches the view. The caller decides where the returned
    // root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetGameEntranceNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout parameters without adding the
    // view twice. The explicit addView then does the attaching, and it requires parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.meet_game_entrance_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetGameEntranceNormalBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // The block is left either by the return at its end or by a break at the first null lookup.
    // For example, if mapFinderEntranceLayout is present but mapFinderNameTv is absent, id equals
    // R.id.mapFinderNameTv and the message names it.
    missingId: {
      id = R.id.constellationEntranceLayout;
      LinearLayoutCompat constellationEntranceLayout = ViewBindings.findChildViewById(rootView, id);
      if (constellationEntranceLayout == null) {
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

      id = R.id.farmNameTv;
      AppCompatTextView farmNameTv = ViewBindings.findChildViewById(rootView, id);
      if (farmNameTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a LinearLayoutCompat.
      LinearLayoutCompat gameEntranceSv = (LinearLayoutCompat) rootView;

      id = R.id.ivFarmTip;
      ImageView ivFarmTip = ViewBindings.findChildViewById(rootView, id);
      if (ivFarmTip == null) {
        break missingId;
      }

      id = R.id.mapFinderEntranceLayout;
      LinearLayoutCompat mapFinderEntranceLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapFinderEntranceLayout == null) {
        break missingId;
      }

      id = R.id.mapFinderNameTv;
      AppCompatTextView mapFinderNameTv = ViewBindings.findChildViewById(rootView, id);
      if (mapFinderNameTv == null) {
        break missingId;
      }

      id = R.id.singleMatchEntranceLayout;
      LinearLayoutCompat singleMatchEntranceLayout = ViewBindings.findChildViewById(rootView, id);
      if (singleMatchEntranceLayout == null) {
        break missingId;
      }

      id = R.id.singleMatchNameTv;
      AppCompatTextView singleMatchNameTv = ViewBindings.findChildViewById(rootView, id);
      if (singleMatchNameTv == null) {
        break missingId;
      }

      return new MeetGameEntranceNormalBinding((LinearLayoutCompat) rootView,
          constellationEntranceLayout, constellationNameTv, constellationRedView,
          farmEntranceLayout, farmNameTv, gameEntranceSv, ivFarmTip, mapFinderEntranceLayout,
          mapFinderNameTv, singleMatchEntranceLayout, singleMatchNameTv);
    }
    // This runs only after a break. The message is the fixed prefix followed by the resource name
    // looked up from id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
