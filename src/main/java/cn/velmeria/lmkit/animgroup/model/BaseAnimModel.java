/*
 * Holds the timing values each step subclass inherits, as plain fields. Each getter returns what
 * its setter last stored, and zero when nothing was set. Subclasses build their own toString
 * around this one.
 */
package cn.velmeria.lmkit.animgroup.model;

/**
 * The timing shared by every step of an animation group. fillMode: 1 forwards, 2 backwards;
 * repeatMode: 1 restart, 2 reverse; easingFunction: 0 linear, 1 ease in, 2 ease out,
 * 3 ease in and out.
 */
public class BaseAnimModel {

    /**
     * Kept as a long, like startOffset. No unit is set or checked here.
     */
    private long duration;
    /**
     * Left unset, fillMode and repeatMode read 0, which is none of their listed codes.
     * easingFunction reads 0, which is linear.
     */
    private int fillMode;
    private int repeatCount;
    private int repeatMode;
    private int easingFunction;
    private long startOffset;

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getFillMode() {
        return fillMode;
    }

    public void setFillMode(int fillMode) {
        this.fillMode = fillMode;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public int getRepeatMode() {
        return repeatMode;
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    public int getEasingFunction() {
        return easingFunction;
    }

    public void setEasingFunction(int easingFunction) {
        this.easingFunction = easingFunction;
    }

    public long getStartOffset() {
        return startOffset;
    }

    public void setStartOffset(long startOffset) {
        this.startOffset = startOffset;
    }

    @Override
    public String toString() {
        // Has no class name or braces, so each subclass wraps it in its own. A fresh model gives
        // "duration=0, fillMode=0, repeatCount=0, repeatMode=0, easingFunction=0, startOffset=0".
        return "duration=" + duration + ", fillMode=" + fillMode + ", repeatCount=" + repeatCount
                + ", repeatMode=" + repeatMode + ", easingFunction=" + easingFunction + ", startOffset=" + startOffset;
    }
}
