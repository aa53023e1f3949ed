package cue;

import Z4.b_2;
import Z4.e_2;

import java.util.Collections;
import java.util.List;

import l5.L_2;

final class CueTimeline implements e_2 {

    private final b_2[] cues;
    private final long[] timesUs;

    public CueTimeline(b_2[] cues, long[] timesUs) {
        this.cues = cues;
        this.timesUs = timesUs;
    }

    @Override
    public int a(long timeUs) {
        int index = L_2.e(timesUs, timeUs, false, false);
        // An index equal to the array length means no entry was found, and that case is reported
        // as -1.
        return index < timesUs.length ? index : -1;
    }

    @Override
    public List b(long timeUs) {
        int index = L_2.g(timesUs, timeUs, true, false);
        if (index != -1) {
            b_2 cue = cues[index];
            // A cue equal to b_2.o produces an empty list rather than a list holding it.
            return cue != b_2.o ? Collections.singletonList(cue) : Collections.emptyList();
        } else {
            return Collections.emptyList();
        }
    }

    @Override
    public long c(int i) {
        // The index must lie within timesUs.
        l5.a_2.a(i >= 0);
        l5.a_2.a(i < timesUs.length);
        return timesUs[i];
    }

    @Override
    public int d() {
        return timesUs.length;
    }
}
