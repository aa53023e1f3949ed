/*
 * Base for choosing tracks per renderer: subclasses implement selectTracks and onPlaybackInfo, and
 * init must run before getBandwidthMeter.
 */
package app.trackselection;

import app.player2.CardScanItem;
import app.player2.RandomMatchStateStore;
import app.util.Checks;

import com.google.android.exoplayer2.e0;
import com.google.android.exoplayer2.i0_2;
import com.google.android.exoplayer2.t;

public abstract class TrackSelector {

  public interface Listener {

  }

  private Listener bandwidthMeter;
  private com.google.android.exoplayer2.upstream.a_2 info;

  public abstract void onPlaybackInfo(Object info);

  public abstract TrackSelectorResult selectTracks(
          e0[] rendererCapabilities, RandomMatchStateStore trackGroups, CardScanItem.PeriodId periodId, i0_2 timeline)
          throws t;


  protected final com.google.android.exoplayer2.upstream.a_2 getBandwidthMeter() {
    // Reads info, which init fills from its second argument, while the listener goes to the field
    // named bandwidthMeter; the value is passed through Checks.checkNotNull.
    return (com.google.android.exoplayer2.upstream.a_2) Checks.checkNotNull(info);
  }

  public final void init(Listener listener, com.google.android.exoplayer2.upstream.a_2 bandwidthMeter) {
    this.bandwidthMeter = listener;
    this.info = bandwidthMeter;
  }


}
