/*
 * Debug logging of resolved IPs behind a switch: nothing is logged until openLog is called, and
 * nothing here turns it back off.
 */
package cn.velmeria.lmkit.network

import logging.Logger2

object LogIpFilter {

    private val TAG = "CHECK_IMAGE_SHOW_IP"

    var logIP = false

    fun openLog() {
        logIP = true
    }

    fun log(ip: String, hostname: String) {
        if (logIP) {
            Logger2.debug(TAG, "hostname:$hostname Dns.SYSTEM.lookup  $ip")
        }
    }
}
