/*
 * Binds the activity_solnero layout to typed fields. inflate builds the view tree and passes its
 * root to bind. bind looks up seven child views by ID in a fixed order and stops at the first one
 * it cannot find. On success it returns a binding that holds the root, cast to ConstraintLayout,
 * and every found view in final fields. Otherwise it throws NullPointerException naming the
 * missing resource.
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

import solnero.widgets.FarmCloudView;
import solnero.widgets.SolneRoLandsLayout;
import solnero.widgets.SolneRoPrepareView;
import solnero.widgets.SolneRoScoreboard;

/**
 * Typed handles to the views of activity_solnero. All seven views must exist under the root, or
 * bind() throws.
 */
public final class ActivitySolneroBinding implements ViewBinding {
  /**
   * getRoot returns this view. Because bind casts the root, the layout's top view must be a
   * ConstraintLayout, or bind fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView background;

  @NonNull
  public final FarmCloudView cloudView;

  @NonNull
  public final SolneRoLandsLayout lands;

  @NonNull
  public final SolneRoPrepareView prepareView;

  @NonNull
  public final AppCompatImageView quitBtn;

  @NonNull
  public final SolneRoScoreboard scoreboard;

  @NonNull
  public final AppCompatImageView soundBtn;

  /**
   * Only bind calls this, and only after all seven lookups have succeeded, so no field ends up
   * null.
   */
  private ActivitySolneroBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView background, @NonNull FarmCloudView cloudView,
      @NonNull SolneRoLandsLayout lands, @NonNull SolneRoPrepareView prepareView,
      @NonNull AppCompatImageView quitBtn, @NonNull SolneRoScoreboard scoreboard,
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
  public static ActivitySolneroBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent-derived layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySolneroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when a parent is given; the parent then only
    // supplies layout params. Attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_solnero, parent, false);
    if (attachToParent) {
      // If attachToParent is true while parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySolneroBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID it was
    // searching for. Only the first missing view in lookup order is reported, for example quitBtn
    // before scoreboard.
    missingId: {
      id = R.id.background;
      AppCompatImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.cloudView;
      FarmCloudView cloudView = ViewBindings.findChildViewById(rootView, id);
      if (cloudView == null) {
        break missingId;
      }

      id = R.id.lands;
      SolneRoLandsLayout lands = ViewBindings.findChildViewById(rootView, id);
      if (lands == null) {
        break missingId;
      }

      id = R.id.prepareView;
      SolneRoPrepareView prepareView = ViewBindings.findChildViewById(rootView, id);
      if (prepareView == null) {
        break missingId;
      }

      id = R.id.quitBtn;
      AppCompatImageView quitBtn = ViewBindings.findChildViewById(rootView, id);
      if (quitBtn == null) {
        break missingId;
      }

      id = R.id.scoreboard;
      SolneRoScoreboard scoreboard = ViewBindings.findChildViewById(rootView, id);
      if (scoreboard == null) {
        break missingId;
      }

      id = R.id.soundBtn;
      AppCompatImageView soundBtn = ViewBindings.findChildViewById(rootView, id);
      if (soundBtn == null) {
        break missingId;
      }

      // The cast requires the root passed in to be a ConstraintLayout, whichever path it came
      // from.
      return new ActivitySolneroBinding((ConstraintLayout) rootView, background, cloudView, lands,
          prepareView, quitBtn, scoreboard, soundBtn);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
