package account

import android.util.SparseArray
import api.web.GuardWebApi
import app.analytics.UserCardManager
import cn.velmeria.common.support.transmgr.ClientTransaction
import cn.velmeria.common.support.transmgr.TransactionManager
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.utils.MessageProxy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import rpc2.AccountRequests
import wallet.model.CreatorPlanAccountInfo
import wallet.model.InviteInfoResult
import wallet.model.SetAccountInfoResult
import wallet.model.TaskRecomListResult
import wallet.model.WithdrawAccountUIInfo
import wallet.model.WithdrawChannelInfo
import wallet.model.WithdrawResponse
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Account-wide state that several screens observe. The invite info holds the latest successful
 * answer of the invite_info request (GuardWebApi.getInviteInfo).
 *
 * The withdraw accounts: the creator-plan accounts the user bound (queryCreatorPlanAccountInfo)
 * joined with the withdraw channels the server offers (/guard/channel_list), one entry per
 * account type. Types 0 (internet banking) and 5 (ATM card) are banks, whose channels are the
 * banks to choose from.
 */
object AccountService {

    private const val QUERY_ACCOUNT_KEY = "queryCreatorPlanAccountInfo"
    private const val SET_ACCOUNT_KEY = "setCreatorPlanAccountInfo"
    private const val REQUEST_TIMEOUT_MS = 15000L

    /** The account type of internet banking, the primary bank account. */
    private const val TYPE_BANK = 0

    /** The account type of an ATM card, the secondary bank account. */
    private const val TYPE_ATM_CARD = 5

    private val inviteInfo = MutableStateFlow(InviteInfoResult())

    private val currency = MutableStateFlow("")

    @Volatile
    private var inviteLink: String = ""

    @Volatile
    private var accountInfo: CreatorPlanAccountInfo? = null

    @Volatile
    private var channels: List<WithdrawChannelInfo> = emptyList()

    private val accountUIInfos = SparseArray<WithdrawAccountUIInfo>()

    @Volatile
    private var selectedAccount: WithdrawAccountUIInfo? = null

    @JvmStatic
    fun inviteInfoFlow(): MutableStateFlow<InviteInfoResult> = inviteInfo

    /** The user's invite (share) link; the share channels append their own channel parameter. */
    @JvmStatic
    fun getInviteLink(): String = inviteLink

    @JvmStatic
    fun setInviteLink(link: String) {
        inviteLink = link
    }

    /** The creator-plan currency value of the wallet, as of the last account refresh. */
    @JvmStatic
    fun observeCurrency(): StateFlow<String> = currency

    @JvmStatic
    fun getCreatorPlanAccountInfo(): CreatorPlanAccountInfo? = accountInfo

    /**
     * Gives the bound accounts: the kept ones when [isCache] and known, otherwise asks the server.
     * The callback gets null when the server does not answer in time.
     */
    @JvmStatic
    fun queryCreatorPlanAccountInfo(isCache: Boolean, callback: (CreatorPlanAccountInfo?) -> Unit) {
        val cached = accountInfo
        if (isCache && cached != null) {
            callback(cached)
            return
        }
        requestCreatorPlanAccountInfo(callback)
    }

    /**
     * Reloads the bound accounts and the withdraw channels; message 40010017 tells the screens
     * once the accounts are known again.
     */
    @JvmStatic
    fun refreshAccount(isForce: Boolean) {
        queryCreatorPlanAccountInfo(!isForce) { }
        loadChannels()
    }

    /**
     * Binds a withdraw account; the callback gets the server's answer, or null on failure or
     * timeout. A bound account reloads the account list.
     */
    @JvmStatic
    fun requestSetAccountInfo(
        accountType: Int,
        account: String,
        channelId: Int,
        name: String?,
        callback: (SetAccountInfoResult?) -> Unit
    ) {
        TransactionManager.newTransaction(SET_ACCOUNT_KEY, true, REQUEST_TIMEOUT_MS,
            object : ClientTransaction.TransactionListener {
                override fun onTransactionCompleted(key: Any?, response: Any?) {
                    val result = response as? SetAccountInfoResult
                    callback(result)
                    if (result != null) {
                        refreshAccount(true)
                    }
                }

                override fun onTransactionCreated(key: Any?, isRepeated: Boolean) {
                    if (!isRepeated) {
                        AccountRequests.setCreatorPlanAccountInfo(accountType, account, channelId, name ?: "")
                    }
                }

                override fun onTransactionTimeout(key: Any?) {
                    callback(null)
                }
            })
    }

