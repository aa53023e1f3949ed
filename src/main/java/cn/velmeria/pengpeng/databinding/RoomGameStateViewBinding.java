/*
 * Wraps the room_game_state_view layout and exposes its game image view and its marquee text view
 * as typed fields. Inflating hands the root to bind, which looks both children up by id, gameIc
 * first. If a child cannot be found, bind fails with a NullPointerException naming the first id it
 * could not find.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.velmeria.lmkit.widget.ControllableMarquee;
import cn.velmeria.pengpeng.R;

import image.view.WebImageProxyView;

public final class RoomGameStateViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebImageProxyView gameIc;

  @NonNull
  public final ControllableMarquee tvGameState;

  private RoomGameStateViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebImageProxyView gameIc, @NonNull ControllableMarquee tvGameState) {
    this.rootView = rootView;
    this.gameIc = gameIc;
    this.tvGameState = tvGameState;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomGameStateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomGameStateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below, so bind always receives the layout root and
    // not the parent.
    View root = inflater.inflate(R.layout.room_game_state_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomGameStateViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view that was not found.
    int id;
    missingId: {
      // gameIc is checked before tvGameState, so when both are missing only gameIc is named.
      id = R.id.gameIc;
      WebImageProxyView gameIc = ViewBindings.findChildViewById(rootView, id);
      if (gameIc == null) {
        break missingId;
      }

      id = R.id.tvGameState;
      ControllableMarquee tvGameState = ViewBindings.findChildViewById(rootView, id);
      if (tvGameState == null) {
        break missingId;
      }

      // The root is only cast here, after both lookups. A root that is not a ConstraintLayout
      // therefore fails with ClassCastException only once both children were found.
      return new RoomGameStateViewBinding((ConstraintLayout) rootView, gameIc, tvGameState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
