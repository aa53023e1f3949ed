/*
 * Defines a database with one fixed file name, shared across uids, whose only table is
 * TableMasterEx.
 */
package cn.velmeria.common.torvedor.base.db;

import android.content.Context;

import cn.velmeria.common.torvedor.db.Database;
import cn.velmeria.common.torvedor.db.DatabaseTable;

import java.util.ArrayList;
import java.util.List;

public class DbMaster extends Database {
    public DbMaster(Context context) {
        // Unlike DbCommon, no uid prefix and no table list are passed here.
        super(context, "_pengpeng_master.sqlite", 115);
    }

    @Override
    public List<DatabaseTable> getTables() {
        List<DatabaseTable> list = new ArrayList<>(0);
        list.add(new TableMasterEx());
        return list;
    }

}
