/*
 * Holds one rotation step of an animation group: its start and end angle and its pivot, plus the
 * shared timing in BaseAnimModel.
 */
package cn.velmeria.lmkit.animgroup.model;

/**
 * A rotation; the pivot is a fraction of the view's width and height (0.5 is the centre).
 */
public class RotateAnimModel extends BaseAnimModel {

    /**
     * Degrees, so 0 to 360 is one full turn.
     */
    private float fromDegrees;
    private float toDegrees;
    /**
     * 0.5 and 0.5 turn the view about its centre. Left unset, both are 0, the top-left corner.
     */
    private float pivotX;
    private float pivotY;

    public float getFromDegrees() {
        return fromDegrees;
    }

    public void setFromDegrees(float fromDegrees) {
        this.fromDegrees = fromDegrees;
    }

    public float getToDegrees() {
        return toDegrees;
    }

    public void setToDegrees(float toDegrees) {
        this.toDegrees = toDegrees;
    }

    public float getPivotX() {
        return pivotX;
    }

    public void setPivotX(float pivotX) {
        this.pivotX = pivotX;
    }

    public float getPivotY() {
        return pivotY;
    }

    public void setPivotY(float pivotY) {
        this.pivotY = pivotY;
    }

    @Override
    public String toString() {
        // fromDegrees 0, toDegrees 90 and a centre pivot give "RotateAnimModel{from=0.0, to=90.0,
        // pivot=0.5,0.5, duration=...}".
        return "RotateAnimModel{from=" + fromDegrees + ", to=" + toDegrees + ", pivot=" + pivotX + "," + pivotY
                + ", " + super.toString() + "}";
    }
}
