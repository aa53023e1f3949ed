/*
 * A singleton holder whose one instance method sends queryMyRoomSceneList through PpcpBridge with
 * no parameter map.
 */
package app.request;

import app.bridge.PpcpBridge;

/**
 * 场景模式请求
 */
public final class RoomSceneRequests {
    public static final RoomSceneRequests INSTANCE = new RoomSceneRequests();

    private RoomSceneRequests() {
    }

    /**
     * 查询我的场景列表
     */
    public final void queryMyRoomSceneList() {
        PpcpBridge.requestWithMap("queryMyRoomSceneList", null);
    }
}
