/*
 * Binds the view_game_room_mic_seat_bar layout, a ConstraintLayout root, to typed fields for a
 * FrameLayout, an ImageView, a LinearLayout and a TextView found by id. It also exposes
 * micBarRoot, which is the root itself. inflate builds the layout and calls bind, which returns
 * the binding or throws with the name of the first id it could not find.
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

import cn.velmeria.pengpeng.R;

public final class ViewGameRoomMicSeatBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flMicToggle;

  @NonNull
  public final ImageView ivMicToggle;

  @NonNull
  public final LinearLayout llMicContent;

  /**
   * Refers to the same object as rootView; it is public, while rootView is reachable only through
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout micBarRoot;

  @NonNull
  public final TextView tvMicCount;

  private ViewGameRoomMicSeatBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flMicToggle, @NonNull ImageView ivMicToggle,
      @NonNull LinearLayout llMicContent, @NonNull ConstraintLayout micBarRoot,
      @NonNull TextView tvMicCount) {
    this.rootView = rootView;
    this.flMicToggle = flMicToggle;
    this.ivMicToggle = ivMicToggle;
    this.llMicContent = llMicContent;
    this.micBarRoot = micBarRoot;
    this.tvMicCount = tvMicCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGameRoomMicSeatBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGameRoomMicSeatBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, so only the attachToParent branch adds the view; that
    // branch needs a non-null parent.
    View root = inflater.inflate(R.layout.view_game_room_mic_seat_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGameRoomMicSeatBarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.fl_mic_toggle;
      FrameLayout flMicToggle = ViewBindings.findChildViewById(rootView, id);
      if (flMicToggle == null) {
        break missingId;
      }

      id = R.id.iv_mic_toggle;
      ImageView ivMicToggle = ViewBindings.findChildViewById(rootView, id);
      if (ivMicToggle == null) {
        break missingId;
      }

      id = R.id.ll_mic_content;
      LinearLayout llMicContent = ViewBindings.findChildViewById(rootView, id);
      if (llMicContent == null) {
        break missingId;
      }

      // The root needs no lookup, so this cast sits between lookups and leaves id unchanged; a
      // root that is not a ConstraintLayout throws ClassCastException here, after the first three
      // children were found.
      ConstraintLayout micBarRoot = (ConstraintLayout) rootView;

      id = R.id.tv_mic_count;
      TextView tvMicCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMicCount == null) {
        break missingId;
      }

      return new ViewGameRoomMicSeatBarBinding((ConstraintLayout) rootView, flMicToggle,
          ivMicToggle, llMicContent, micBarRoot, tvMicCount);
    }
    // Example: if fl_mic_toggle, iv_mic_toggle and ll_mic_content exist but tv_mic_count does not,
    // id is R.id.tv_mic_count and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
