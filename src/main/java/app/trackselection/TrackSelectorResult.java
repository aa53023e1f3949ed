/*
 * Holds one selection result: a renderer per index, where null marks a disabled renderer, the
 * wrapped selections and extra info; results are compared index by index.
 */
package app.trackselection;

import app.util.ObjectUtil;

import com.google.android.exoplayer2.f0_2;
import com.google.android.exoplayer2.trackselection.c_2;

public final class TrackSelectorResult {
  public final Object info;

  public final int length;
  public final f0_2[] renderers;
  public final TrackSelectionArray selections;

  public TrackSelectorResult(f0_2[] renderers, c_2[] selections, Object info) {
    this.renderers = renderers;
    TrackSelectionArray trackSelections = new TrackSelectionArray(selections);
    this.selections = trackSelections;
    this.info = info;
    // length follows renderers, not selections.
    this.length = renderers.length;
  }

  public boolean isRendererEnabled(int index) {
    return renderers[index] != null;
  }

  public boolean isEquivalent(TrackSelectorResult other) {
    // The count is checked on selections, while isEquivalentAt also indexes both renderers arrays
    // at the same positions.
    if (other == null || other.selections.length != selections.length) {
      return false;
    }
    for (int i = 0; i < selections.length; i++) {
      if (!isEquivalentAt(other, i)) {
        return false;
      }
    }
    return true;
  }

  public boolean isEquivalentAt(TrackSelectorResult other, int index) {
    if (other == null) {
      return false;
    }
    // Two results match at an index when both the renderer and the selection compare equal through
    // ObjectUtil.areEqual.
    return ObjectUtil.areEqual(renderers[index], other.renderers[index])
        && ObjectUtil.areEqual(selections.getTrack(index), other.selections.getTrack(index));
  }

}
