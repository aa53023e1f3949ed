/*
 * Holds one scale step of an animation group, with start and end factors per axis, plus the shared
 * timing in BaseAnimModel.
 */
package cn.velmeria.lmkit.animgroup.model;

public class ScaleAnimModel extends BaseAnimModel {

    /**
     * X and Y keep separate factors, so the two axes can scale differently. Every factor defaults
     * to 0.
     */
    private float fromXScale;
    private float fromYScale;
    private float toXScale;
    private float toYScale;

    public float getFromXScale() {
        return fromXScale;
    }

    public void setFromXScale(float fromXScale) {
        this.fromXScale = fromXScale;
    }

    public float getFromYScale() {
        return fromYScale;
    }

    public void setFromYScale(float fromYScale) {
        this.fromYScale = fromYScale;
    }

    public float getToXScale() {
        return toXScale;
    }

    public void setToXScale(float toXScale) {
        this.toXScale = toXScale;
    }

    public float getToYScale() {
        return toYScale;
    }

    public void setToYScale(float toYScale) {
        this.toYScale = toYScale;
    }

    @Override
    public String toString() {
        // Prints X then Y for each end, so 1,1 to 2,2 reads "ScaleAnimModel{from=1.0x1.0,
        // to=2.0x2.0, duration=...}".
        return "ScaleAnimModel{from=" + fromXScale + "x" + fromYScale + ", to=" + toXScale + "x" + toYScale
                + ", " + super.toString() + "}";
    }
}
