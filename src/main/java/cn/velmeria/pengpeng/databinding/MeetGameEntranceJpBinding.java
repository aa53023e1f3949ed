/*
 * Gives typed access to the views of the meet_game_entrance_jp layout, so callers do not need
 * their own findViewById calls. Both inflate methods build the view tree and pass it to bind. bind
 * looks up each required child by id, treats the root as gameEntranceSv and hands all views to the
 * private constructor. If any child is missing, binding stops with an exception that names the
 * missing id.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

public final class MeetGameEntranceJpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayoutCompat farmEntranceLayout;

  @NonNull
  public final AppCompatTextView farmNameTv;

  /**
   * This is not looked up by id. bind fills it with the root view itself, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final LinearLayout gameEntranceSv;

  @NonNull
  public final ImageView ivFarmTip;

  @NonNull
  public final LinearLayoutCompat singleMatchEntranceLayout;

  @NonNull
  public final AppCompatTextView singleMatchNameTv;

  /**
   * The constructor is private, so bind is the only caller. bind calls it only after every lookup
   * has succeeded, so all fields are non-null.
   */
  private MeetGameEntranceJpBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayoutCompat farmEntranceLayout, @NonNull AppCompatTextView farmNameTv,
      @NonNull LinearLayout gameEntranceSv, @NonNull ImageView ivFarmTip,
      @NonNull LinearLayoutCompat singleMatchEntranceLayout,
      @NonNull AppCompatTextView singleMatchNameTv) {
    this.rootView = rootView;
    this.farmEntranceLayout = farmEntranceLayout;
    this.farmNameTv = farmNameTv;
    this.gameEntranceSv = gameEntranceSv;
    this.ivFarmTip = ivFarmTip;
    this.singleMatchEntranceLayout = singleMatchEntranceLayout;
    this.singleMatchNameTv = singleMatchNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetGameEntranceJpBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root's layout parameters from the layout file, and
    // the caller must attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetGameEntranceJpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root can take layout parameters from it; attaching is left
    // to the explicit addView. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.meet_game_entrance_jp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetGameEntranceJpBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // The lookups run in a fixed order. The first one that returns null breaks out while id still
    // holds that view's id. For example, if farmEntranceLayout is found but farmNameTv is not, id
    // equals R.id.farmNameTv when the block is left.
    missingId: {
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

      // The cast throws ClassCastException if the view passed to bind is not a LinearLayout.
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

      id = R.id.singleMatchNameTv;
      AppCompatTextView singleMatchNameTv = ViewBindings.findChildViewById(rootView, id);
      if (singleMatchNameTv == null) {
        break missingId;
      }

      return new MeetGameEntranceJpBinding((LinearLayout) rootView, farmEntranceLayout, farmNameTv,
          gameEntranceSv, ivFarmTip, singleMatchEntranceLayout, singleMatchNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
