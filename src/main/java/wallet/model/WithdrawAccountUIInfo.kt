/*
 * Combines a withdrawal channel, its optional bound account and its channel entries for display,
 * with a mutable selection flag.
 */
package wallet.model

import java.util.concurrent.CopyOnWriteArrayList

data class WithdrawAccountUIInfo(
        val channelName: String,
        val accountType: Int = -1,
        val channelId: Int,
        val bindAccount: CurrencyAccount? = null,
        val channelInfo: CopyOnWriteArrayList<WithdrawChannelInfo>,
        var isSelect: Boolean = false
) {}
