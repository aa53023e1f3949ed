/*
 * Holds one shared static instance of each room sub-module manager and exposes them through static
 * getters. It also runs the fixed reset sequences for entering a room and for resetting room
 * state, each in a set order. The class is abstract and has only static members, so it is used
 * without creating an instance.
 */
package app.chatroom.room;

import app.chatroom.owner.RoomOwnerSwitchPresenter;
import app.obvanor.ObvaNorManager;
import app.pet.PetManager;

import chatroom.core.model.Room;
import chatroom.zenlario.manager.SeatManager;

import expression.ExpressionDrawableManager;
import expression.ExpressionManager;

import client.ClientHolder;

/**
 * RoomManagerHub 聊天室各子模块管理器的统一入口，
 * 并负责进入房间和重置房间时各子模块的状态处理。
 */
public abstract class RoomManagerHub {
    private static final SeatManager zenlaRioManager = new SeatManager();
    private static final ExpressionManager chatManager = new ExpressionManager();
    private static final ExpressionDrawableManager sessionManager = new ExpressionDrawableManager();
    private static final RoomOwnerSwitchPresenter storeManager = new RoomOwnerSwitchPresenter();
    /**
     * This is a separate class from the imported expression.ExpressionManager that has the same
     * simple name, so it is written fully qualified here.
     */
    private static final app.chatroom.room.ExpressionManager actionExpressionManager =
            new app.chatroom.room.ExpressionManager();

    public static ExpressionManager getChatManager() {
        return chatManager;
    }

    public static ExpressionDrawableManager getSessionManager() {
        return sessionManager;
    }

    public static RoomOwnerSwitchPresenter getStoreManager() {
        return storeManager;
    }

    public static SeatManager getZenlaRioManager() {
        return zenlaRioManager;
    }

    /**
     * The interactive (user to user) expressions of the room.
     */
    public static app.chatroom.room.ExpressionManager getActionExpressionManager() {
        return actionExpressionManager;
    }

    /**
     * 进入房间后初始化子模块状态
     * <pre>
     *     清除旧的战队信息
     *     清除旧的宠物状态
     *     初始化聊天室数据
     *     重置音乐房麦位状态
     * </pre>
     */
    public static void enterRoom(Room room) {
        ObvaNorManager.clearState();
        PetManager.resetPetState();
        ChatRoomManager.initRoomData(room);
        zenlaRioManager.reset();
    }

    /**
     * 重置房间内部状态
     * <pre>
     *      清除战队信息
     *      清除宠物状态
     *      重置基础聊天室数据
     *      重置客户端状态
     *      重置音乐房座位
     *      清空成员表情
     * </pre>
     */
    public static void resetRoomState() {
        // RoomReconnect.startReconnect calls this only after it has copied the speak-lock, syncing
        // and danmaku switches, and it restores them after a successful rejoin.
        ObvaNorManager.clearState();
        PetManager.resetPetState();
        ChatRoomManager.clearRoomData();
        ClientHolder.reset();
        zenlaRioManager.clear();
        chatManager.clearMemberExpressions();
    }
}
