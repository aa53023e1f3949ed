/*
 * Holds one host name per backend service, chosen once in the constructor from either a production
 * set or a test set, and turns each into a base URL when asked. Setters never change the host
 * fields; they record a replacement URL in a map keyed by the current default host, and getters
 * look there first. Most getters fall back to an https URL built from the host, while the s1 and
 * s2 getters fall back to http and treat overrides differently. An override takes effect on the
 * next getter call and stays until it is replaced.
 */
package net.obtedex;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DomainConfig {

    // Maps a default host to the full URL that replaces it.
    private final Map hostOverrides = new ConcurrentHashMap();

    /**
     * Each host field holds a bare name with no scheme, port or path; the scheme is added only
     * when a getter builds the URL, and the same string is the key under which setters store an
     * override.
     */
    private String entryHost;
    private final String mtsHost;
    private final String wwwHost;
    private final String logHost;
    private final String cdnHost;
    private final String ppwsfsHost;
    private final String ppwsHost;
    private final String clientHost;
    private final String rsHost;
    private final String amxHost;
    private final String payHost;
    private final String updHost;
    private final String momentHost;
    private final String momentfsHost;
    private final String urlHost;
    private final String ipLocationHost;
    private final String wsHost;
    private final String activityHost;
    private final String walletHost;
    private final String s1Host;
    private final String mtdsHost;
    private final String wdsHost;
    private final String wdscdnHost;
    private final String mtusHost;
    private final String wusHost;
    private final String s2Host;
    private final String adHost;
    private final String gamHost;
    private final String gameshareHost;
    private final String configHost;
    private final String giftwdsHost;
    private final String giftwdscdnHost;
    private final String mallHost;

    // configVer 2 selects the test hosts.
    public DomainConfig(int configVer) {
        // Part of the hosts are first written to these locals and copied to their fields after the
        // branch, the rest are assigned directly inside it; either way each final field gets
        // exactly one value on every path.
        String s1Host2;
        String momentfsHost2;
        String mtusHost2;
        String s2Host2;
        String mallHost2;
        String gameshareHost2;
        String gamHost2;
        String adHost2;
        String clientHost2;
        String ppwsHost2;
        String ppwsfsHost2;
        String cdnHost2;
        String logHost2;
        String wwwHost2;
        String mtsHost2;
        String entryHost2;
        if (configVer != 2) {
            entryHost2 = "entry.svc.example";
            mtsHost2 = "mts.svc.example";
            wwwHost2 = "www.web.example";
            logHost2 = "log.svc.example";
            cdnHost2 = "cdn.svc.example";
            ppwsfsHost2 = "ppwsfs.svc.example";
            ppwsHost2 = "ppws.svc.example";
            clientHost2 = "client.svc.example";
            rsHost = "rs.svc.example";
            amxHost = "amx.svc.example";
            payHost = "pay.svc.example";
            updHost = "upd.svc.example";
            momentHost = "moment.svc.example";
            momentfsHost2 = "momentfs.svc.example";
            urlHost = "url.web.example";
            ipLocationHost = "ip-location.svc.example";
            wsHost = "ws.svc.example";
            activityHost = "activity.svc.example";
            walletHost = "wallet.svc.example";
            s1Host2 = "s1.relay.example";
            mtdsHost = "mtds.svc.example";
            wdsHost = "wds.svc.example";
            wdscdnHost = "wdscdn.svc.example";
            mtusHost2 = "mtus.svc.example";
            wusHost = "wus.svc.example";
            s2Host2 = "s2.relay.example";
            adHost2 = "ad.svc.example";
            gamHost2 = "gam.svc.example";
            gameshareHost2 = "gameshare.svc.example";
            configHost = "config.svc.example";
            giftwdsHost = "giftwds.svc.example";
            giftwdscdnHost = "giftwdscdn.svc.example";
            mallHost2 = "mall.svc.example";
        } else {
            entryHost2 = "test-entry.svc.example";
            mtsHost2 = "test-mts.svc.example";
            wwwHost2 = "test-www.web.example";
            logHost2 = "test-log.svc.example";
            cdnHost2 = "test-cdn.svc.example";
            ppwsfsHost2 = "test-ppwsfs.svc.example";
            ppwsHost2 = "test-ppws.svc.example";
            clientHost2 = "test-client.svc.example";
            rsHost = "test-rs.svc.example";
            amxHost = "test-amx.svc.example";
            payHost = "test-pay.svc.example";
            updHost = "test-upd.svc.example";
            momentHost = "test-moment.svc.example";
            momentfsHost2 = "test-momentfs.svc.example";
            urlHost = "url.web.example";
            ipLocationHost = "test-ip-location.svc.example";
            wsHost = "test-ws.svc.example";
            activityHost = "test-activity.svc.example";
            walletHost = "test-wallet.svc.example";
            // The two relay hosts in the test set use a "ts" prefix rather than "test-".
            s1Host2 = "ts1.relay.example";
            mtdsHost = "test-mtds.svc.example";
            wdsHost = "test-wds.svc.example";
            wdscdnHost = "test-wdscdn.svc.example";
            mtusHost2 = "test-mtus.svc.example";
            wusHost = "test-wus.svc.example";
            s2Host2 = "ts2.relay.example";
            adHost2 = "test-ad.svc.example";
            gamHost2 = "test-gam.svc.example";
            gameshareHost2 = "test-gameshare.svc.example";
            configHost = "test-config.svc.example";
            giftwdsHost = "test-giftwds.svc.example";
            giftwdscdnHost = "test-giftwdscdn.svc.example";
            mallHost2 = "test-mall.svc.example";
        }
        entryHost = entryHost2;
        mtsHost = mtsHost2;
        wwwHost = wwwHost2;
        logHost = logHost2;
        cdnHost = cdnHost2;
        ppwsfsHost = ppwsfsHost2;
        ppwsHost = ppwsHost2;
        clientHost = clientHost2;
        momentfsHost = momentfsHost2;
        s1Host = s1Host2;
        mtusHost = mtusHost2;
        s2Host = s2Host2;
        adHost = adHost2;
        gamHost = gamHost2;
        gameshareHost = gameshareHost2;
        mallHost = mallHost2;
    }

    // Returns the override for the host, or the host over https.
    private String resolveUrl(String host) {
        String override = (String) hostOverrides.get(host);
        if (override == null) {
            return "https://" + host;
        }
        return override;
    }

    public String getWwwHost() {
        return resolveUrl(wwwHost);
    }

    /**
     * Each setter stores the whole URL, scheme included, under the host's default name; calling it
     * again replaces the earlier value. ConcurrentHashMap rejects null values, so passing null
     * throws NullPointerException instead of clearing the override.
     */
    public void setActivityHost(String url) {
        hostOverrides.put(activityHost, url);
    }

    public void setAdHost(String url) {
        hostOverrides.put(adHost, url);
    }

    public void setAmxHost(String url) {
        hostOverrides.put(amxHost, url);
    }

    public void setCdnHost(String url) {
        hostOverrides.put(cdnHost, url);
    }

    public void setClientHost(String url) {
        hostOverrides.put(clientHost, url);
    }

    public void setConfigHost(String url) {
        hostOverrides.put(configHost, url);
    }

    public void setGamHost(String url) {
        hostOverrides.put(gamHost, url);
    }

    public void setGameshareHost(String url) {
        hostOverrides.put(gameshareHost, url);
    }

    public void setGiftwdsHost(String url) {
        hostOverrides.put(giftwdsHost, url);
    }

    public void setGiftwdscdnHost(String url) {
        hostOverrides.put(giftwdscdnHost, url);
    }

    public void setS2Host(String host) {
        hostOverrides.put(s2Host, host);
    }

    public void setIpLocationHost(String url) {
        hostOverrides.put(ipLocationHost, url);
    }

    public void setLogHost(String url) {
        hostOverrides.put(logHost, url);
    }

    public void setMallHost(String url) {
        hostOverrides.put(mallHost, url);
    }

    public void setMomentHost(String url) {
        hostOverrides.put(momentHost, url);
    }

    public void setMomentfsHost(String url) {
        hostOverrides.put(momentfsHost, url);
    }

    public void setMtdsHost(String url) {
        hostOverrides.put(mtdsHost, url);
    }

    public void setMtsHost(String url) {
        hostOverrides.put(mtsHost, url);
    }

    public void setMtusHost(String url) {
        hostOverrides.put(mtusHost, url);
    }

    public void setPayHost(String url) {
        hostOverrides.put(payHost, url);
    }

    public void setPpwsHost(String url) {
        hostOverrides.put(ppwsHost, url);
    }

    public void setPpwsfsHost(String url) {
        hostOverrides.put(ppwsfsHost, url);
    }

    public void setRsHost(String url) {
        hostOverrides.put(rsHost, url);
    }

    public void setS1Host(String url) {
        hostOverrides.put(s1Host, url);
    }

    public void setUpdHost(String url) {
        hostOverrides.put(updHost, url);
    }

    public String getAdHost() {
        return resolveUrl(adHost);
    }

    public void setUrlHost(String url) {
        hostOverrides.put(urlHost, url);
    }

    public String getAmxHost() {
        return resolveUrl(amxHost);
    }

    public void setWalletHost(String url) {
        hostOverrides.put(walletHost, url);
    }

    public String getCdnHost() {
        return resolveUrl(cdnHost);
    }

    public void setWdsHost(String url) {
        hostOverrides.put(wdsHost, url);
    }

    public String getClientHost() {
        return resolveUrl(clientHost);
    }

    public void setWdscdnHost(String url) {
        hostOverrides.put(wdscdnHost, url);
    }

    public String getConfigHost() {
        return resolveUrl(configHost);
    }

    public void setWsHost(String url) {
        hostOverrides.put(wsHost, url);
    }

    public String getGamHost() {
        return resolveUrl(gamHost);
    }

    public void setWusHost(String url) {
        hostOverrides.put(wusHost, url);
    }

    public String getGameshareHost() {
        return resolveUrl(gameshareHost);
    }

    public void setWwwHost(String url) {
        hostOverrides.put(wwwHost, url);
    }

    public String getGiftwdscdnHost() {
        return resolveUrl(giftwdscdnHost);
    }

    // Always served over http, also when overridden.
    public String getS2Host() {
        String override = (String) hostOverrides.get(s2Host);
        StringBuilder sb = new StringBuilder("http://");
        sb.append(override == null ? s2Host : override);
        return sb.toString();
    }

    public String getLogHost() {
        return resolveUrl(logHost);
    }

    public String getMallHost() {
        return resolveUrl(mallHost);
    }

    public String getMomentHost() {
        return resolveUrl(momentHost);
    }

    public String getMtdsHost() {
        return resolveUrl(mtdsHost);
    }

    public String getMtsHost() {
        return resolveUrl(mtsHost);
    }

    public String getMtusHost() {
        return resolveUrl(mtusHost);
    }

    public String getPpwsHost() {
        return resolveUrl(ppwsHost);
    }

    public String getPpwsfsHost() {
        return resolveUrl(ppwsfsHost);
    }

    public String getRsHost() {
        return resolveUrl(rsHost);
    }

    public String getS1Host() {
        String override = (String) hostOverrides.get(s1Host);
        if (override == null) {
            return "http://" + s1Host;
        }
        return override;
    }

    public String getUrlHost() {
        return resolveUrl(urlHost);
    }

    public String getWalletHost() {
        return resolveUrl(walletHost);
    }

    public String getWdsHost() {
        return resolveUrl(wdsHost);
    }

    public String getWdscdnHost() {
        return resolveUrl(wdscdnHost);
    }

    public String getWsHost() {
        return resolveUrl(wsHost);
    }

    public String getWusHost() {
        // Reads go straight to the concurrent map without a lock, and the map makes an override
        // stored by another thread visible to any getter call that follows it.
        return resolveUrl(wusHost);
    }
}