    /** The recommended users of the new-user friend task, for the master's gender. */
    @JvmStatic
    fun requestTaskRecomList(callback: (TaskRecomListResult?) -> Unit) {
        val gender = UserCardManager.getMasterCard()?.genderType ?: 0
        GuardWebApi.getTaskRecomList(gender) { result ->
            callback(if (result.isSuccess) result.getObject() as? TaskRecomListResult else null)
        }
    }

    /** The withdraw accounts by account type. */
    @JvmStatic
    fun getWithdrawAccountUIInfoArray(): SparseArray<WithdrawAccountUIInfo> {
        synchronized(accountUIInfos) {
            return accountUIInfos.clone()
        }
    }

    /** The withdraw accounts in account-type order, for the account picker. */
    @JvmStatic
    fun getWithdrawAccounts(): List<WithdrawAccountUIInfo> {
        synchronized(accountUIInfos) {
            return (0 until accountUIInfos.size()).map { accountUIInfos.valueAt(it) }
        }
    }

    /** Internet banking: its channels are the banks to choose from. */
    @JvmStatic
    fun getPrimaryAccountInfo(): WithdrawAccountUIInfo? = synchronized(accountUIInfos) { accountUIInfos[TYPE_BANK] }

    /** The ATM card: its channels are the banks to choose from. */
    @JvmStatic
    fun getSecondaryAccountInfo(): WithdrawAccountUIInfo? = synchronized(accountUIInfos) { accountUIInfos[TYPE_ATM_CARD] }

    @JvmStatic
    fun getSelectedAccount(): WithdrawAccountUIInfo? = selectedAccount

    @JvmStatic
    fun setSelectedAccount(info: WithdrawAccountUIInfo?) {
        selectedAccount = info
    }

    private fun requestCreatorPlanAccountInfo(callback: (CreatorPlanAccountInfo?) -> Unit) {
        TransactionManager.newTransaction(QUERY_ACCOUNT_KEY, true, REQUEST_TIMEOUT_MS,
            object : ClientTransaction.TransactionListener {
                override fun onTransactionCompleted(key: Any?, response: Any?) {
                    val info = response as? CreatorPlanAccountInfo
                    if (info != null) {
                        accountInfo = info
                        currency.value = MasterManager.getMaster()?.creatorPlanCurrencyValue ?: ""
                        rebuildAccounts()
                    }
                    callback(info)
                }

                override fun onTransactionCreated(key: Any?, isRepeated: Boolean) {
                    if (!isRepeated) {
                        AccountRequests.queryCreatorPlanAccountInfo()
                    }
                }

                override fun onTransactionTimeout(key: Any?) {
                    callback(null)
                }
            })
    }

    private fun loadChannels() {
        GuardWebApi.getChannelList { result ->
            val response = result.getObject() as? WithdrawResponse
            if (result.isSuccess && response != null) {
                channels = response.list
                rebuildAccounts()
            }
        }
    }

    /**
     * One entry per account type that has channels. Bank types keep all their channels; the
     * other types are one channel each. The bound account is the one of the same type, the last
     * used one first. The selection follows the account type, and falls to the last used account.
     */
    private fun rebuildAccounts() {
        val info = accountInfo
        val accounts = info?.accountList.orEmpty()
        val byType = LinkedHashMap<Int, MutableList<WithdrawChannelInfo>>()
        for (channel in channels) {
            byType.getOrPut(channel.accountType) { ArrayList() }.add(channel)
        }
        val previous = selectedAccount
        var selected: WithdrawAccountUIInfo? = null
        synchronized(accountUIInfos) {
            accountUIInfos.clear()
            for ((type, typeChannels) in byType) {
                val bound = accounts.filter { it.accountType == type }
                    .sortedByDescending { it.accountID == info?.lastAccountID }
                    .firstOrNull()
                val first = typeChannels.first()
                val uiInfo = WithdrawAccountUIInfo(
                    channelName = first.channelName,
                    accountType = type,
                    channelId = bound?.channelId ?: first.channelId,
                    bindAccount = bound,
                    channelInfo = CopyOnWriteArrayList(typeChannels)
                )
                if (bound != null && (previous?.accountType == type
                            || (previous == null && bound.accountID == info?.lastAccountID))) {
                    uiInfo.isSelect = true
                    selected = uiInfo
                }
                accountUIInfos.put(type, uiInfo)
            }
        }
        selectedAccount = selected
        MessageProxy.sendEmptyMessage(40010017)
    }
}
