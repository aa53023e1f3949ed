/*
 * Adapts parallel arrays of cues and start times to ExoPlayer's Subtitle. Each time starts a cue
 * that lasts until the next time. timesUs must be sorted ascending, and cues needs an entry for
 * each of its indices.
 */
package cue;

import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.Subtitle;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;

import java.util.Collections;
import java.util.List;

final class CueTimeline implements Subtitle {

    private final Cue[] cues;
    private final long[] timesUs;

    public CueTimeline(Cue[] cues, long[] timesUs) {
        this.cues = cues;
        this.timesUs = timesUs;
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        // Finds the first time strictly after timeUs. With times {0,1000,2000}, 1000 gives 2, and
        // 2000 gives 3, which is past the end and becomes -1.
        int index = Util.binarySearchCeil(timesUs, timeUs, false, false);
        return index < timesUs.length ? index : -1;
    }

    @Override
    public List<Cue> getCues(long timeUs) {
        // Takes the last time at or before timeUs, so 1500 picks index 1, and a negative time
        // gives -1.
        int index = Util.binarySearchFloor(timesUs, timeUs, true, false);
        if (index != -1) {
            Cue cue = cues[index];
            // A cue equal to Cue.EMPTY produces an empty list rather than a list holding it.
            return cue != Cue.EMPTY ? Collections.singletonList(cue) : Collections.emptyList();
        } else {
            return Collections.emptyList();
        }
    }

    @Override
    public long getEventTime(int i) {
        Assertions.checkArgument(i >= 0);
        Assertions.checkArgument(i < timesUs.length);
        return timesUs[i];
    }

    @Override
    public int getEventTimeCount() {
        return timesUs.length;
    }
}
