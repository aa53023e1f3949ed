package chatroom.universe.ui

import androidx.fragment.app.DialogFragment
import app.context.AppContext
import cn.velmeria.lmkit.utils.Combo3
import cn.velmeria.pengpeng.R
import flicker.FlickerRewardManager
import app.request.ChatRoomRequest
import toast.ToastUtils
import app.apiurl.requestTransactionWithDefaults
/**
 * 使用
 */
internal class UseBubbleCoroutine(
        private val flickerId: Long,
        private val dialog: DialogFragment
) {

    /**
     * A null result returns with no toast and leaves the dialog open. A non-zero code closes the
     * dialog with the invalid toast.
     */
    suspend fun run() {
        val result: Combo3<Int, Long, Int> = requestTransactionWithDefaults(FlickerRewardManager.useFlickerKey) {
            ChatRoomRequest.useFlicker(flickerId)
        } ?: return
        if (result.v1 == 0) {
            val rewardIndex = FlickerRewardManager.rewardList.indexOfFirst { it.flickerSeqID == result.v2 }
            if (rewardIndex != -1) {
                // A viewType 0 item is removed when v3 is 0; otherwise v3 becomes its flickerCnt (the count left).
                // Items of any other viewType are always removed. The dialog closes on success
                // even if no item matches v2.
                if (FlickerRewardManager.rewardList[rewardIndex].viewType == 0) {
                    if (result.v3 == 0) {
                        FlickerRewardManager.rewardList.removeAt(rewardIndex)
                    } else {
                        FlickerRewardManager.rewardList[rewardIndex] = FlickerRewardManager.rewardList[rewardIndex].copy(flickerCnt = result.v3!!)
                    }
                } else {
                    FlickerRewardManager.rewardList.removeAt(rewardIndex)
                }
            }
            dialog.dismissAllowingStateLoss()
            ToastUtils.showTextDefault(AppContext.getString2(R.string.vst_string_bubble_use_success))

        } else {
            dialog.dismissAllowingStateLoss()
            ToastUtils.showTextDefault(AppContext.getString2(R.string.vst_string_cosmic_blinking_invalid))
        }
    }

}
