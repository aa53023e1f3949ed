/*
 * Picks the address used for the GK connection and passes it, with port 35002, to the native
 * config layer. setGkConfigs stores the configured addresses and calls setGkDomainIfNeed, which
 * rebuilds the waiting list when it is empty and tries its first entry. setGKDomain caches that
 * address, stamps the time and, on success, requests the web config. After a successful set, later
 * calls without isAutoRetry only re-probe the entry host and switch when the reachable address
 * differs from the cached one. All state is static and shared by these methods.
 */
package net.obtedex;

import android.text.TextUtils;

import api.cpp.response.booter.DomainResponse;
import api.web.TraceApi;

import cn.velmeria.lmkit.device.NetworkHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import rpc2.ConfigRequests;

import app.events2.ApiUrls;

import app.prefs.AppCache;

import logging.Logger2;

import app.context.AppContext;

import app.ping.NetworkPingHelper;

public abstract class GkDomainManager {

    /**
     * Becomes true only when the address report in queryGkAddress succeeds; until then every call
     * sends another report.
     */
    private static boolean sGKInited;
    private static String sHost2ipAddress;

    private static long sGKSetTime;
    private static boolean sGKSetSuccess;

    private static final List<String> sGKConfigs = new CopyOnWriteArrayList();
    /**
     * Addresses in the order they are tried; setGkDomainIfNeed uses only the head. The
     * copy-on-write list lets the for-each there iterate a snapshot while other calls change the
     * list.
     */
    private static final List<String> sWaitUseGKConfigs = new CopyOnWriteArrayList();

    private static void checkSetNewestGKHost2IpAddress() {
        logGk("checkSetNewestGKHost2IpAddress");
        String previousHost2ip = sHost2ipAddress;
        // This is overwritten only after the empty check, so a failed probe keeps the previous
        // address in getHost2IpAddress and in the waiting list.
        String host2ip = findReachableIp();
        logGk("checkSetNewestGKHost2IpAddress host2ip:" + host2ip);
        if (TextUtils.isEmpty(host2ip)) {
            logGk("checkSetNewestGKHost2IpAddress host2ip empty");
            return;
        }
        sHost2ipAddress = host2ip;
        String lastGkIp = AppCache.getLastGkIp();
        if (!(TextUtils.isEmpty(lastGkIp) || !lastGkIp.equals(sHost2ipAddress))) {
            logGk("checkSetNewestGKHost2IpAddress host2ip and CommonSettings equals");
        } else {
            sWaitUseGKConfigs.remove(previousHost2ip);
            sWaitUseGKConfigs.add(0, sHost2ipAddress);
            setGKDomain(sHost2ipAddress);
        }
    }

    public static long getGkSetTime() {
        return sGKSetTime;
    }

    private static void loadGkCfgFromLib() {
        logGk("getGKCfgFromLib");
        ConfigRequests.getGKCfg(ApiUrls.getEntryLevel() == 3 ? 1 : 2);
    }

    // Resolves the entry host and returns the first address that answers on port 35002, or "".
    private static String findReachableIp() {
        List<String> ips = NetworkHelper.host2AllIp(ApiUrls.entryHost);
        logGk("telnet host2AllIp:" + ips.toString());
        String reachableIp = "";
        boolean success = false;
        if (ips.isEmpty()) {
            // A telnet record with reason 4 is saved when resolution returns nothing and one with
            // reason 5 when every address fails.
            // The pinger is released on every return path.
            NetworkPingHelper.INSTANCE.getPrimaryPinger().saveTelnetRecord(4);
            NetworkPingHelper.INSTANCE.releaseOnHttpThread();
            return reachableIp;
        }
        int i = 0;
        while (true) {
            if (i >= ips.size()) {
                // success is set only when the loop runs past the last address with no hit, so it
                // marks the case where every probe failed.
                success = true;
                break;
            }
            String ip = ips.get(i);
            // Addresses are probed one at a time in resolution order and the first to accept a
            // connection wins; later ones are not tried.
            if (NetworkHelper.telnet(ip, 35002)) {
                logGk("telnet reachable ip:" + ip);
                reachableIp = ip;
                break;
            }
            i++;
        }
        if (success) {
            logGk("telnet all unreachable");
            NetworkPingHelper.INSTANCE.getPrimaryPinger().saveTelnetRecord(5);
        }
        NetworkPingHelper.INSTANCE.releaseOnHttpThread();
        return reachableIp;
    }

