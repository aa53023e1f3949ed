/*
 * Holds one move step of an animation group, with start and end offsets on each axis, plus the
 * shared timing in BaseAnimModel.
 */
package cn.velmeria.lmkit.animgroup.model;

public class TranslateAnimModel extends BaseAnimModel {

    /**
     * Every offset defaults to 0, so an unset step stays where it is.
     */
    private float fromXDelta;
    private float fromYDelta;
    private float toXDelta;
    private float toYDelta;

    public float getFromXDelta() {
        return fromXDelta;
    }

    public void setFromXDelta(float fromXDelta) {
        this.fromXDelta = fromXDelta;
    }

    public float getFromYDelta() {
        return fromYDelta;
    }

    public void setFromYDelta(float fromYDelta) {
        this.fromYDelta = fromYDelta;
    }

    public float getToXDelta() {
        return toXDelta;
    }

    public void setToXDelta(float toXDelta) {
        this.toXDelta = toXDelta;
    }

    public float getToYDelta() {
        return toYDelta;
    }

    public void setToYDelta(float toYDelta) {
        this.toYDelta = toYDelta;
    }

    @Override
    public String toString() {
        // Prints x,y for each end, so moving 100 along X reads "TranslateAnimModel{from=0.0,0.0,
        // to=100.0,0.0, duration=...}".
        return "TranslateAnimModel{from=" + fromXDelta + "," + fromYDelta + ", to=" + toXDelta + "," + toYDelta
                + ", " + super.toString() + "}";
    }
}
