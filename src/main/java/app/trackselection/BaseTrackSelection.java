/*
 * Base for a selection of one or more tracks from one group, with their formats kept in sorted
 * order. The constructor resolves each track through group.a, sorts the formats by their e field
 * from high to low, and records group.c of each sorted format in formatRanks. Equality, hashing
 * and index lookups then use formatRanks. Subclasses supply a(), the index that i() reads.
 */
package app.trackselection;

import app.player2.UserHonorCache;
import app.util.Checks;

import com.google.android.exoplayer2.M_2;
import com.google.android.exoplayer2.trackselection.c_2;

import java.util.Arrays;
import java.util.Comparator;

public abstract class BaseTrackSelection implements c_2 {
  private final M_2[] formats;
  protected final int trackCount;
  protected final UserHonorCache trackGroup;
  protected final int[] formatRanks;
  private int hashCache;

  private  final long[] excludeUntilTimes;


  public BaseTrackSelection(UserHonorCache group, int... tracks) {
    // An empty track list is rejected before any field is set.
    Checks.checkArgument(tracks.length > 0);
    trackGroup = (UserHonorCache) Checks.checkNotNull(group);
    trackCount = tracks.length;
    formats = new M_2[trackCount];
    for (int i = 0; i < tracks.length; i++) {
      formats[i] = group.a(tracks[i]);
    }
    // Sorting happens before formatRanks is filled, so entry i of both arrays refers to the same
    // format, in sorted order rather than the order passed in.
    Arrays.sort(formats, new TrackComparator());
    formatRanks = new int[trackCount];
    for (int i = 0; i < trackCount; i++) {
      formatRanks[i] = group.c(formats[i]);
    }
    excludeUntilTimes = new long[trackCount];
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    BaseTrackSelection other = (BaseTrackSelection) obj;
    // The group is compared by identity, and hashCode uses identityHashCode to match.
    return trackGroup == other.trackGroup && Arrays.equals(formatRanks, other.formatRanks);
  }

  @Override
  public int hashCode() {
    // A hash of 0 cannot be told apart from a hash not yet computed, so it is recomputed on each
    // call.
    if (hashCache == 0) {
      int result = System.identityHashCode(trackGroup);
      result = 31 * result + Arrays.hashCode(formatRanks);
      hashCache = result;
    }
    return hashCache;
  }

  @Override
  public void f() {
    TrackSelectionUtil.notifyChanged(this);
  }

  @Override
  public void e(float speed) {
  }

  @Override
  public void d() {
  }

  @Override
  public void h() {
  }

  @Override
  public final UserHonorCache g() {
    return trackGroup;
  }

  @Override
  public final int length() {
    return formatRanks.length;
  }

  @Override
  public final int c(int index) {
    return formatRanks[index];
  }

  @Override
  public final M_2 b(int index) {
    return formats[index];
  }

  @Override
  public final M_2 i() {
    return formats[a()];
  }



  /** Sorts formats in decreasing order of {@code e}. */
  private static final class TrackComparator implements Comparator<M_2> {

    @Override
    public int compare(M_2 o1, M_2 o2) {
      return o2.e - o1.e;
    }
  }
}
