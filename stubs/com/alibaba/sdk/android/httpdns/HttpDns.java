// Stand-in for Aliyun HttpDNS (com.aliyun.ams:alicloud-android-httpdns), not served by any reachable registry: the
// entry point that hands out the service of one account.
package com.alibaba.sdk.android.httpdns;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;

public class HttpDns {
    private static final Map<String, HttpDnsService> SERVICES = new HashMap<>();

    public static synchronized HttpDnsService getService(Context context, String accountId, String secretKey) {
        HttpDnsService service = SERVICES.get(accountId);
        if (service == null) {
            service = new HttpDnsService();
            SERVICES.put(accountId, service);
        }
        return service;
    }
}