    public static String getHost2IpAddress() {
        return sHost2ipAddress;
    }

    private static void loadWebCfgFromServer() {
        logGk("getWebCfgFromServer");
        ConfigRequests.getWebCfg(0);
    }

    public static boolean isGkSetSuccess() {
        return sGKSetSuccess;
    }

    public static void loadDefaultConfigs() {
        logGk("loadDefaultConfigs");
        loadGkCfgFromLib();
        if (!TextUtils.isEmpty(AppCache.getWebConfig())) {
            DomainResponse.parseGetWebCfgJson(AppCache.getWebConfig());
        }
    }

    public static void logGk(String message) {
        Logger2.log("GKDomain", message);
    }

    public static void setGkConfigs(List<String> list) {
        sGKConfigs.clear();
        // The old list is cleared before adding, so a null argument leaves it empty and then
        // throws. The waiting list is rebuilt from these configs only when it is empty, so an
        // existing waiting list keeps its order.
        sGKConfigs.addAll(list);
        setGkDomainIfNeed(false);
    }

    // Order: reachable resolved address, last used address, then the configured list.
    private static void reloadWaitUseGkConfigs() {
        logGk("reloadWaitUseGKConfigs");
        sWaitUseGKConfigs.clear();
        List<String> gkConfigs = new ArrayList(sGKConfigs);
        // Unlike checkSetNewestGKHost2IpAddress, this overwrites the stored address even when the
        // probe fails, leaving it "".
        sHost2ipAddress = findReachableIp();
        logGk("reloadWaitUseGKConfigs host2ip:" + sHost2ipAddress);
        if (!TextUtils.isEmpty(sHost2ipAddress)) {
            logGk("reloadWaitUseGKConfigs add host2ip:" + sHost2ipAddress);
            // Each address is removed from the copy before it is placed ahead, so none appears
            // twice; for configs [A, B, C], reachable B and cached C the result is [B, C, A].
            gkConfigs.remove(sHost2ipAddress);
            sWaitUseGKConfigs.add(sHost2ipAddress);
        }
        String lastGkIp = AppCache.getLastGkIp();
        if (!TextUtils.isEmpty(lastGkIp)) {
            logGk("reloadWaitUseGKConfigs add CommonSettings:" + lastGkIp);
            gkConfigs.remove(lastGkIp);
            if (!sWaitUseGKConfigs.contains(lastGkIp)) {
                sWaitUseGKConfigs.add(lastGkIp);
            }
        }
        sWaitUseGKConfigs.addAll(gkConfigs);
    }

    private static void setGKDomain(String address) {
        logGk("setGKDomain sWaitUseGKConfigs:" + sWaitUseGKConfigs);
        logGk("setGKDomain:" + address);
        AppCache.setLastGkIp(address);
        sGKSetTime = System.currentTimeMillis();
        // The port matches the one probed in findReachableIp. The address is cached and the time
        // stamped before this call, whether or not it succeeds.
        if (ConfigRequests.setGKDomain(address, 35002)) {
            sGKSetSuccess = true;
            loadWebCfgFromServer();
        } else {
            sGKSetSuccess = false;
        }
    }

    public static void setGkDomainIfNeed(boolean isAutoRetry) {
        logGk("setGKDomainIfNeed isAutoRetry:" + isAutoRetry);
        if (!NetworkHelper.isConnected(AppContext.getApplication())) {
            logGk("setGKDomainIfNeed network false");
            return;
        }
        if (sWaitUseGKConfigs.size() == 0) {
            reloadWaitUseGkConfigs();
        }
        // isAutoRetry forces a new set even after success; since setGKDomain leaves the list
        // unchanged, it retries the same head address. An empty list sets nothing.
        if (isAutoRetry || !sGKSetSuccess) {
            // Only the first waiting address is tried.
            for (String address : sWaitUseGKConfigs) {
                setGKDomain(address);
                return;
            }
            return;
        }
        checkSetNewestGKHost2IpAddress();
    }

    public static void queryGkAddress(int userId) {
        if (!sGKInited) {
            // The reported address may still be null or "" if no probe has run or the last reload
            // found nothing reachable.
            TraceApi.logUserIp(userId, sHost2ipAddress, httpResult -> {
                sGKInited = httpResult.isSuccess();
                Logger2.info("GKDomain", "log report GK address result: " + httpResult.isSuccess());
            });
        }
    }
}
