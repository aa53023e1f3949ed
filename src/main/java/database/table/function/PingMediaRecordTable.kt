/*
 * Logs ping measurement results, one PingMediaRecord per row: status, network type, trigger
 * reason, host, packet counts, loss rate, round-trip times, addresses, carrier codes, region,
 * client version and insert time. Callers append with insertRecord, fetch a batch with
 * queryRecent, then remove that batch with deleteByIds by passing the fetched records back.
 * readRecord maps rows out and toContentValues maps records in, both through the companion's
 * column constants. ping_id is read but never written, so its value comes from the table on
 * insert. The layout matches PingRecordTable except for the status column name and the two lib_
 * columns.
 */
package database.table.function

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import cn.velmeria.common.torvedor.db.DatabaseTable
import networkquality.model.PingMediaRecord

class PingMediaRecordTable : DatabaseTable() {

    companion object {
        private const val TABLE_NAME = "t_ping_media_record"

        private const val COL_ID = "ping_id"
        private const val COL_STATUS = "ping_status"
        private const val COL_NETWORK_TYPE = "network_type"
        private const val COL_TRIGGER_REASON = "trigger_reason"
        private const val COL_HOST_IP = "host"
        private const val COL_METHOD = "method"
        private const val COL_LIB_LOST_RATE = "lib_lost_rate"
        private const val COL_LIB_QUERY_COUNT = "lib_query_count"
        private const val COL_SEND_PACKET = "send_packet"
        private const val COL_RECV_PACKET = "recv_packet"
        private const val COL_LOSS_RATE = "loss_rate"
        private const val COL_MIN_RTT = "min_rtt"
        private const val COL_MAX_RTT = "max_rtt"
        private const val COL_AVG_RTT = "avg_rtt"
        private const val COL_GK_IP = "gk_ip"
        private const val COL_PES_IP = "pes_ip"
        private const val COL_MCC = "mcc"
        private const val COL_MNC = "mnc"
        private const val COL_COUNTRY = "country"
        private const val COL_REGION = "region"
        private const val COL_CLIENT_VERSION = "client_version"
        private const val COL_INSERT_DT = "insert_dt"

        private const val TYPE_INTEGER = "INTEGER"
        private const val TYPE_TEXT = "TEXT"
        private const val TYPE_REAL = "REAL"
        private const val TYPE_LONG = "BIGINT"

        /**
         * The companion has no instance, so the table is passed in to reach the private
         * readRecord. Each cursor row becomes one record, in cursor order.
         */
        private fun readRecords(table: PingMediaRecordTable, cursor: Cursor): ArrayList<PingMediaRecord> {
            val temp = ArrayList<PingMediaRecord>()
            while (cursor.moveToNext()) {
                temp.add(table.readRecord(cursor))
            }
            return temp
        }

        /**
         * Issues one DELETE per record, matched on ping_id, so only the id of each record matters.
         * An empty list runs no statement, and a record listed twice deletes zero rows the second
         * time. The Int id is formatted straight into the SQL text.
         */
        private fun deleteRecords(recordIDs: List<PingMediaRecord>, table: PingMediaRecordTable) {
            for (each in recordIDs) {
                table.execSQL("DELETE FROM $TABLE_NAME WHERE $COL_ID = ${each.id}")
            }
        }
    }

    fun queryRecent(size: Int): List<PingMediaRecord> {
        // Sorts ascending by insert_dt, so this returns the oldest rows first, not the newest:
        // with rows stamped 10, 20 and 30 and size 2, the result holds 10 and 20. size is placed
        // straight into the SQL, and SQLite treats a negative LIMIT as no limit. Rows with equal
        // insert_dt have no defined order among themselves. A null result becomes an empty list.
        return execRawQuery("SELECT * FROM $TABLE_NAME ORDER BY $COL_INSERT_DT ASC LIMIT $size") { readRecords(this@PingMediaRecordTable, it) }
                ?: listOf()
    }

    fun insertRecord(pingRecord: PingMediaRecord) {
        // Inserts a new row each call; nothing here prevents the same measurement from being
        // stored twice.
        execInsert(toContentValues(pingRecord))
    }

    fun deleteByIds(recordIDs: List<PingMediaRecord>) {
        // All of the per-record deletes run inside one execTransaction block.
        execTransaction {
            deleteRecords(recordIDs, this)
        }
    }

    override fun getTableName(): String {
        return TABLE_NAME
    }

