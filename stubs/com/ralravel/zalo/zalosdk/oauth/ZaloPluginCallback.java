// Stand-in for the Zalo SDK (here under the package com.ralravel.zalo.zalosdk), not served by any reachable registry: the result of a share.
package com.ralravel.zalo.zalosdk.oauth;

public interface ZaloPluginCallback {
    void onResult(boolean isSuccess, int errorCode, String message, String data);
}
