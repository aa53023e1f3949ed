package account

import kotlinx.coroutines.flow.MutableStateFlow
import wallet.model.InviteInfoResult

/**
 * Account-wide state that several screens observe. The invite info holds the latest successful
 * answer of the invite_info request (GuardWebApi.getInviteInfo).
 */
object AccountService {

    private val inviteInfo = MutableStateFlow(InviteInfoResult())

    @JvmStatic
    fun inviteInfoFlow(): MutableStateFlow<InviteInfoResult> = inviteInfo
}
