// Stand-in for Tencent Effect (com.tencent.mediacloud:TencentEffect, xmagic + org.light), not served by any reachable registry: the hand points of one
// detected hand, as the AI data listener hands them on.
package com.tencent.xmagic.bean;

public class TEHandData {
    public float[] points;

    public TEHandData(float[] points) {
        this.points = points;
    }
}
