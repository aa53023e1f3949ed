// Stand-in for Tencent Effect (com.tencent.mediacloud:TencentEffect, xmagic + org.light), not served by any reachable registry: the body points of one
// detected body, as the AI data listener hands them on.
package com.tencent.xmagic.bean;

public class TEBodyData {
    public float[] points;

    public TEBodyData(float[] points) {
        this.points = points;
    }
}
