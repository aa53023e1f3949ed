/*
 * Holds typed references to every named view of the game container layout, whose root is a
 * FrameLayout, so callers can reach them without repeated id lookups. Both inflate overloads build
 * the view tree and pass its root to bind. bind resolves fifteen required children in a fixed
 * order and constructs the binding only if all of them are present. The instance never changes
 * after construction, and its fields point into the view tree owned by whoever holds the root.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import chatroom.game.widget.magicprogress.MagicProgressCircle;

import cn.velmeria.pengpeng.R;

import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RTextView;

import image.view.WebImageProxyView;

public final class ViewRoomGameContainerBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the view it receives to that type before constructing
   * the binding.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clGamePlaceholder;

  @NonNull
  public final LinearLayout flDownloadParent;

  @NonNull
  public final FrameLayout flGameParent;

  @NonNull
  public final LinearLayout flLoadNewParent;

  @NonNull
  public final RFrameLayout flLoadingParent;

  @NonNull
  public final ImageView ivCenterPlaceholder;

  @NonNull
  public final WebImageProxyView ivGameLogo;

  @NonNull
  public final WebImageProxyView ivGameLogoNew;

  /**
   * Looked up under the id magic_progress_bar; it is the only field in this class whose id differs
   * from its field name.
   */
  @NonNull
  public final MagicProgressCircle magicProgressBar;

  @NonNull
  public final TextView tvCenterHint;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvProgressNew;

  @NonNull
  public final TextView tvProgressNum;

  @NonNull
  public final RTextView tvRetry;

  @NonNull
  public final RTextView tvRetryNew;

  /**
   * Private so that instances come only from bind, which passes every argument only after its
   * lookup has returned a non-null view.
   */
  private ViewRoomGameContainerBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clGamePlaceholder, @NonNull LinearLayout flDownloadParent,
      @NonNull FrameLayout flGameParent, @NonNull LinearLayout flLoadNewParent,
      @NonNull RFrameLayout flLoadingParent, @NonNull ImageView ivCenterPlaceholder,
      @NonNull WebImageProxyView ivGameLogo, @NonNull WebImageProxyView ivGameLogoNew,
      @NonNull MagicProgressCircle magicProgressBar, @NonNull TextView tvCenterHint,
      @NonNull TextView tvProgress, @NonNull TextView tvProgressNew, @NonNull TextView tvProgressNum,
      @NonNull RTextView tvRetry, @NonNull RTextView tvRetryNew) {
    this.rootView = rootView;
    this.clGamePlaceholder = clGamePlaceholder;
    this.flDownloadParent = flDownloadParent;
    this.flGameParent = flGameParent;
    this.flLoadNewParent = flLoadNewParent;
    this.flLoadingParent = flLoadingParent;
    this.ivCenterPlaceholder = ivCenterPlaceholder;
    this.ivGameLogo = ivGameLogo;
    this.ivGameLogoNew = ivGameLogoNew;
    this.magicProgressBar = magicProgressBar;
    this.tvCenterHint = tvCenterHint;
    this.tvProgress = tvProgress;
    this.tvProgressNew = tvProgressNew;
    this.tvProgressNum = tvProgressNum;
    this.tvRetry = tvRetry;
    this.tvRetryNew = tvRetryNew;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ViewRoomGameContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRoomGameContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout attributes be resolved against it, while false stops
    // the inflater from attaching; attaching happens below only on request, so a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_room_game_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRoomGameContainerBinding bind(@NonNull View rootView) {
    // Holds the id being resolved; when a lookup returns null the block is left with id still set
    // to that view, so the message below names the first missing child. For example, if
    // flGameParent is absent, the checks for the twelve views after it never run.
    int id;
    missingId: {
      id = R.id.clGamePlaceholder;
      // findChildViewById searches only below rootView, so the root view itself never satisfies
      // one of these lookups.
      ConstraintLayout clGamePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (clGamePlaceholder == null) {
        break missingId;
      }

      id = R.id.flDownloadParent;
      LinearLayout flDownloadParent = ViewBindings.findChildViewById(rootView, id);
      if (flDownloadParent == null) {
        break missingId;
      }

      id = R.id.flGameParent;
      FrameLayout flGameParent = ViewBindings.findChildViewById(rootView, id);
      if (flGameParent == null) {
        break missingId;
      }

      id = R.id.flLoadNewParent;
      LinearLayout flLoadNewParent = ViewBindings.findChildViewById(rootView, id);
      if (flLoadNewParent == null) {
        break missingId;
      }

      id = R.id.flLoadingParent;
      RFrameLayout flLoadingParent = ViewBindings.findChildViewById(rootView, id);
      if (flLoadingParent == null) {
        break missingId;
      }

      id = R.id.ivCenterPlaceholder;
      ImageView ivCenterPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivCenterPlaceholder == null) {
        break missingId;
      }

      id = R.id.ivGameLogo;
      WebImageProxyView ivGameLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivGameLogo == null) {
        break missingId;
      }

      id = R.id.ivGameLogoNew;
      WebImageProxyView ivGameLogoNew = ViewBindings.findChildViewById(rootView, id);
      if (ivGameLogoNew == null) {
        break missingId;
      }

      id = R.id.magic_progress_bar;
      MagicProgressCircle magicProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (magicProgressBar == null) {
        break missingId;
      }

      id = R.id.tvCenterHint;
      TextView tvCenterHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterHint == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvProgressNew;
      TextView tvProgressNew = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressNew == null) {
        break missingId;
      }

      id = R.id.tvProgressNum;
      TextView tvProgressNum = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressNum == null) {
        break missingId;
      }

      id = R.id.tvRetry;
      RTextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.tvRetryNew;
      RTextView tvRetryNew = ViewBindings.findChildViewById(rootView, id);
      if (tvRetryNew == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout; any other root type throws ClassCastException
      // here, after all fifteen lookups have already succeeded.
      return new ViewRoomGameContainerBinding((FrameLayout) rootView, clGamePlaceholder,
          flDownloadParent, flGameParent, flLoadNewParent, flLoadingParent, ivCenterPlaceholder,
          ivGameLogo, ivGameLogoNew, magicProgressBar, tvCenterHint, tvProgress, tvProgressNew,
          tvProgressNum, tvRetry, tvRetryNew);
    }
    // Converts the numeric id into a readable package:type/name string for the message, for
    // example cn.velmeria.pengpeng:id/tvRetry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
