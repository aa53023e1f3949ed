/*
 * Keeps the current list of PES server addresses in memory and mirrors it as a JSON string in app
 * preferences. setAddresses replaces the list and saves it. loadCacheConfig parses the saved JSON
 * and replaces the list without writing it back. Readers get the first address or every address
 * string. An empty list never replaces the current one, so the last non-empty set stays in effect.
 */
package pes.ip;

import android.text.TextUtils;

import booter.pesip.model.PesIPAddress;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.prefs.AppCache;
import logging.Logger2;

public abstract class PesIpConfig {

    /**
     * A CopyOnWriteArrayList lets the getters iterate without locking while storeAddresses swaps
     * the contents.
     */
    private static final List<PesIPAddress> pesIpList = new CopyOnWriteArrayList<>();

    private static void logMessage(String msg) {
        Logger2.info("PesIPConfig", msg);
    }

    /**
     * 返回第一个IP
     */
    public static PesIPAddress getFirstPesIp() {
        if (pesIpList.size() > 0) {
            return pesIpList.get(0);
        } else {
            return null;
        }
    }

    public static List<String> getPesIpStrings() {
        List<String> ips = new ArrayList<>();
        for (PesIPAddress address : pesIpList) {
            ips.add(address.getPesIPAddress());
        }
        return ips;
    }

    /**
     * 加载缓存配置
     */
    public static void loadCacheConfig() {
        logMessage("loadCacheConfig:" + AppCache.getPesIpConfig());
        if (!TextUtils.isEmpty(AppCache.getPesIpConfig())) {
            // Port 0 is the fallback only for entries that lack a port, and saveAddressJson always
            // writes one.
            storeAddresses(false, parseAddressJson(0, AppCache.getPesIpConfig()));
        }
    }

    /**
     * Returns a raw List of PesIPAddress. A malformed string yields the entries parsed before the
     * error, possibly none. Missing fields take defaults; for example, with port 8080, an entry
     * holding only ip gets addr 0 and port 8080.
     */
    public static List parseAddressJson(int port, String jsonString) {
        logMessage("parsePesAddressJson pesPort:" + port + ", pesAddressJson:" + jsonString);
        List<PesIPAddress> pesIpList = new ArrayList<>();
        try {
            JSONArray json = new JSONArray(jsonString);
            for (int i = 0; i < json.length(); i++) {
                JSONObject entry = json.getJSONObject(i);
                if (entry == null) {
                    continue;
                }
                PesIPAddress pesIPAddress = new PesIPAddress();
                pesIPAddress.setPesIP(entry.optLong("addr"));
                pesIPAddress.setPesPort(entry.optInt("port", port));
                pesIPAddress.setPesIPAddress(entry.optString("ip"));
                pesIpList.add(pesIPAddress);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pesIpList;
    }

    private static void saveAddressJson(List<PesIPAddress> pesIpList) {
        try {
            JSONArray array = new JSONArray();
            for (PesIPAddress address : pesIpList) {
                JSONObject entry = new JSONObject();
                entry.put("addr", address.getPesIP());
                entry.put("port", address.getPesPort());
                entry.put("ip", address.getPesIPAddress());
                array.put(entry);
            }
            // The saved JSON uses the same addr, port and ip keys that parseAddressJson reads, so
            // a save followed by a load round-trips.
            AppCache.setPesIpConfig(array.toString());
            logMessage("savePesAddressConfigJson:" + AppCache.getPesIpConfig());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void setAddresses(List<PesIPAddress> addresses) {
        storeAddresses(true, addresses);
    }

    private static void storeAddresses(boolean saveToCache, List<PesIPAddress> addresses) {
        // An empty list is ignored, leaving both the previous addresses and the cached JSON
        // untouched.
        if (addresses.size() == 0) {
            return;
        }
        pesIpList.clear();
        pesIpList.addAll(addresses);
        if (saveToCache) {
            saveAddressJson(addresses);
        }
    }


}
