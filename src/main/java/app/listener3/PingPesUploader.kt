/*
 * Stores ping and connection records in one table and uploads them in batches, in the same way as
 * the media uploader. Three kinds of row go into that table. pingAndSave stores a measured ping
 * per address, each on its own thread, and saveTelnetRecord stores a row with method 1 and zeroed
 * results. onNetworkStateChanged stores rows through savePesRecord using trigger 2 when the
 * network is lost, and trigger 3 with a reconnect time on recovery. setStartTime must be called
 * before the network comes back for a reconnect time to be recorded, because onNetworkStateChanged
 * measures from startTime.
 */
package app.listener3

import app.activeaction.ActiveActionManager
import app.analytics.VersionUtils
import api.web.PingReportApi
import app.chatroom.room.ChatRoomManager
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.db.DatabaseManager
import cn.velmeria.common.torvedor.thread.Dispatcher
import cn.velmeria.lmkit.device.NetworkHelper
import cn.velmeria.lmkit.utils.PhoneNetworkAndIdentifierUtil
import app.context.AppContext
import database.table.function.PingRecordTable
import farm.friend.diff.AppDatabase
import logging.Logger2
import networkquality.model.PingLostRate
import networkquality.model.PingRecord
import app.ping.PingExecutor
import app.prefs.AppCache
import app.support.DiagnosticLogger
import app.chatroom.video.VideoManager

class PingPesUploader : GalleryListener {
    /**
     * Millisecond timestamp set through setStartTime and cleared to 0 after each available event.
     * While it is 0 the difference is the whole current epoch time, which falls outside the range,
     * so no reconnect row is saved.
     */
    private var startTime: Long = 0
    private var uploading = false

    override fun onItemsChanged(triggerReason: Int, ipList: List<PingLostRate>) {
        logMessage("runPingQuery triggerReason_$triggerReason")
        val insertTime = System.currentTimeMillis()
        DiagnosticLogger.logPingTestHeader("PES", "triggerReason_$triggerReason")
        for (pingIp in ipList) {
            Dispatcher.runOnNewThread {
                pingAndSave(triggerReason, pingIp, insertTime)
            }
        }
    }

    // Records a loss of connection, or the time to reconnect in seconds when it took under 20 s.
    fun onNetworkStateChanged(isAvailable: Boolean) {
        if (!isAvailable) {
            // The loss branch returns before the reset below, so startTime set earlier is kept for
            // the reconnect that follows.
            savePesRecord(2, 0)
            return
        }
        val time = System.currentTimeMillis() - startTime
        // For example, a startTime 5,000 ms in the past gives savePesRecord(3, 5). A gap of 999 ms
        // saves 0 because of integer division, and a gap of 0 or a negative gap saves nothing.
        if (time in 1..19999) {
            savePesRecord(3, time / 1000)
        }
        startTime = 0
    }

    fun uploadPingRecords() {
        if (!uploading && NetworkHelper.isConnected(AppContext.getApplication())) {
            uploading = true
            val recordTable: PingRecordTable? = getRecordTable()
            val recordList = recordTable?.queryRecent(5)
            if (recordList.isNullOrEmpty()) {
                uploading = false
                return
            }
            logMessage("uploadPingRecord start")
            // On success the sent rows are deleted and the method calls itself to send the next
            // batch. On failure the rows stay, and the flag is cleared so a later call can retry.
            PingReportApi.reportPing(recordList) { res ->
                if (res.isSuccess) {
                    val table = getRecordTable()
                    table?.deleteByIds(recordList)
                }
                uploading = false
                logMessage("uploadPingRecord result:" + res.isSuccess)
                if (res.isSuccess) {
                    uploadPingRecords()
                }
            }
        }
    }

    fun getPinger(): PingExecutor {
        return GalleryListener.ListenerFactory.create(this)
    }

    fun setStartTime(startTime: Long) {
        this.startTime = startTime
    }

