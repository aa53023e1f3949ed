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

    /**
     * @Description 打开怪兽宝箱
     */
    public final void openMonsterBox(long roomId) {
        // This is a raw, untyped LinkedHashMap, which keeps keys in insertion order.
        Map map = new LinkedHashMap();
        map.put("_roomID", roomId);
        PpcpBridge.requestWithMap("openMonsterBox", map);
    }

    /**
     * @Description 查询怪兽伤害排行
     */
    public final void queryMonsterDamageList(long roomId) {
        Map map = new LinkedHashMap();
        map.put("_roomID", roomId);
        PpcpBridge.requestWithMap("queryMonsterDamageList", map);
    }


}
