// Stand-in for Tencent Effect (com.tencent.mediacloud:TencentEffect, xmagic + org.light), not served by any reachable registry: the log sink that the app
// hands to XmagicApi.
package com.tencent.xmagic;

public interface ITELogger {
    void log(int level, String tag, String msg);

    void log(int level, String tag, String msg, Throwable t);
}
