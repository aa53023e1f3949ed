/*
 * Defines the configuration database: the constructor hands the Database base class a file name
 * and the number 115, and getTables supplies the table objects that base class asks for through
 * this override. Each entry is a DatabaseTable subclass that names its own table and declares its
 * own columns. Adding a table means writing such a class and adding an instance to the list.
 */
package database;

import android.content.Context;

import cn.velmeria.common.torvedor.base.db.TableMessageSeq;
import cn.velmeria.common.torvedor.db.Database;
import cn.velmeria.common.torvedor.db.DatabaseTable;

import database.table.config.AccountTable;
import database.table.config.GiftGeneratorTable;
import database.table.config.GiftProductConfigTable;
import database.table.config.GiftProductTable;
import database.table.config.GiftProductTable2;
import database.table.config.GiftTable;
import database.table.config.GoogleOrderTable;
import database.table.config.OfficialChatMenuTable;
import database.table.config.SeriesInfoTable;
import database.table.config.SignInRewardTable;
import database.table.config.TokenTable;
import database.table.config.TradeReasonDbTable;

import java.util.ArrayList;
import java.util.List;

public class DbConfig extends Database {
    public DbConfig(Context context) {
        super(context, "_pengpeng_config.sqlite", 115);
    }

    /**
     * Builds a fresh list on every call holding thirteen new table instances. The list starts with
     * capacity zero and grows as entries are added. TableMessageSeq is the one entry taken from
     * the shared library package rather than database.table.config.
     */
    @Override
    public List<DatabaseTable> getTables() {
        List<DatabaseTable> tables = new ArrayList<>(0);
        tables.add(new TokenTable());
        tables.add(new TradeReasonDbTable());
        tables.add(new OfficialChatMenuTable());
        tables.add(new GiftTable());
        tables.add(new GiftGeneratorTable());
        tables.add(new GiftProductTable());
        tables.add(new GiftProductTable2());
        tables.add(new GiftProductConfigTable());
        tables.add(new SignInRewardTable());
        tables.add(new TableMessageSeq());
        tables.add(new GoogleOrderTable());
        tables.add(new AccountTable());
        tables.add(new SeriesInfoTable());
        return tables;
    }

}
