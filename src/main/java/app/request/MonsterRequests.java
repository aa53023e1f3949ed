package app.request;

import app.bridge.PpcpBridge;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * @Description 打怪类请求封装
 */
public final class MonsterRequests {
    /**
     * This is the only instance, because the constructor is private.
     */
    public static final MonsterRequests INSTANCE = new MonsterRequests();

    private MonsterRequests() {
    }

    /** Key of the transaction that waits for the reply to openMonsterBox. */
    public static String getOpenBoxKey() {
        return "transaction_key_open_monster_box";
    }

    /** Key of the transaction that waits for the reply to queryMonsterDamageList. */
    public static String getRankKey() {
        return "transaction_key_query_monster_damage_list";
    }

    /**
     * @Description 打开怪兽宝箱
     */
    public static void openMonsterBox(long roomId) {
        // This is a raw, untyped LinkedHashMap, which keeps keys in insertion order.
        Map map = new LinkedHashMap();
        map.put("_roomID", roomId);
        PpcpBridge.requestWithMap("openMonsterBox", map);
    }

    /**
     * @Description 查询怪兽伤害排行
     */
    public static void queryMonsterDamageList(long roomId) {
        Map map = new LinkedHashMap();
        map.put("_roomID", roomId);
        PpcpBridge.requestWithMap("queryMonsterDamageList", map);
    }


}
