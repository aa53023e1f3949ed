// Stand-in for Tencent Effect (com.tencent.mediacloud:TencentEffect, xmagic + org.light), not served by any reachable registry: the face points of one
// detected face, as the AI data listener hands them on.
package com.tencent.xmagic.bean;

public class TEFaceData {
    public float[] points;

    public TEFaceData(float[] points) {
        this.points = points;
    }
}
