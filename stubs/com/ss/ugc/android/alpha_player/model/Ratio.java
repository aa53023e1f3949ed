// Stand-in for AlphaPlayer (com.github.bytedance:AlphaPlayer), not served by any reachable registry: the insets, as fractions of
// the size, that cut an area down.
package com.ss.ugc.android.alpha_player.model;

public class Ratio {
    private float leftRatio;
    private float topRatio;
    private float rightRatio;
    private float bottomRatio;

    public Ratio() {
    }

    public Ratio(float leftRatio, float topRatio, float rightRatio, float bottomRatio) {
        this.leftRatio = leftRatio;
        this.topRatio = topRatio;
        this.rightRatio = rightRatio;
        this.bottomRatio = bottomRatio;
    }

    public float getLeftRatio() {
        return leftRatio;
    }

    public float getTopRatio() {
        return topRatio;
    }

    public float getRightRatio() {
        return rightRatio;
    }

    public float getBottomRatio() {
        return bottomRatio;
    }

    /** No inset on any side. */
    public boolean isClear() {
        return leftRatio == 0f && topRatio == 0f && rightRatio == 0f && bottomRatio == 0f;
    }
}
