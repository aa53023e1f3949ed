/*
 * Binds the layout_interest_music_seat_view layout to a holder with one child reference,
 * clSeatContainerView, found once by id. Callers either use one of the two inflate methods, which
 * both end in bind, or call bind on a view tree they already have. After that, the held references
 * stay fixed.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import chatroom.funroom.widget.InterestMusicSeatContainerView;

import cn.velmeria.pengpeng.R;

public final class LayoutInterestMusicSeatViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final InterestMusicSeatContainerView clSeatContainerView;

  private LayoutInterestMusicSeatViewBinding(@NonNull FrameLayout rootView,
      @NonNull InterestMusicSeatContainerView clSeatContainerView) {
    this.rootView = rootView;
    this.clSeatContainerView = clSeatContainerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInterestMusicSeatViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInterestMusicSeatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so parent only supplies layout parameters. Attaching
    // happens on the next line, and passing attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.layout_interest_music_seat_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInterestMusicSeatViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then names the view that was not found.
    int id;
    missingId: {
      id = R.id.clSeatContainerView;
      InterestMusicSeatContainerView clSeatContainerView = ViewBindings.findChildViewById(rootView, id);
      if (clSeatContainerView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new LayoutInterestMusicSeatViewBinding((FrameLayout) rootView, clSeatContainerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
