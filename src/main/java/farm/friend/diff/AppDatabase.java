/*
 * Describes one per-user SQLite database for the Database base class. The constructor builds the
 * file name from the uid and passes a version number. getTables returns the table definitions that
 * belong to this database.
 */
package farm.friend.diff;

import android.content.Context;

import cn.velmeria.common.torvedor.db.Database;
import cn.velmeria.common.torvedor.db.DatabaseTable;

import database.table.function.AttachInfoTable;
import database.table.function.BubbleBeanTable;
import database.table.function.ChatBackgroundTable;
import database.table.function.DraftBoxTable;
import database.table.function.EmojiPkgCfgTable;
import database.table.function.EnterRoomSETable;
import database.table.function.FamilyFriendTable;
import database.table.function.FamilyTable;
import database.table.function.FarmBackpackConfigTable;
import database.table.function.GiftNotifyTable;
import database.table.function.GroupMessageTable;
import database.table.function.GroupMessageTable2;
import database.table.function.GroupTable;
import database.table.function.HiddenMusicTable;
import database.table.function.MatchMessageTable;
import database.table.function.MessageExInfoTable;
import database.table.function.MessageTable;
import database.table.function.MomentInfoTable;
import database.table.function.MomentMusicListTable;
import database.table.function.MomentNewsTable;
import database.table.function.MusicCollectMappingTable;
import database.table.function.MusicCollectTable;
import database.table.function.OrnamentHomeShowTable;
import database.table.function.OrnamentTable;
import database.table.function.PingMediaRecordTable;
import database.table.function.PingRecordTable;
import database.table.function.PlacedTopTable;
import database.table.function.ReadMessageTable;
import database.table.function.RecentEmojiTable;
import database.table.function.RoomInfoTable;
import database.table.function.SearchHistoryTable;
import database.table.function.StickerTable;
import database.table.function.TrackTable;
import database.table.function.VegetableConfigTable;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's own database: messages, moments, music lists, ornaments, rooms and the other
 * function tables. Opened per user at login (and at start for the last user) through
 * DatabaseManager, which finds it by this class.
 */
public class AppDatabase extends Database {
    /**
     * The file name depends only on the uid, so two instances with the same uid name the same
     * file. For uid 42, for example, the file is "42_pengpeng_app.sqlite". The version passed is
     * 115, the same number FriendUpdDatabase passes.
     */
    public AppDatabase(Context context, int uid) {
        // The uid prefix gives each user a separate database file.
        super(context, uid + "_pengpeng_app.sqlite", 115);
    }

    /**
     * Each call builds a new mutable list with one fresh instance of each of the 34 table classes,
     * added in alphabetical order of their names.
     */
    @Override
    public List<DatabaseTable> getTables() {
        List<DatabaseTable> tables = new ArrayList<>();
        tables.add(new AttachInfoTable());
        tables.add(new BubbleBeanTable());
        tables.add(new ChatBackgroundTable());
        tables.add(new DraftBoxTable());
        tables.add(new EmojiPkgCfgTable());
        tables.add(new EnterRoomSETable());
        tables.add(new FamilyFriendTable());
        tables.add(new FamilyTable());
        tables.add(new FarmBackpackConfigTable());
        tables.add(new GiftNotifyTable());
        // GroupMessageTable and GroupMessageTable2 are separate classes, and both are listed, so
        // both belong to this database.
        tables.add(new GroupMessageTable());
        tables.add(new GroupMessageTable2());
        tables.add(new GroupTable());
        tables.add(new HiddenMusicTable());
        tables.add(new MatchMessageTable());
        tables.add(new MessageExInfoTable());
        tables.add(new MessageTable());
        tables.add(new MomentInfoTable());
        tables.add(new MomentMusicListTable());
        tables.add(new MomentNewsTable());
        tables.add(new MusicCollectMappingTable());
        tables.add(new MusicCollectTable());
        tables.add(new OrnamentHomeShowTable());
        tables.add(new OrnamentTable());
        tables.add(new PingMediaRecordTable());
        tables.add(new PingRecordTable());
        tables.add(new PlacedTopTable());
        tables.add(new ReadMessageTable());
        tables.add(new RecentEmojiTable());
        tables.add(new RoomInfoTable());
        tables.add(new SearchHistoryTable());
        tables.add(new StickerTable());
        tables.add(new TrackTable());
        tables.add(new VegetableConfigTable());
        // The caller owns the returned list. Changing it affects only that copy, because the next
        // call builds the list again.
        return tables;
    }
}
