// Stand-in for Aliyun HttpDNS (com.aliyun.ams:alicloud-android-httpdns): the service resolves hosts through
// Aliyun's DNS servers, which can't be had here. The stand-in keeps its settings and resolves nothing:
// getIpByHostAsync() answers null, as the real service does before a lookup has come back, so callers use the
// system resolver.
package com.alibaba.sdk.android.httpdns;

import java.util.ArrayList;

public class HttpDnsService {
    private boolean httpsRequestEnabled;
    private boolean expiredIPEnabled;
    private boolean cachedIPEnabled;
    private boolean ipv6Enabled;
    private boolean preResolveAfterNetworkChanged;
    private String region;
    private final ArrayList<String> preResolveHosts = new ArrayList<>();

    HttpDnsService() {
    }

    public String getIpByHostAsync(String host) {
        return null;
    }

    public void setPreResolveHosts(ArrayList<String> hostList) {
        preResolveHosts.clear();
        preResolveHosts.addAll(hostList);
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setHTTPSRequestEnabled(boolean enabled) {
        httpsRequestEnabled = enabled;
    }

    public void setExpiredIPEnabled(boolean enabled) {
        expiredIPEnabled = enabled;
    }

    public void setCachedIPEnabled(boolean enabled) {
        cachedIPEnabled = enabled;
    }

    public void enableIPv6(boolean enabled) {
        ipv6Enabled = enabled;
    }

    public void setPreResolveAfterNetworkChanged(boolean enabled) {
        preResolveAfterNetworkChanged = enabled;
    }
}
