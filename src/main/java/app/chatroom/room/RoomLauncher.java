/*
 * Opens room screens. enterRoom and enterRoomWithGame first request the Bluetooth connect
 * permission and start the room once that callback runs. startRoomActivity marks the UI as
 * reconnecting, records the room type, sends an empty message and picks the screen from the room
 * type and scene id; the game variant makes the same choice and adds game extras to each intent.
 * enterTempRoom takes a separate path to the temporary switch screen.
 */
package app.chatroom.room;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import chatroom.elbelia.ElbeLiaFrameworkUI;
import chatroom.core.RoomFrameworkUI;
import chatroom.core.RoomTempSwitchUI;
import chatroom.core.model.Room;
import chatroom.funroom.FunRoomFrameworkUI;
import chatroom.funroom.music.FunZenlaRioFrameworkUI;
import chatroom.game.GameRoomActivity;
import chatroom.zenlario.ZenlaRioFrameworkUI;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.utils.MessageProxy;

import com.yw.canvas.YWCanvasManager;

import common.widget.EntryWidgetHelper;

import compat.permission.PermissionCompat;

import app.context.AppContext;

/* 启动进入房间 */
public abstract class RoomLauncher
{
    // 进入临时房间
    public static void enterTempRoom(Context context, boolean isOnline, int targetUserId)
    {
        // Returns without doing anything when the owner check passes for the current user's id.
        if (ChatRoomManager.isOwnerId(MasterManager.getMasterId()))
            return;

        RoomUIManager.setBackgroundAndFlush(true);
        // An active scrawl session has its graffiti stopped before the switch.
        if (RoomUIManager.isScrawlActive())
            YWCanvasManager.getInstance().stopGraffiti();

        Room room = new Room();
        // The room carries one of two fixed ids, chosen by isOnline.
        if (isOnline)
            room.setId(2147000004L);
        else
            room.setId(2147000005L);

        RoomTempSwitchUI.startActivity(context, isOnline, room, targetUserId);
    }

    public static void enterRoom(Activity activity,Room room){
        PermissionCompat.requestBluetoothConnectWithCallback(activity,()->{
            startRoomActivity(activity,room);
            // The callback must return a value, so it returns null after starting the room.
            return null;
        });
    }

    public static void enterRoomWithGame(Activity activity,Room room, int isFastGame, int gameId){
        PermissionCompat.requestBluetoothConnectWithCallback(activity,()->{
            startRoomActivityWithGame(activity,room,isFastGame,gameId);
            return null;
        });
    }


    public static void startRoomActivity(Activity context,Room room){
        // A null activity falls back to the top activity; if there is none, nothing starts and no
        // state changes.
        if(null==context)context = AppContext.getTopActivity();
        if(null==context)return;
        EntryWidgetHelper.clearAltUser();
        // Reconnecting, the room type and the empty message are all set before any screen starts,
        // so the new screen sees them.
        RoomUIManager.setReconnecting(true);
        RoomUIManager.setReconnectRoomType(room.getRoomType());
        MessageProxy.sendEmptyMessage(40120303);
        // Types 0 and 4 share a branch. There and for type 1, a scene id above zero picks the
        // scene variant. Example: type 4 with scene id 7 opens FunRoomFrameworkUI, and type 1 with
        // scene id 0 opens ZenlaRioFrameworkUI.
        switch (room.getRoomType()) {
            case 0:
            case 4: {
                if (room.getSceneId() > 0) {
                    // Each branch clears the background flag before starting, the opposite of the
                    // true value that enterTempRoom sets.
                    RoomUIManager.setBackgroundAndFlush(false);
                    context.startActivity(new Intent(context, FunRoomFrameworkUI.class));
                } else {
                    RoomUIManager.setBackgroundAndFlush(false);
                    context.startActivity(new Intent(context, RoomFrameworkUI.class));
                }
                break;
            }
            case 1: {
                if (room.getSceneId() > 0) {
                    RoomUIManager.setBackgroundAndFlush(false);
                    context.startActivity(new Intent(context, FunZenlaRioFrameworkUI.class));
                } else {
                    RoomUIManager.setBackgroundAndFlush(false);
                    context.startActivity(new Intent(context, ZenlaRioFrameworkUI.class));
                }
                break;
            }
            case 2:
                RoomUIManager.setBackgroundAndFlush(false);
                ElbeLiaFrameworkUI.startActivity(context);
                break;
            case 3:
                RoomUIManager.setBackgroundAndFlush(false);
                GameRoomActivity.start(context);
                break;
            // An unknown type starts no screen, yet the reconnect state and message above have
            // already been set.
            default: break;
        }

    }

    /**
     * Follows the same flow as startRoomActivity, including the null fallback and the state set
     * before the switch.
     */
    public static void startRoomActivityWithGame(Activity context,Room room,int isFastGame,int gameId){
        if(null==context)context = AppContext.getTopActivity();
        if(null==context)return;
        EntryWidgetHelper.clearAltUser();
        RoomUIManager.setReconnecting(true);
        RoomUIManager.setReconnectRoomType(room.getRoomType());
        MessageProxy.sendEmptyMessage(40120303);
        switch (room.getRoomType()) {
            case 0:
            case 4: {
                if (room.getSceneId() > 0) {
                    RoomUIManager.setBackgroundAndFlush(false);
                    Intent intent = new Intent(context, FunRoomFrameworkUI.class);
                    // Both values are added as int extras named "isFastGame" and "gameId".
                    intent.putExtra("isFastGame",isFastGame);
                    intent.putExtra("gameId",gameId);
                    context.startActivity(intent);
                } else {
                    RoomUIManager.setBackgroundAndFlush(false);
                    Intent intent = new Intent(context, RoomFrameworkUI.class);
                    intent.putExtra("isFastGame",isFastGame);
                    intent.putExtra("gameId",gameId);
                    context.startActivity(intent);
                }
                break;
            }
            case 1: {
                if (room.getSceneId() > 0) {
                    RoomUIManager.setBackgroundAndFlush(false);
                    Intent intent = new Intent(context, FunZenlaRioFrameworkUI.class);
                    intent.putExtra("isFastGame",isFastGame);
                    intent.putExtra("gameId",gameId);
                    context.startActivity(intent);
                } else {
                    RoomUIManager.setBackgroundAndFlush(false);
                    Intent intent = new Intent(context, ZenlaRioFrameworkUI.class);
                    intent.putExtra("isFastGame",isFastGame);
                    intent.putExtra("gameId",gameId);
                    context.startActivity(intent);
                }
                break;
            }
            case 2:
                RoomUIManager.setBackgroundAndFlush(false);
                ElbeLiaFrameworkUI.startActivity(context,isFastGame,gameId);
                break;
            case 3:
                RoomUIManager.setBackgroundAndFlush(false);
                // The game room receives only the game id; for this type the fast-game flag is not
                // passed on.
                GameRoomActivity.start(context,gameId);
                break;
        }

    }
}
