/*
 * Abstract subclass of DatabaseTable that declares no members of its own.
 */
package database.table.function;

import cn.velmeria.common.torvedor.db.DatabaseTable;

public abstract class BaseTable extends DatabaseTable {
}
