/*
 * Holds typed references to the root ConstraintLayout and two LMVGLSurfaceView children of the
 * activity_test_video_call layout. inflate builds the view tree and hands it to bind. bind looks
 * up each child by id and throws with the resource name of the first missing one, so any binding
 * it returns has every field set.
 */
package cn.velmeria.pengpeng.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.velmeria.pengpeng.R;

import cn.teldatix.avsdk.video.display.LMVGLSurfaceView;

public final class ActivityTestVideoCallBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LMVGLSurfaceView bigScreen;

  @NonNull
  public final LMVGLSurfaceView littleScreen;

  /**
   * Private, so instances come only from bind, after both lookups have succeeded.
   */
  private ActivityTestVideoCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull LMVGLSurfaceView bigScreen, @NonNull LMVGLSurfaceView littleScreen) {
    this.rootView = rootView;
    this.bigScreen = bigScreen;
    this.littleScreen = littleScreen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestVideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestVideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for it; attaching is done by
    // the explicit addView below.
    View root = inflater.inflate(R.layout.activity_test_video_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestVideoCallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A missing view breaks out of this block while id still holds the id just looked up, and the
    // code after the block turns that id into the error message.
    missingId: {
      id = R.id.bigScreen;
      LMVGLSurfaceView bigScreen = rootView.findViewById(id);
      if (bigScreen == null) {
        break missingId;
      }

      id = R.id.littleScreen;
      LMVGLSurfaceView littleScreen = rootView.findViewById(id);
      if (littleScreen == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root throws
      // ClassCastException here.
      return new ActivityTestVideoCallBinding((ConstraintLayout) rootView, bigScreen,
          littleScreen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
