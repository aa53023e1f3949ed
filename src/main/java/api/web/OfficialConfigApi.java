/*
 * Fetches two server config tables and blocks until each reply comes back from getSync. Each
 * method returns a ValueHolder that wraps a list. It is enabled only when the reply code is 0 and
 * parsing raised no exception. getTradeReasonConfig builds TradeReason items with
 * parseTradeReason. getOfficialChatMenus builds OfficialChatMenu items and keeps only those that
 * isMenuVisible allows for the current user.
 */
package api.web;

import cn.velmeria.common.torvedor.base.model.UserHonor;

import common.configtable.model.OfficialChatMenu;
import common.configtable.model.TradeReason;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.events2.ApiUrls;
import app.analytics.UserHonorCache;
import logging.Logger2;

public abstract class OfficialConfigApi {

    public static ValueHolder getTradeReasonConfig() {
        List<TradeReason> reasons = new ArrayList<>();
        String url = ApiUrls.getRawHost() + "/gold/reason_config";
        ValueHolder result = new ValueHolder(reasons);
        HttpRequest request = new HttpRequest(url);
        request.addParam("op_type", 1054);
        request.addParam("task_id", 1);
        request.addParam("key", 0);
        String json = request.getSync();
        Logger2.log("A/devlog", "getTradeReasonConfigTable: " + json);
        try {
            JSONObject jsonObject = new JSONObject(json);
            int code = jsonObject.getInt("code");
            if (code == 0) {
                // Enabled is set before the list is parsed. If parsing then throws, the catch
                // clears it, but items already added stay in the list.
                result.setEnabled(true);
                // getJSONArray throws when "list" is missing, which leaves the holder disabled.
                JSONArray jsonArray = jsonObject.getJSONArray("list");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject itemJson = jsonArray.getJSONObject(i);
                        TradeReason reason = parseTradeReason(itemJson);
                        // Entries that parseTradeReason rejects are skipped, and the rest of the
                        // list is still read.
                        if (reason != null) {
                            ((List) result.getValue()).add(reason);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            result.setEnabled(false);
        }
        return result;
    }

    public static ValueHolder getOfficialChatMenus() {
        List<OfficialChatMenu> menus = new ArrayList<>();
        ValueHolder result = new ValueHolder(menus);
        String url = ApiUrls.getRawHost() + "/config/get_torvedor_menu_cfg_list";
        HttpRequest request = new HttpRequest(url);
        request.addParam("op_type", 1148);
        request.addParam("task_id", 1);
        request.addParam("menu_type", "0");
        String json = request.getSync();
        Logger2.verbose(" OfficialChatMenu result " + json);
        try {
            JSONObject jsonObject = new JSONObject(json);
            int code = jsonObject.getInt("code");
            if (code == 0) {
                result.setEnabled(true);
                JSONArray jsonArray = jsonObject.getJSONArray("list");
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject itemJson = jsonArray.getJSONObject(i);
                        // menu_type, menu_name and menu_json are required, and one missing field
                        // fails the whole fetch. is_limit and the two limits default to 0.
                        int menuType = itemJson.getInt("menu_type");
                        String menuName = itemJson.getString("menu_name");
                        String menuJson = itemJson.getString("menu_json");
                        int limit = itemJson.optInt("is_limit");
                        long onlineGradeLimit = itemJson.optLong("online_grade_limit");
                        long wealthValueLimit = itemJson.optLong("wealth_value_limit");
                        OfficialChatMenu menu = new OfficialChatMenu(menuName, menuType, menuJson, limit, onlineGradeLimit, wealthValueLimit);
                        if (isMenuVisible(menu)) {
                            ((List) result.getValue()).add(menu);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            result.setEnabled(false);
        }
        return result;
    }


    /**
     * Hides a menu only when is_limit is 1 and the user is below both the online limit and the
     * wealth limit. Example: 30 online minutes against a limit of 60, and wealth 500 against a
     * limit of 100. Wealth meets its limit, so the menu stays visible.
     */
    private static boolean isMenuVisible(OfficialChatMenu menu) {
        boolean result = true; //默认可见
        if (menu != null && menu.getLimit() == 1) {
            UserHonor honor = UserHonorCache.getCurrentHonor();
            if (honor.getOnlineMinutes() < menu.getOnlineGradeLimit()
                    && honor.getWealth() < menu.getWealthValueLimit()) {
                result = false;
            }
        }
        return result;
    }

    /**
     * A missing "reason" becomes 0 and a missing "event_name" becomes "". A value that has the
     * wrong type returns null, so the caller skips the entry.
     */
    private static TradeReason parseTradeReason(JSONObject json) {
        if (json == null) {
            return null;
        } else {
            try {
                int reason = json.has("reason") ? json.getInt("reason") : 0;
                String eventName = json.has("event_name") ? json.getString("event_name") : "";
                return new TradeReason(reason, eventName);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

}
