/*
 * Pings a list of addresses, stores one media ping record per address, and uploads stored records
 * in batches, deleting each batch once the server reports success. onItemsChanged starts a new
 * thread for each address to run pingAndSave. pingAndSave fills a record, pings through the
 * executor from getPinger and inserts the row. uploadPingRecords reads from the same table, and
 * the uploading flag stops a second batch from starting while one is in flight.
 */
package app.listener3

import app.analytics.VersionUtils
import api.web.PingReportApi
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.db.DatabaseManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.device.NetworkHelper
import cn.velmeria.lmkit.utils.PhoneNetworkAndIdentifierUtil
import app.context.AppContext
import database.table.function.PingMediaRecordTable
import farm.friend.diff.AppDatabase
import logging.Logger2
import networkquality.model.PingLostRate
import networkquality.model.PingMediaRecord
import app.ping.PingExecutor
import app.prefs.AppCache
import app.support.DiagnosticLogger

class PingMediaUploader : GalleryListener {
    /**
     * Set while a report request is outstanding. It is cleared when nothing is found to send, or
     * in the report callback whatever the result, so a failed request does not block later calls.
     */
    private var uploading = false

    override fun onItemsChanged(triggerReason: Int, ipList: List<PingLostRate>) {
        logMessage("runPingQuery triggerReason_$triggerReason")
        // Read once before any thread starts, so every row from one trigger shares it. For
        // example, three addresses give three rows with the same insertDt even if their pings
        // finish at different times.
        val insertTime = System.currentTimeMillis()
        DiagnosticLogger.logPingTestHeader("MEDIA", "triggerReason_$triggerReason")
        for (pingIp in ipList) {
            Dispatcher.runOnNewThread {
                pingAndSave(triggerReason, pingIp, insertTime)
            }
        }
    }

    fun uploadPingRecords() {
        if (!uploading && NetworkHelper.isConnected(AppContext.getApplication())) {
            uploading = true
            val recordTable: PingMediaRecordTable? = getRecordTable()
            val recordList = recordTable?.queryRecent(5)
            // Covers both a missing table and an empty query result. The flag must be reset here,
            // or every later call would be skipped.
            if (recordList.isNullOrEmpty()) {
                uploading = false
                return
            }
            logMessage("uploadPingRecord start")
            PingReportApi.reportMediaPing(recordList) { res ->
                if (res.isSuccess) {
                    val table = getRecordTable()
                    table?.deleteByIds(recordList)
                }
                uploading = false
                logMessage("uploadPingRecord result:" + res.isSuccess)
                // After a success the sent rows are already deleted, so calling again drains the
                // table batch by batch until it is empty, the connection drops or a request fails.
                // Unsent rows stay for the next call.
                if (res.isSuccess) {
                    uploadPingRecords()
                }
            }
        }
    }

    fun getPinger(): PingExecutor {
        return GalleryListener.ListenerFactory.create(this)
    }

    private fun getRecordTable(): PingMediaRecordTable? {
        return DatabaseManager.getDataTable(AppDatabase::class.java, PingMediaRecordTable::class.java)
    }

    private fun pingAndSave(triggerReason: Int, pingIp: PingLostRate, insertTime: Long) {
        val record = PingMediaRecord()
        record.apply {
            this.triggerReason = triggerReason
            this.networkType = NetworkHelper.getNetworkType(AppContext.getApplication())
            this.gkIP = AppCache.getLastGkIp()
            this.pesIP = MasterManager.getMaster().pesAddr ?: ""
            this.host = pingIp.ip
            this.method = 0
            val simMcc = PhoneNetworkAndIdentifierUtil.getSimMcc(AppContext.getApplication()).toString()
            val simMnc = PhoneNetworkAndIdentifierUtil.getSimMnc(AppContext.getApplication())
            this.mcc = simMcc
            this.mnc = simMnc
            this.country = MasterManager.getMaster().regCountry ?: ""
            this.region = MasterManager.getMaster().regRegion
            this.clientVersion = VersionUtils.getVersionMinor()
            this.libLostRate = pingIp.libLostRate
            this.libQueryCount = pingIp.libQueryCount
        }
        // This blocks until the ping returns, so it runs on the thread started in onItemsChanged.
        // Fields filled before this call describe the context, and fields filled after it hold the
        // measured results.
        val query = getPinger().ping(10, 10, pingIp.ip)
        record.apply {
            this.status = query.status
            this.sendPacket = query.sendPacket
            this.recvRacket = query.revPacket
            this.lostRate = query.lostRate
            this.minRtt = query.minRtt
            this.maxRtt = query.maxRtt
            this.avgRtt = query.avgRtt
            this.insertDt = insertTime
        }
        getRecordTable()?.insertRecord(record)
        DiagnosticLogger.logPingResult(pingIp.ip, query.rawData)
    }

    private fun logMessage(msg: String) {
        Logger2.log("NetworkMediaPing", msg)
    }
}
