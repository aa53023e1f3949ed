/*
 * Handles domain-configuration responses: gatekeeper reachability, gatekeeper server lists and web
 * service host tables. Each public handler parses what it needs and then calls one ConfigCallback,
 * and the web host table also writes every recognised service address into ApiUrls' URL config.
 * The two gatekeeper handlers call the callback from finally, so the callback runs even when the
 * JSON is malformed, with empty defaults. onGetWebCfg stores hosts only for a zero code and calls
 * the callback after the stores, so the callback already sees the new hosts.
 */
package api.cpp.response.booter;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.events2.ApiUrls;

import app.config2.ConfigCallback;
import app.config2.ConfigCallbackImpl;

public class DomainResponse {

    /**
     * A single ConfigCallbackImpl, created when the class loads, receives every callback from this
     * class.
     */
    private static final ConfigCallback sDomainResponse = new ConfigCallbackImpl();

    public static void onGKUnreachable(int code, String json) {
        // The starting value "" is what the callback receives when the JSON fails to parse, and
        // optString also gives "" when _pgksIP is absent.
        String pgksIp = "";
        try {
            JSONObject obj = new JSONObject(json);
            pgksIp = obj.optString("_pgksIP");
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            sDomainResponse.onGKUnreachable(code, pgksIp);
        }
    }

    public static void onGetGKCfg(int code, String json) {
        // Delivered from finally, so unparsable JSON yields an empty list rather than no callback.
        List<String> list = new ArrayList<>();
        try {
            JSONObject obj = new JSONObject(json);
            JSONArray items = obj.optJSONArray("_list");
            if (items != null) {
                if (items.length() > 0) {
                    for (int i = 0; i < items.length(); i++) {
                        // Entries that are not objects are skipped, while objects without _ip add
                        // "" through optString. For example, [{"_ip":"x"}, 5, {}] becomes ["x",
                        // ""].
                        JSONObject item = items.optJSONObject(i);
                        if (item != null) {
                            list.add(item.optString("_ip"));
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            sDomainResponse.onGetGKCfg(code, list);
        }
    }

    public static void onGetWebCfg(int code, String json) {
        // Hosts are stored only for code 0, but the callback always gets the raw JSON, whatever
        // the code. Because parsing runs first, the config is updated before the callback fires.
        if (code == 0) {
            parseGetWebCfgJson(json);
        }
        sDomainResponse.onGetWebCfg(code, json);
    }

    // Stores each service address "scheme://addr" under the setter matching its key.
    public static void parseGetWebCfgJson(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // optJSONArray returns null when _list is absent or not an array, and then nothing is
            // stored.
            JSONArray list = jsonObject.optJSONArray("_list");
            if (list != null && list.length() != 0) {
                for (int i = 0; i < list.length(); i++) {
                    JSONObject item = list.optJSONObject(i);
                    if (item == null) {
                        continue;
                    }
                    String key = item.optString("_key");
                    String addr = item.optString("_addr");
                    String scheme = item.optString("_scheme");
                    // Entries lacking a key or an address are skipped. The scheme is not checked,
                    // so an empty scheme produces a host string that starts with "://".
                    if (TextUtils.isEmpty(addr) || TextUtils.isEmpty(key)) {
                        continue;
                    }
                    String hostName = scheme + "://" + addr;
                    // String switch matching is exact and case-sensitive, and unknown keys fall
                    // through to default and are ignored. If a key appears twice, the later
                    // entry's setter call runs last. Some keys map to setters with different
                    // names: "share" to setS1Host, "invite" to setS2Host and "game" to setGamHost.
                    switch (key) {
                        case "www":
                            ApiUrls.getUrlConfig().setWwwHost(hostName);
                            break;
                        case "wus":
                            ApiUrls.getUrlConfig().setWusHost(hostName);
                            break;
                        case "ws":
                            ApiUrls.getUrlConfig().setWsHost(hostName);
                            break;
                        case "wds":
                            ApiUrls.getUrlConfig().setWdsHost(hostName);
                            break;
                        case "wdscdn":
                            ApiUrls.getUrlConfig().setWdscdnHost(hostName);
                            break;
                        case "wallet":
                            ApiUrls.getUrlConfig().setWalletHost(hostName);
                            break;
                        case "activity":
                            ApiUrls.getUrlConfig().setActivityHost(hostName);
                            break;
                        case "share":
                            ApiUrls.getUrlConfig().setS1Host(hostName);
                            break;
                        case "ppwsfs":
                            ApiUrls.getUrlConfig().setPpwsfsHost(hostName);
                            break;
                        case "ppws":
                            ApiUrls.getUrlConfig().setPpwsHost(hostName);
                            break;
                        case "mts":
                            ApiUrls.getUrlConfig().setMtsHost(hostName);
                            break;
                        case "mtus":
                            ApiUrls.getUrlConfig().setMtusHost(hostName);
                            break;
                        case "mtds":
                            ApiUrls.getUrlConfig().setMtdsHost(hostName);
                            break;
                        case "moment":
                            ApiUrls.getUrlConfig().setMomentHost(hostName);
                            break;
                        case "momentfs":
                            ApiUrls.getUrlConfig().setMomentfsHost(hostName);
                            break;
                        case "pay":
                            ApiUrls.getUrlConfig().setPayHost(hostName);
                            break;
                        case "url":
                            ApiUrls.getUrlConfig().setUrlHost(hostName);
                            break;
                        case "cdn":
                            ApiUrls.getUrlConfig().setCdnHost(hostName);
                            break;
                        case "upd":
                            ApiUrls.getUrlConfig().setUpdHost(hostName);
                            break;
                        case "mall":
                            ApiUrls.getUrlConfig().setMallHost(hostName);
                            break;
                        case "amx":
                            ApiUrls.getUrlConfig().setAmxHost(hostName);
                            break;
                        case "ip-location":
                            ApiUrls.getUrlConfig().setIpLocationHost(hostName);
                            break;
                        case "rs":
                            ApiUrls.getUrlConfig().setRsHost(hostName);
                            break;
                        case "invite":
                            ApiUrls.getUrlConfig().setS2Host(hostName);
                            break;
                        case "ad":
                            ApiUrls.getUrlConfig().setAdHost(hostName);
                            break;
                        case "game":
                            ApiUrls.getUrlConfig().setGamHost(hostName);
                            break;
                        case "gameshare":
                            ApiUrls.getUrlConfig().setGameshareHost(hostName);
                            break;
                        case "log":
                            ApiUrls.getUrlConfig().setLogHost(hostName);
                            break;
                        case "config":
                            ApiUrls.getUrlConfig().setConfigHost(hostName);
                            break;
                        case "client":
                            ApiUrls.getUrlConfig().setClientHost(hostName);
                            break;
                        case "giftwds":
                            ApiUrls.getUrlConfig().setGiftwdsHost(hostName);
                            break;
                        case "giftwdscdn":
                            ApiUrls.getUrlConfig().setGiftwdscdnHost(hostName);
                            break;
                        default:
                            break;
                    }
                }
            }
        } catch (JSONException e) {
            // Only the top-level JSONObject constructor can throw here, since the opt* calls do
            // not. A failure therefore stores nothing, and a parse that succeeds walks the whole
            // list.
            e.printStackTrace();
        }
    }
}
