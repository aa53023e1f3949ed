/*
 * Holds typed references to the views of the farm operations layout, so callers can use them
 * without looking them up again. An inflate overload inflates R.layout.layout_farm_operations and
 * passes the new tree to bind; callers can also call bind directly on a tree that already exists.
 * bind looks up the thirteen child views by id, in the order the fields are declared. It either
 * builds the binding or throws an exception that names the first id it could not find.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.pengpeng.R;

import com.opensource.svgaplayer.SVGAImageView;

/**
 * Implements ViewBinding so that generic code can call getRoot. The root is private and is reached
 * only through that method, while the child views are public final fields.
 */
public final class LayoutFarmOperationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout dailyTask;

  @NonNull
  public final FrameLayout flBackpack;

  @NonNull
  public final FrameLayout flCrop;

  @NonNull
  public final FrameLayout flLottery;

  @NonNull
  public final FrameLayout flStore;

  @NonNull
  public final FrameLayout flTrade;

  @NonNull
  public final TextView gainGiftText;

  @NonNull
  public final SVGAImageView ivLottery;

  /**
   * This is a ConstraintLayout Group, found by id like any other child. Changing its visibility
   * applies to the views it references.
   */
  @NonNull
  public final Group myFarmOperationGroup;

  @NonNull
  public final AppCompatImageView tradeRedDot;

  @NonNull
  public final TextView tvFree;

  @NonNull
  public final TextView tvHasUnlockVegTips;

  @NonNull
  public final TextView tvTaskAward;

  /**
   * Private, so every instance comes from bind, and bind reaches this only when all thirteen views
   * were found.
   */
  private LayoutFarmOperationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout dailyTask, @NonNull FrameLayout flBackpack, @NonNull FrameLayout flCrop,
      @NonNull FrameLayout flLottery, @NonNull FrameLayout flStore, @NonNull FrameLayout flTrade,
      @NonNull TextView gainGiftText, @NonNull SVGAImageView ivLottery,
      @NonNull Group myFarmOperationGroup, @NonNull AppCompatImageView tradeRedDot,
      @NonNull TextView tvFree, @NonNull TextView tvHasUnlockVegTips, @NonNull TextView tvTaskAward) {
    this.rootView = rootView;
    this.dailyTask = dailyTask;
    this.flBackpack = flBackpack;
    this.flCrop = flCrop;
    this.flLottery = flLottery;
    this.flStore = flStore;
    this.flTrade = flTrade;
    this.gainGiftText = gainGiftText;
    this.ivLottery = ivLottery;
    this.myFarmOperationGroup = myFarmOperationGroup;
    this.tradeRedDot = tradeRedDot;
    this.tvFree = tvFree;
    this.tvHasUnlockVegTips = tvHasUnlockVegTips;
    this.tvTaskAward = tvTaskAward;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFarmOperationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params declared on the root in XML are not turned into
    // LayoutParams, and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFarmOperationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are generated, and attach is always
    // false. Attaching is done by hand below so that bind receives the inflated root rather than
    // the parent, which inflate returns when it attaches. If attachToParent is true, parent must
    // be non-null or addView fails.
    View root = inflater.inflate(R.layout.layout_farm_operations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFarmOperationsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the view that
    // failed. For example, if dailyTask is found but flBackpack is not, id is R.id.flBackpack when
    // control leaves the block, and the later ids are never searched.
    missingId: {
      id = R.id.dailyTask;
      FrameLayout dailyTask = ViewBindings.findChildViewById(rootView, id);
      if (dailyTask == null) {
        break missingId;
      }

      id = R.id.flBackpack;
      FrameLayout flBackpack = ViewBindings.findChildViewById(rootView, id);
      if (flBackpack == null) {
        break missingId;
      }

      id = R.id.flCrop;
      FrameLayout flCrop = ViewBindings.findChildViewById(rootView, id);
      if (flCrop == null) {
        break missingId;
      }

      id = R.id.flLottery;
      FrameLayout flLottery = ViewBindings.findChildViewById(rootView, id);
      if (flLottery == null) {
        break missingId;
      }

      id = R.id.flStore;
      FrameLayout flStore = ViewBindings.findChildViewById(rootView, id);
      if (flStore == null) {
        break missingId;
      }

      id = R.id.flTrade;
      FrameLayout flTrade = ViewBindings.findChildViewById(rootView, id);
      if (flTrade == null) {
        break missingId;
      }

      id = R.id.gainGiftText;
      TextView gainGiftText = ViewBindings.findChildViewById(rootView, id);
      if (gainGiftText == null) {
        break missingId;
      }

      id = R.id.ivLottery;
      SVGAImageView ivLottery = ViewBindings.findChildViewById(rootView, id);
      if (ivLottery == null) {
        break missingId;
      }

      id = R.id.myFarmOperationGroup;
      Group myFarmOperationGroup = ViewBindings.findChildViewById(rootView, id);
      if (myFarmOperationGroup == null) {
        break missingId;
      }

      id = R.id.trade_red_dot;
      AppCompatImageView tradeRedDot = ViewBindings.findChildViewById(rootView, id);
      if (tradeRedDot == null) {
        break missingId;
      }

      id = R.id.tvFree;
      TextView tvFree = ViewBindings.findChildViewById(rootView, id);
      if (tvFree == null) {
        break missingId;
      }

      id = R.id.tvHasUnlockVegTips;
      TextView tvHasUnlockVegTips = ViewBindings.findChildViewById(rootView, id);
      if (tvHasUnlockVegTips == null) {
        break missingId;
      }

      id = R.id.tvTaskAward;
      TextView tvTaskAward = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskAward == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new LayoutFarmOperationsBinding((ConstraintLayout) rootView, dailyTask, flBackpack,
          flCrop, flLottery, flStore, flTrade, gainGiftText, ivLottery, myFarmOperationGroup,
          tradeRedDot, tvFree, tvHasUnlockVegTips, tvTaskAward);
    }
    // Reached only after a break. Turns the numeric id into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
