/*
 * Selects exactly one track; a() returns 0, so the inherited i() always yields that track's
 * format.
 */
package app.trackselection;

import app.player2.UserHonorCache;

public final class FixedTrackSelection extends BaseTrackSelection {
  private final Object data;
  private final int reason;

  public FixedTrackSelection(UserHonorCache trackGroup, int track, int type, Object data) {
    super(trackGroup, track);
    this.reason=type;
    this.data=data;
  }

  @Override
  public int a() {
    return 0;
  }

}
