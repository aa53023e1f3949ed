/*
 * Holds one opacity step of an animation group, its start and end alpha, on top of the shared
 * timing in BaseAnimModel.
 */
package cn.velmeria.lmkit.animgroup.model;

public class AlphaAnimModel extends BaseAnimModel {

    private float fromAlpha;
    private float toAlpha;

    public float getFromAlpha() {
        return fromAlpha;
    }

    public void setFromAlpha(float fromAlpha) {
        this.fromAlpha = fromAlpha;
    }

    public float getToAlpha() {
        return toAlpha;
    }

    public void setToAlpha(float toAlpha) {
        this.toAlpha = toAlpha;
    }

    @Override
    public String toString() {
        // Adds the base timing fields inside the braces, for logging.
        return "AlphaAnimModel{fromAlpha=" + fromAlpha + ", toAlpha=" + toAlpha + ", " + super.toString() + "}";
    }
}
