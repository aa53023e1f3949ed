/*
 * Sends ping target lists to one of two uploaders on the common thread, and asks both uploaders to
 * upload their ping records on the HTTP thread.
 */
package app.ping

import cn.velmeria.common.torvedor.thread.Dispatcher
import app.listener3.GalleryListener
import app.listener3.PingMediaUploader
import app.listener3.PingPesUploader
import networkquality.model.PingLostRate

object NetworkPingHelper {

    /**
     * Public, unlike the secondary uploader, so other code can reach the primary one directly.
     */
    val primaryPinger: PingPesUploader = PingPesUploader()

    private val secondaryPinger: PingMediaUploader = PingMediaUploader()


    private fun releaseResources() {
        primaryPinger.uploadPingRecords()
        secondaryPinger.uploadPingRecords()
    }

    fun releaseOnHttpThread() {
        Dispatcher.runOnHttpThread { releaseResources() }
    }


    fun pingSecondaryIps(step: Int, ipList: List<PingLostRate>) {
        runPingOnThread(secondaryPinger, step, ipList)
    }

    fun pingPrimaryIps(step: Int, ipList: List<PingLostRate>) {
        runPingOnThread(primaryPinger, step, ipList)
    }

    private fun runPingOnThread(pinger: GalleryListener, step: Int, ips: List<PingLostRate>) {
        // Copying into a new list keeps the appended host entry out of the caller's list.
        val ipList = ArrayList<PingLostRate>()
        ipList.addAll(ips)
        // a public host is always pinged alongside the given targets
        ipList.add(PingLostRate("www.google.com", 0, 0))
        Dispatcher.runOnCommonThread {
            runPing(pinger, step, ipList)
        }
    }

    private fun runPing(pinger: GalleryListener, step: Int, ips: List<PingLostRate>) {
        pinger.onItemsChanged(step, ips)
    }


}