    override fun createTable(database: SQLiteDatabase) {
        // Loss rate and the three round-trip times are REAL, insert_dt is BIGINT, and region is
        // INTEGER while country is TEXT; readRecord and toContentValues use the matching getter
        // and put for each type.
        val valus = ContentValues()
        valus.put(COL_ID, TYPE_INTEGER)
        valus.put(COL_STATUS, TYPE_INTEGER)
        valus.put(COL_NETWORK_TYPE, TYPE_INTEGER)
        valus.put(COL_TRIGGER_REASON, TYPE_INTEGER)
        valus.put(COL_HOST_IP, TYPE_TEXT)
        valus.put(COL_METHOD, TYPE_INTEGER)
        valus.put(COL_LIB_LOST_RATE, TYPE_INTEGER)
        valus.put(COL_LIB_QUERY_COUNT, TYPE_INTEGER)
        valus.put(COL_SEND_PACKET, TYPE_INTEGER)
        valus.put(COL_RECV_PACKET, TYPE_INTEGER)
        valus.put(COL_LOSS_RATE, TYPE_REAL)
        valus.put(COL_MIN_RTT, TYPE_REAL)
        valus.put(COL_MAX_RTT, TYPE_REAL)
        valus.put(COL_AVG_RTT, TYPE_REAL)
        valus.put(COL_GK_IP, TYPE_TEXT)
        valus.put(COL_PES_IP, TYPE_TEXT)
        valus.put(COL_MCC, TYPE_TEXT)
        valus.put(COL_MNC, TYPE_TEXT)
        valus.put(COL_COUNTRY, TYPE_TEXT)
        valus.put(COL_REGION, TYPE_INTEGER)
        valus.put(COL_CLIENT_VERSION, TYPE_INTEGER)
        valus.put(COL_INSERT_DT, TYPE_LONG)

        execCreateTable(database, valus, COL_ID, true)
    }

    /**
     * The table is created when the database upgrades to V57.
     */
    override fun upgradeTableToV57(database: SQLiteDatabase) {
        createTable(database)
    }

    /**
     * Columns are looked up by name on every row, so the query must select all of them, as the
     * SELECT * in queryRecent does. Rates and round-trip times are read with getFloat, so the
     * stored REAL values are narrowed to Float.
     */
    private fun readRecord(cursor: Cursor): PingMediaRecord {
        return PingMediaRecord().also {
            it.id = cursor.getInt(cursor.getColumnIndex(COL_ID))
            it.status = cursor.getInt(cursor.getColumnIndex(COL_STATUS))
            it.networkType = cursor.getInt(cursor.getColumnIndex(COL_NETWORK_TYPE))
            it.triggerReason = cursor.getInt(cursor.getColumnIndex(COL_TRIGGER_REASON))
            it.host = cursor.getString(cursor.getColumnIndex(COL_HOST_IP))
            it.method = cursor.getInt(cursor.getColumnIndex(COL_METHOD))
            it.libLostRate = cursor.getInt(cursor.getColumnIndex(COL_LIB_LOST_RATE))
            it.libQueryCount = cursor.getInt(cursor.getColumnIndex(COL_LIB_QUERY_COUNT))
            it.sendPacket = cursor.getInt(cursor.getColumnIndex(COL_SEND_PACKET))
            it.recvRacket = cursor.getInt(cursor.getColumnIndex(COL_RECV_PACKET))
            it.lostRate = cursor.getFloat(cursor.getColumnIndex(COL_LOSS_RATE))
            it.minRtt = cursor.getFloat(cursor.getColumnIndex(COL_MIN_RTT))
            it.maxRtt = cursor.getFloat(cursor.getColumnIndex(COL_MAX_RTT))
            it.avgRtt = cursor.getFloat(cursor.getColumnIndex(COL_AVG_RTT))
            it.gkIP = cursor.getString(cursor.getColumnIndex(COL_GK_IP))
            it.pesIP = cursor.getString(cursor.getColumnIndex(COL_PES_IP))
            it.mcc = cursor.getString(cursor.getColumnIndex(COL_MCC))
            it.mnc = cursor.getString(cursor.getColumnIndex(COL_MNC))
            it.country = cursor.getString(cursor.getColumnIndex(COL_COUNTRY))
            it.region = cursor.getInt(cursor.getColumnIndex(COL_REGION))
            it.clientVersion = cursor.getInt(cursor.getColumnIndex(COL_CLIENT_VERSION))
            it.insertDt = cursor.getLong(cursor.getColumnIndex(COL_INSERT_DT))
        }
    }

    /**
     * ping_id is left out so the table can assign it. insert_dt is copied from the record as
     * given, and queryRecent orders by it, so the caller must set it before inserting.
     */
    private fun toContentValues(pingRecord: PingMediaRecord): ContentValues {
        val values = ContentValues()

        values.put(COL_STATUS, pingRecord.status)
        values.put(COL_NETWORK_TYPE, pingRecord.networkType)
        values.put(COL_TRIGGER_REASON, pingRecord.triggerReason)
        values.put(COL_HOST_IP, pingRecord.host)
        values.put(COL_METHOD, pingRecord.method)
        values.put(COL_LIB_LOST_RATE, pingRecord.libLostRate)
        values.put(COL_LIB_QUERY_COUNT, pingRecord.libQueryCount)
        values.put(COL_SEND_PACKET, pingRecord.sendPacket)
        values.put(COL_RECV_PACKET, pingRecord.recvRacket)
        values.put(COL_LOSS_RATE, pingRecord.lostRate)
        values.put(COL_MIN_RTT, pingRecord.minRtt)
        values.put(COL_MAX_RTT, pingRecord.maxRtt)
        values.put(COL_AVG_RTT, pingRecord.avgRtt)
        values.put(COL_GK_IP, pingRecord.gkIP)
        values.put(COL_PES_IP, pingRecord.pesIP)
        values.put(COL_MCC, pingRecord.mcc)
        values.put(COL_MNC, pingRecord.mnc)
        values.put(COL_COUNTRY, pingRecord.country)
        values.put(COL_REGION, pingRecord.region)
        values.put(COL_CLIENT_VERSION, pingRecord.clientVersion)
        values.put(COL_INSERT_DT, pingRecord.insertDt)

        return values
    }
}
