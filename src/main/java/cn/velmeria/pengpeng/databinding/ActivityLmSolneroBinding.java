/*
 * Gives typed access to three AppCompatImageViews and four custom views from
 * farm.lemowhackmole.widgets, all under a ConstraintLayout root. inflate turns the
 * activity_lm_solnero layout into views, adds them to a parent if asked, and then defers to bind.
 * bind checks the seven ids one at a time and constructs the binding only after the last lookup
 * succeeds. The first failed lookup stops the search and ends in a NullPointerException carrying
 * that id's resource name.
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

import cn.velmeria.pengpeng.R;

import farm.lemowhackmole.widgets.LMFarmCloudView;
import farm.lemowhackmole.widgets.LMSolneRoLandsLayout;
import farm.lemowhackmole.widgets.LMSolneRoPrepareView;
import farm.lemowhackmole.widgets.LMSolneRoScoreboard;

/**
 * Typed handles to the seven views of activity_lm_solnero. bind either fills all of them or
 * throws, and never returns a partial binding.
 */
public final class ActivityLmSolneroBinding implements ViewBinding {
  /**
   * The view bind was given, narrowed to ConstraintLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView background;

  @NonNull
  public final LMFarmCloudView cloudView;

  @NonNull
  public final LMSolneRoLandsLayout lands;

  @NonNull
  public final LMSolneRoPrepareView prepareView;

  @NonNull
  public final AppCompatImageView quitBtn;

  @NonNull
  public final LMSolneRoScoreboard scoreboard;

  @NonNull
  public final AppCompatImageView soundBtn;

  /**
   * Only bind calls this, after each of the seven lookups has returned non-null.
   */
  private ActivityLmSolneroBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView background, @NonNull LMFarmCloudView cloudView,
      @NonNull LMSolneRoLandsLayout lands, @NonNull LMSolneRoPrepareView prepareView,
      @NonNull AppCompatImageView quitBtn, @NonNull LMSolneRoScoreboard scoreboard,
      @NonNull AppCompatImageView soundBtn) {
    this.rootView = rootView;
    this.background = background;
    this.cloudView = cloudView;
    this.lands = lands;
    this.prepareView = prepareView;
    this.quitBtn = quitBtn;
    this.scoreboard = scoreboard;
    this.soundBtn = soundBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLmSolneroBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the returned root has no parent until the
    // caller adds it and its XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLmSolneroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root itself. With true it would
    // return the parent, and the cast in bind would then apply to the parent.
    View root = inflater.inflate(R.layout.activity_lm_solnero, parent, false);
    // attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLmSolneroBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error message.
    int id;
    // Example: if background, cloudView and lands are present but prepareView is absent, the block
    // breaks after the fourth lookup with id holding prepareView's id. quitBtn, scoreboard and
    // soundBtn are then never looked up.
    missingId: {
      id = R.id.background;
      AppCompatImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.cloudView;
      // The lookup result is cast to the declared type, so a view of another class under this id
      // throws ClassCastException instead of taking the missing-view path.
      LMFarmCloudView cloudView = ViewBindings.findChildViewById(rootView, id);
      if (cloudView == null) {
        break missingId;
      }

      id = R.id.lands;
      LMSolneRoLandsLayout lands = ViewBindings.findChildViewById(rootView, id);
      if (lands == null) {
        break missingId;
      }

      id = R.id.prepareView;
      LMSolneRoPrepareView prepareView = ViewBindings.findChildViewById(rootView, id);
      if (prepareView == null) {
        break missingId;
      }

      id = R.id.quitBtn;
      AppCompatImageView quitBtn = ViewBindings.findChildViewById(rootView, id);
      if (quitBtn == null) {
        break missingId;
      }

      id = R.id.scoreboard;
      LMSolneRoScoreboard scoreboard = ViewBindings.findChildViewById(rootView, id);
      if (scoreboard == null) {
        break missingId;
      }

      id = R.id.soundBtn;
      AppCompatImageView soundBtn = ViewBindings.findChildViewById(rootView, id);
      if (soundBtn == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ActivityLmSolneroBinding((ConstraintLayout) rootView, background, cloudView,
          lands, prepareView, quitBtn, scoreboard, soundBtn);
    }
    // The only way here is through a break, so id always names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
