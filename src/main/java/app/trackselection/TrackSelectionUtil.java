package app.trackselection;

import com.google.android.exoplayer2.trackselection.c_2;

/** Track selection related utility methods. */
public abstract class TrackSelectionUtil {

  /**
   * Has an empty body, so BaseTrackSelection.f() has no effect through this call.
   */
  public static void notifyChanged(c_2 selection) {
  }

}
