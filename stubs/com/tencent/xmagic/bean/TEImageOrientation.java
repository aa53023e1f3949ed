// Stand-in for Tencent Effect (com.tencent.mediacloud:TencentEffect, xmagic + org.light), not served by any reachable registry: the orientation of the
// frames handed to XmagicApi.process().
package com.tencent.xmagic.bean;

public enum TEImageOrientation {
    ROTATION_0,
    ROTATION_90,
    ROTATION_180,
    ROTATION_270
}
