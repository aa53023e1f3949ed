package farm.friend.diff;

import android.content.Context;

import cn.velmeria.common.torvedor.db.Database;
import cn.velmeria.common.torvedor.db.DatabaseTable;

import database.table.function.FriendUpdTable;
import database.table.function.RoomTable;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's database of friend updates and of the rooms last listed, opened beside
 * AppDatabase at login.
 */
public class FriendUpdDatabase extends Database {
    public FriendUpdDatabase(Context context, int uid) {
        super(context, uid + "_pengpeng_friend_upd.sqlite", 115);
    }

    @Override
    public List<DatabaseTable> getTables() {
        List<DatabaseTable> tables = new ArrayList<>();
        tables.add(new FriendUpdTable());
        tables.add(new RoomTable());
        return tables;
    }
}