    /**
     * Saves a marker row with method 1, an empty host, zero for every result field and the current
     * time. No ping is run.
     */
    fun saveTelnetRecord(triggerReason: Int) {
        logMessage("writeDomainTelnetRecord triggerReason_$triggerReason")
        val record = PingRecord()
        record.apply {
            this.triggerReason = triggerReason
            this.networkType = NetworkHelper.getNetworkType(AppContext.getApplication())
            this.gkIP = AppCache.getLastGkIp()
            this.pesIP = MasterManager.getMaster().pesAddr ?: ""
            this.host = ""
            this.method = 1
            this.mcc = PhoneNetworkAndIdentifierUtil.getSimMcc(AppContext.getApplication()).toString()
            this.mnc = PhoneNetworkAndIdentifierUtil.getSimMnc(AppContext.getApplication())
            this.country = MasterManager.getMaster().regCountry ?: ""
            this.region = MasterManager.getMaster().regRegion
            this.clientVersion = VersionUtils.getVersionMinor()
            this.status = 0
            this.sendPacket = 0
            this.recvRacket = 0
            this.lostRate = 0f
            this.minRtt = 0f
            this.maxRtt = 0f
            this.avgRtt = 0f
            this.insertDt = System.currentTimeMillis()
        }
        getRecordTable()?.insertRecord(record)
    }

    private fun getRecordTable(): PingRecordTable? {
        return DatabaseManager.getDataTable(AppDatabase::class.java, PingRecordTable::class.java)
    }

    /**
     * Reuses the ping result fields to carry state. In an active room, sendPacket holds the room
     * id and lostRate is 1 when video is active, otherwise 0. recvRacket is 1 when the app is in
     * the background, and avgRtt holds rt in seconds. Outside a room, sendPacket and lostRate are
     * not set here. status, minRtt and maxRtt are never set here.
     */
    private fun savePesRecord(triggerReason: Int, rt: Long) {
        val record = PingRecord()
        record.apply {
            this.triggerReason = triggerReason
            this.networkType = NetworkHelper.getNetworkType(AppContext.getApplication())
            this.gkIP = AppCache.getLastGkIp()
            this.pesIP = MasterManager.getMaster().pesAddr ?: ""
            this.host = ""
            this.method = 0
            this.mcc = PhoneNetworkAndIdentifierUtil.getSimMcc(AppContext.getApplication()).toString()
            this.mnc = PhoneNetworkAndIdentifierUtil.getSimMnc(AppContext.getApplication())
            this.country = MasterManager.getMaster().regCountry ?: ""
            this.region = MasterManager.getMaster().regRegion
            this.clientVersion = VersionUtils.getVersionMinor()
            if (ChatRoomManager.isInRoomActive()) {
                this.sendPacket = ChatRoomManager.getRoom().id.toInt()
                this.lostRate = if (VideoManager.isVideoActive()) 1f else 0f
            }
            this.recvRacket = if (ActiveActionManager.isInBackground()) 1 else 0
            this.avgRtt = rt.toFloat()
            this.insertDt = System.currentTimeMillis()
        }
        getRecordTable()?.insertRecord(record)
    }

    /**
     * Works like the media uploader's pingAndSave but writes to PingRecordTable. Context fields
     * are read before the blocking ping and results after it, and all rows from one trigger share
     * insertTime.
     */
    private fun pingAndSave(triggerReason: Int, pingIp: PingLostRate, insertTime: Long) {
        val record = PingRecord()
        record.apply {
            this.triggerReason = triggerReason
            this.networkType = NetworkHelper.getNetworkType(AppContext.getApplication())
            this.gkIP = AppCache.getLastGkIp()
            this.pesIP = MasterManager.getMaster().pesAddr ?: ""
            this.host = pingIp.ip
            this.method = 0
            this.mcc = PhoneNetworkAndIdentifierUtil.getSimMcc(AppContext.getApplication()).toString()
            this.mnc = PhoneNetworkAndIdentifierUtil.getSimMnc(AppContext.getApplication())
            this.country = MasterManager.getMaster().regCountry ?: ""
            this.region = MasterManager.getMaster().regRegion
            this.clientVersion = VersionUtils.getVersionMinor()
        }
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
        Logger2.log("NetworkPesPing", msg)
    }
}
