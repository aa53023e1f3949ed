/*
 * Holds one fixed cue list that getCues returns for any time, reporting a single event at time 0
 * and no next event index.
 */
package app.subtitle.pgs;

import text.Subtitle;

import java.util.List;

final class PgsSubtitle implements Subtitle {

  private final List cues;

  public PgsSubtitle(List cues) {
    this.cues = cues;
  }

  @Override
  public int getNextEventTimeIndex(long timeUs) {
    return -1;
  }

  @Override
  public List getCues(long timeUs) {
    return cues;
  }

  @Override
  public long getEventTime(int index) {
    return 0;
  }

  @Override
  public int getEventTimeCount() {
    return 1;
  }

}
