/*
 * Logs ping measurement results, one PingRecord per row, with the same column set as
 * PingMediaRecordTable except that status is stored as ping_success and there are no lib_ columns.
 * insertRecord appends a row, queryRecent fetches a batch ordered by insert time, and deleteByIds
 * removes the records passed back to it. readRecord and toContentValues convert between cursor
 * rows and records through the shared column constants. ping_id is read but never written, so the
 * table supplies it on insert.
 */
package database.table.function

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import cn.velmeria.common.torvedor.db.DatabaseTable
import networkquality.model.PingRecord

class PingRecordTable : DatabaseTable() {

    companion object {
        private const val TABLE_NAME = "t_ping_record"

        private const val COL_ID = "ping_id"
        private const val COL_STATUS = "ping_success"
        private const val COL_NETWORK_TYPE = "network_type"
        private const val COL_TRIGGER_REASON = "trigger_reason"
        private const val COL_HOST_IP = "host"
        private const val COL_METHOD = "method"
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
         * Called from the companion, which has no instance, so the table is passed in to reach its
         * private readRecord; rows keep cursor order.
         */
        private fun readRecords(table: PingRecordTable, cursor: Cursor): ArrayList<PingRecord> {
            val temp = ArrayList<PingRecord>()
            while (cursor.moveToNext()) {
                temp.add(table.readRecord(cursor))
            }
            return temp
        }

        /**
         * One DELETE per record by ping_id, with the Int id formatted into the SQL. Only each
         * record's id is used. An empty list executes nothing, and a duplicate record deletes no
         * rows the second time.
         */
        private fun deleteRecords(recordIDs: List<PingRecord>, table: PingRecordTable) {
            for (each in recordIDs) {
                table.execSQL("DELETE FROM $TABLE_NAME WHERE $COL_ID = ${each.id}")
            }
        }
    }

    fun queryRecent(size: Int): List<PingRecord> {
        // Ascending insert_dt puts the oldest rows first: with rows stamped 5, 7 and 9 and size 1,
        // only the row stamped 5 is returned. size goes straight into the SQL text, and SQLite
        // treats a negative LIMIT as unlimited. A null query result becomes an empty list.
        return execRawQuery("SELECT * FROM $TABLE_NAME ORDER BY $COL_INSERT_DT ASC LIMIT $size") { readRecords(this@PingRecordTable, it) }
                ?: listOf()
    }

    fun insertRecord(pingRecord: PingRecord) {
        // Each call adds a fresh row.
        execInsert(toContentValues(pingRecord))
    }

    fun deleteByIds(recordIDs: List<PingRecord>) {
        // The per-record deletes are grouped in one execTransaction block.
        execTransaction {
            deleteRecords(recordIDs, this)
        }
    }

    override fun getTableName(): String {
        return TABLE_NAME
    }

    /**
     * REAL is used for loss rate and round-trip times, BIGINT for insert_dt, and INTEGER for the
     * status and count fields. ping_id is passed to execCreateTable as the key column.
     */
    override fun createTable(database: SQLiteDatabase) {
        val valus = ContentValues()
        valus.put(COL_ID, TYPE_INTEGER)
        valus.put(COL_STATUS, TYPE_INTEGER)
        valus.put(COL_NETWORK_TYPE, TYPE_INTEGER)
        valus.put(COL_TRIGGER_REASON, TYPE_INTEGER)
        valus.put(COL_HOST_IP, TYPE_TEXT)
        valus.put(COL_METHOD, TYPE_INTEGER)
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
     * The table is created when the database upgrades to V56.
     */
    override fun upgradeTableToV56(database: SQLiteDatabase) {
        createTable(database)
    }

    /**
     * Each column is found by name on every row, so the query must return all of them. The float
     * getters narrow the REAL values, and ping_success is read as an Int into status.
     */
    private fun readRecord(cursor: Cursor): PingRecord {
        return PingRecord().also {
            it.id = cursor.getInt(cursor.getColumnIndex(COL_ID))
            it.status = cursor.getInt(cursor.getColumnIndex(COL_STATUS))
            it.networkType = cursor.getInt(cursor.getColumnIndex(COL_NETWORK_TYPE))
            it.triggerReason = cursor.getInt(cursor.getColumnIndex(COL_TRIGGER_REASON))
            it.host = cursor.getString(cursor.getColumnIndex(COL_HOST_IP))
            it.method = cursor.getInt(cursor.getColumnIndex(COL_METHOD))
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
     * ping_id is omitted so the table assigns it. insert_dt is taken from the record unchanged and
     * drives the ordering in queryRecent, so it must be set before the insert.
     */
    private fun toContentValues(pingRecord: PingRecord): ContentValues {
        val values = ContentValues()

        values.put(COL_STATUS, pingRecord.status)
        values.put(COL_NETWORK_TYPE, pingRecord.networkType)
        values.put(COL_TRIGGER_REASON, pingRecord.triggerReason)
        values.put(COL_HOST_IP, pingRecord.host)
        values.put(COL_METHOD, pingRecord.method)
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
