package app.trackselection;

import com.google.android.exoplayer2.trackselection.c_2;

import java.util.Arrays;

public final class TrackSelectionArray {
  private int hashCache;
  public final int length;
  private final c_2[] tracks;

  public TrackSelectionArray(c_2... trackSelections) {
    // A varargs array passed in directly is kept without copying. Later writes to it show up in
    // getTrack, equals and hashCode.
    this.tracks = trackSelections;
    this.length = trackSelections.length;
  }


  /**
   * Returns the track selection at a given index in the array.
   *
   * @param index The index of the track selection.
   * @return The track selection.
   */
  public c_2 getTrack(int index) {
    return tracks[index];
  }

  /**
   * Returns a copy of the selections in the array.
   *
   * @return A copy of the selections in the array.
   */
  public c_2[] getTracks() {
    // Only the array is copied; callers share the same selection objects.
    return tracks.clone();
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || TrackSelectionArray.class != obj.getClass()) {
      return false;
    }
    TrackSelectionArray other = (TrackSelectionArray) obj;
    return Arrays.equals(tracks, other.tracks);
  }

  @Override
  public int hashCode() {
    if (hashCache == 0) {
      // Computed once and then cached. If the shared array changes afterwards, this value goes
      // stale.
      hashCache = 527 + Arrays.hashCode(tracks);
    }
    return hashCache;
  }
}
