/*
 * Defines a per-user database whose file name starts with the uid, and lists the four table types
 * it holds: master, user card, user honor and friend.
 */
package cn.velmeria.common.torvedor.base.db;

import android.content.Context;

import cn.velmeria.common.torvedor.db.Database;
import cn.velmeria.common.torvedor.db.DatabaseTable;

import java.util.ArrayList;
import java.util.List;

public class DbCommon extends Database {
    public DbCommon(Context context, int uid, List<DatabaseTable> tables) {
        // The int is concatenated into the name, so uid 42 gives a file starting with 42_ and each
        // uid gets its own file.
        super(context, uid + "_pengpeng_common.sqlite", 115, tables);
    }

    @Override
    public List<DatabaseTable> getTables() {
        List<DatabaseTable> list = new ArrayList<>();
        list.add(new TableMaster());
        list.add(new TableUserCard());
        list.add(new TableUserHonor());
        list.add(new TableFriend());
        return list;
    }
}
