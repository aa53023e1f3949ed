/*
 * Holds the schema version, which equals the number of DatabaseTable's last upgrade hook, and the
 * five database file names.
 */
package cn.velmeria.common.torvedor.db;

/**
 * 数据库版本与数据库文件名常量
 */
public interface DbConst {
    int VERSION = 115;

    String DATABASE_NAME_FOR_MASTER = "_pengpeng_master.sqlite";

    String DATABASE_NAME_FOR_CONFIG = "_pengpeng_config.sqlite";

    String DATABASE_NAME_FOR_TEMP = "_pengpeng_temp.sqlite";

    String DATABASE_NAME_FOR_FUNCTION = "_pengpeng_function.sqlite";

    String DATABASE_NAME_FOR_COMMON = "_pengpeng_common.sqlite";
}
