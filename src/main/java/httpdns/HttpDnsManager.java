/*
 * Keeps a per-region list of hosts for HttpDNS pre-resolution and pushes it to OkHttpDns.
 * initialize first loads hosts from the cached JSON in AppCache, then asks the server through
 * HttpDnsConfig.loadConfig. The server result replaces the map, and both paths end in
 * applyHttpDnsSettings, which enables HttpDNS only when the master's region has hosts. State lives
 * in static fields shared through the single INSTANCE: the load state gates server requests, and
 * lastRefreshTime gates refreshIfStale, which also reloads config tables.
 */
package httpdns;

import api.web.HttpDnsConfig;
import api.web.HttpResult;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.lmkit.device.NetworkHelper;
import cn.velmeria.lmkit.network.httpdns.OkHttpDns;
import cn.velmeria.lmkit.utils.PhoneNetworkAndIdentifierUtil;

import app.configtable.ConfigTableManager;
import app.context.AppContext;
import app.prefs.AppCache;

import config.ConfigManager;
import config.ConfigManager2;

import java.util.LinkedHashMap;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import logging.Logger2;


public final class HttpDnsManager {

    public static final HttpDnsManager INSTANCE = new HttpDnsManager();

    private HttpDnsManager() {
    }

    public enum DnsLoadState {
        NONE,
        LOADING,
        SUCCESS,
        FAILED;
    }

    /**
     * Only LOADING and SUCCESS block refreshFromServer; NONE and FAILED let the next call send a
     * request.
     */
    private static DnsLoadState state = DnsLoadState.NONE;
    /**
     * Maps a region number to its host names in insertion order; both writers hold its lock.
     */
    private static final LinkedHashMap<Integer, List<String>> hostsByRegion = new LinkedHashMap<>();
    /**
     * Time of the last refresh in milliseconds; 0 makes the next refreshIfStale run at once.
     */
    private static long lastRefreshTime = 0;

    /**
     * The TTL is read in seconds, 600 by default, and converted to milliseconds: 600 gives 600000,
     * so refreshes are at least ten minutes apart unless the timestamp is reset. assetsOnly
     * chooses the async table load over the direct one. Each run also registers both ConfigManager
     * callbacks.
     */
    public final void refreshIfStale(boolean assetsOnly) {
        int ttl = ConfigManager2.getInt(ConfigManager2.TTL, 600);
        int period = (ttl * 1000);
        if (System.currentTimeMillis() - lastRefreshTime >= period) {
            // The timestamp is set before loading, so a call that arrives during the load does not
            // count as stale.
            lastRefreshTime = System.currentTimeMillis();
            if (assetsOnly) {
                ConfigTableManager.INSTANCE.loadTablesAsync();
            } else {
                ConfigTableManager.INSTANCE.loadTables();
            }
            subscribeNetwork();
            subscribeSettings();
        }
    }

    /**
     * 处理从服务端获取的网络接口地址解析配置
     */
    private static void handleConfigResult(HttpResult result) {
        Logger2.log("OkHttpDns", "checkLoadHttpDnsHostsConfig result:" + result.isSuccess());
        if (result.isSuccess()) {
            synchronized (hostsByRegion) {
                // The map is cleared before it is filled, so regions missing from the new config
                // are dropped, and a null payload leaves it empty.
                hostsByRegion.clear();
                Map<Integer, List<String>> config = (Map<Integer, List<String>>) result.getObject();
                if (config != null) {
                    hostsByRegion.putAll(config);
                }
            }
            state = DnsLoadState.SUCCESS;
            // Settings are applied after the state becomes SUCCESS, so an empty result disables
            // HttpDNS for the current region.
            INSTANCE.applyHttpDnsSettings();
        } else {
            // FAILED lets a later refreshFromServer try again.
            state = DnsLoadState.FAILED;
        }
    }

    private void subscribeSettings() {
        ConfigManager.addSwitchCallback(on -> onSettingsChanged(on));
    }

    private static void onSettingsChanged(boolean on) {
    }

    private void subscribeNetwork() {
        ConfigManager.addSwitchStateCallback(on -> onNetworkChanged(on));
    }

    /**
     * A true value reloads config tables and posts message 40740001. A false value zeroes
     * lastRefreshTime, so the next refreshIfStale runs right away.
     */
    private static void onNetworkChanged(boolean connected) {
        if (connected) {
            ConfigTableManager.INSTANCE.loadTablesAsync();
            MessageProxy.sendEmptyMessage(40740001);
        } else {
            lastRefreshTime = 0;
        }
    }

    /**
     * 预加载域名缓存配置
     */
    private void preResolveFromCache() {
        String json = AppCache.getHttpDnsHostConfig();
        if (json == null || json.length() == 0) {
            return;
        }

        Map<Integer, List<String>> map = HttpDnsConfig.parseHosts(json);
        // Cached hosts are merged with putAll instead of replacing the map. An empty cache or a
        // null parse result changes nothing.
        if (map != null) {
            Logger2.log("OkHttpDns", "preResolveHostsCacheConfig success");
            synchronized (hostsByRegion) {
                hostsByRegion.putAll(map);
            }
            applyHttpDnsSettings();
        }
    }

    /**
     * Does nothing until the master is valid. No hosts for the current region disables HttpDNS and
     * passes an empty pre-resolve host list.
     */
    public final void applyHttpDnsSettings() {
        if (!MasterManager.getMaster().isValid()) {
            return;
        }

        int region = MasterManager.getMaster().getRegRegion();
        List<String> hosts = hostsByRegion.get(region);
        if (hosts == null || hosts.isEmpty()) {
            OkHttpDns okHttpDns = OkHttpDns.INSTANCE;
            okHttpDns.setHttpDnsEnabled(false);
            okHttpDns.setPreResolveHosts(Collections.emptyList());
        } else {
            OkHttpDns okHttpDns = OkHttpDns.INSTANCE;
            okHttpDns.setHttpDnsEnabled(true);
            // The region given to OkHttpDns is the SIM MCC, not the master's region that was used
            // to choose the hosts.
            okHttpDns.setRegion(PhoneNetworkAndIdentifierUtil.getSimMcc(AppContext.getApplication()));
            okHttpDns.setPreResolveHosts(hosts);
        }
        Logger2.log("OkHttpDns", "checkHttpDnsEnabled " + OkHttpDns.INSTANCE.getHttpDnsEnabled());
    }

    //异步调用，从服务端加载网络地址配置
    public final void refreshFromServer() {
        // Skips while a request is in flight or after a success. Without a connection nothing is
        // sent and the state stays as it was.
        if (state != DnsLoadState.LOADING && HttpDnsManager.state != DnsLoadState.SUCCESS) {
            if (NetworkHelper.isConnected(AppContext.getApplication())) {
                HttpDnsManager.state = DnsLoadState.LOADING;
                HttpDnsConfig.loadConfig(result -> handleConfigResult(result));
            }
        }
    }


    public final void initialize() {
        // The cache comes first so that cached hosts can be applied before the server answers; the
        // server result then replaces them.
        preResolveFromCache();
        refreshFromServer();
    }
}
