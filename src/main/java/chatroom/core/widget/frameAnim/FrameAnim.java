package chatroom.core.widget.frameAnim;

/**
 * The timing of a frame animation as a {@link FrameAnimBuilder} describes it: how long one pass
 * over all frames takes and how many times it is repeated after the first pass.
 */
public class FrameAnim {
    private final int duration;
    private final int repeatCount;

    public FrameAnim(int duration, int repeatCount) {
        this.duration = duration;
        this.repeatCount = repeatCount;
    }

    /** Total time of one pass, in milliseconds. */
    public int getDuration() {
        return duration;
    }

    /** Passes after the first; 0 plays once. */
    public int getRepeatCount() {
        return repeatCount;
    }
}
