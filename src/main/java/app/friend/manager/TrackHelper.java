/*
 * Records and queries usage tracks in the app database. Each method does its database work inside
 * Dispatcher.runOnCommonThread and then posts a MessageProxy message with a numeric id, so results
 * reach listeners as messages rather than as return values. loadTrackList sends the query result
 * itself as the message object.
 */
package app.friend.manager;

import android.text.TextUtils;

import cn.velmeria.common.torvedor.base.manager.MasterManager;
import cn.velmeria.common.torvedor.db.DatabaseManager;
import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.common.torvedor.utils.MessageProxy;

import farm.friend.diff.AppDatabase;

import app.prefs.UserSettings;

import database.table.function.MomentInfoTable;
import database.table.function.TrackTable;

import friend.model.MomentTrackInfo;
import friend.model.TrackInfo;

import moment.model.MomentInfo;

public abstract class TrackHelper {

    /**
     * 添加朋友圈使用轨迹
     *
     * @param moment 朋友圈
     * @param type   足迹类型
     */
    public static void addMomentTrack(MomentInfo moment, int type) {
        // Moments posted by the current user leave no track.
        if (moment.getUserId() == MasterManager.getMasterId()) {
            return;
        }
        MomentTrackInfo trackInfo = new MomentTrackInfo();
        // The moment id's hashCode becomes srcId, so two ids with the same hash share a source id,
        // and moment tracks always use type 2.
        trackInfo.setSrcId(moment.getMomentId().hashCode());
        trackInfo.setType(2);
        trackInfo.setUserId(moment.getUserId());
        trackInfo.setUserName(moment.getUserName());
        trackInfo.setMomentId(moment.getMomentId());
        trackInfo.setMomentTrackType(type);
        Dispatcher.runOnCommonThread(() -> {
            DatabaseManager.getDataTable(AppDatabase.class, TrackTable.class).addTrack(trackInfo);
            DatabaseManager.getDataTable(AppDatabase.class, MomentInfoTable.class).saveMoment(moment);
            // The message is sent only after both the track and the moment are saved, so a
            // listener can read both.
            MessageProxy.sendEmptyMessage(40060019);
        });
    }

    /**
     * 添加使用轨迹
     *
     * @param id   ID
     * @param type 足迹类型
     */
    public static void addTrack(int id, int type) {
        TrackInfo trackInfo = new TrackInfo();
        trackInfo.setSrcId(id);
        trackInfo.setType(type);
        Dispatcher.runOnCommonThread(() -> {
            DatabaseManager.getDataTable(AppDatabase.class, TrackTable.class).addTrack(trackInfo);
            MessageProxy.sendEmptyMessage(40060022);
        });
    }

    /**
     * 查询使用轨迹列表
     *
     * @param current 查询的时间点，为0时取当前时间
     * @param type    足迹类别
     */
    public static void loadTrackList(long current, int type) {
        Dispatcher.runOnCommonThread(() -> {
            // A current of 0 queries from System.currentTimeMillis(). The message carries current
            // narrowed to int, while the query uses the full long.
            MessageProxy.sendMessage(40060017, (int) current, type,
                    DatabaseManager.getDataTable(AppDatabase.class, TrackTable.class).queryTracks(current == 0 ? System.currentTimeMillis() : current, type));
        });
    }

    public static void clearSavedKeyword() {
        String data = UserSettings.getChatRoomRecentlyView();
        if (TextUtils.isEmpty(data)) {
            return;
        }
        // The import runs later on the common thread using the captured string, while the
        // preference is cleared at once on the calling thread.
        Dispatcher.runOnCommonThread(() -> DatabaseManager.getDataTable(AppDatabase.class, TrackTable.class).importTracks(data));
        UserSettings.setChatRoomRecentlyView("");
    }

    /**
     * 删除某条Track
     */
    public static void deleteTrack(int srcId, int type) {
        Dispatcher.runOnCommonThread(() -> {
            DatabaseManager.getDataTable(AppDatabase.class, TrackTable.class).deleteTrack(srcId, type);
            // Both delete methods post the same message id, with 0 and the type as the two int
            // arguments.
            MessageProxy.sendMessage(40060020, 0, type);
        });
    }

    /**
     * 删除某类Track
     *
     * @param type 足迹类别
     */
    public static void deleteTrackByType(int type) {
        Dispatcher.runOnCommonThread(() -> {
            DatabaseManager.getDataTable(AppDatabase.class, TrackTable.class).deleteTracksByType(type);
            MessageProxy.sendMessage(40060020, 0, type);
        });
    }
}
