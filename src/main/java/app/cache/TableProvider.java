package app.cache;

import cn.velmeria.common.torvedor.db.DatabaseTable;

/** 数据库表提供者接口 */
public interface TableProvider {
    /** 获取数据库表 */
    DatabaseTable getTable();
}
