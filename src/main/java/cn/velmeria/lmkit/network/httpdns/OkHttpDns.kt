/*
 * OkHttp resolver that sends chosen hostnames through the Alibaba HttpDNS service and all other
 * names through the system resolver. initialize must run before setPreResolveHosts, setRegion, or
 * an enabled lookup, because all of them use the lateinit service. lookup falls back to the system
 * resolver when the switch is off, when the host is not in the pre-resolve list, or when the
 * service returns no address. The pre-resolve list is shared across calling threads, so reads and
 * writes lock on it.
 */
package cn.velmeria.lmkit.network.httpdns

import android.content.Context
import cn.velmeria.lmkit.network.LogIpFilter
import com.alibaba.sdk.android.httpdns.HttpDns
import com.alibaba.sdk.android.httpdns.HttpDnsService
import java.net.InetAddress
import okhttp3.Dns
import logging.Logger2

object OkHttpDns : Dns {
    const val TAG = "OkHttpDns"
    /**
     * Off by default, so every lookup uses the system resolver until a caller sets this.
     */
    var httpDnsEnabled = false
    private const val accountID = "YOUR_ACCOUNT_ID" //AccountID
    private const val secretKey = "YOUR_SECRET_KEY" //SecretKey
    private val preResolveHosts = mutableListOf<String>() //需要预解析的域名
    private lateinit var httpDns: HttpDnsService


    fun initialize(applicationContext: Context) {
        httpDns = HttpDns.getService(applicationContext, accountID, secretKey).apply {
            enableIPv6(false)
            setCachedIPEnabled(false)
            setHTTPSRequestEnabled(false)
            setExpiredIPEnabled(true)
            setPreResolveAfterNetworkChanged(false)
        }
    }

    override fun lookup(hostname: String): List<InetAddress> {
        if (!httpDnsEnabled) {
            Logger2.verbose(TAG, "hostname:$hostname Dns.SYSTEM.lookup httpDnsEnabled false")
            return Dns.SYSTEM.lookup(hostname)
        }
        // The lock stops a concurrent setPreResolveHosts from clearing and refilling the list
        // during this check.
        if (!synchronized(preResolveHosts) { preResolveHosts.contains(hostname) }) {
            Logger2.verbose(
                TAG, "hostname:$hostname Dns.SYSTEM.lookup !preResolveHosts.contains"
            )
            return Dns.SYSTEM.lookup(hostname)
        }
        val ipByHostAsync = httpDns.getIpByHostAsync(hostname)
        // A null or empty answer sends this request to the system resolver.
        if (ipByHostAsync.isNullOrEmpty()) {
            Logger2.verbose(TAG, "hostname:$hostname Dns.SYSTEM.lookup")
            return Dns.SYSTEM.lookup(hostname)
        }

        // getAllByName on an IP literal builds the address without another DNS query.
        val inetAddresses = mutableListOf(*InetAddress.getAllByName(ipByHostAsync)) //由于返回的是InetAddress，一般需要创建 java.net.InetAddress 对象。
        Logger2.verbose(TAG, "hostname:$hostname inetAddresses:$inetAddresses")
        try {
            LogIpFilter.log(ipByHostAsync, hostname)
        } catch (e: Exception) {
        }
        return inetAddresses
    }

    fun setPreResolveHosts(hostnameList: MutableList<String>) {
        Logger2.verbose(TAG, "setPreResolveHosts: $hostnameList")
        synchronized(preResolveHosts) {
            preResolveHosts.clear()
            preResolveHosts.addAll(hostnameList)
        }
        // The service gets its own copy of the list, so later changes to the caller's list do not
        // reach it.
        httpDns.setPreResolveHosts(ArrayList(hostnameList))
    }

    fun setRegion(sim: Int) {
        Logger2.verbose(TAG, "setRegion: $sim")
        // 460 selects cn with HTTPS on, 466 selects hk with HTTPS off, and any other value selects
        // sg with HTTPS off.
        when (sim) {
            460 -> {
                httpDns.setRegion("cn")
                httpDns.setHTTPSRequestEnabled(true)
            }

            466 -> {
                httpDns.setRegion("hk")
                httpDns.setHTTPSRequestEnabled(false)
            }

            else -> {
                httpDns.setRegion("sg")
                httpDns.setHTTPSRequestEnabled(false)
            }
        }
    }
}
