/*
 * Holds process-wide meet tip state: whether tips are enabled, whether one has been shown, and a
 * time value. It fetches tip data on the IO dispatcher through a transaction request keyed by
 * position, so callers can match replies using getOperationActiveCrushStateTag.
 */
package meet.feed

import api.web.HttpResult
import app.apiurl.requestTransaction
import app.coroutine.launchOrNull
import app.request.MeetRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import meet.model.HeartTimeBean

/**
 * 见面提示辅助：负责见面提示相关逻辑。
 */
object MeetTipHelper {

    private const val DEL_MEET_EXPECT_TAG = "tag_DelMeetExpect"
    /**
     * The position is appended to this prefix, so position 2 gives
     * "tag_operationActiveCrushState_2".
     */
    private const val OPERATION_ACTIVE_CRUSH_STATE_TAG = "tag_operationActiveCrushState_"

    private var tipShown = false
    private var lastTipTime = 0L
    private var tipEnabled = false

    /** 事务 Tag：删除见面期待 */
    @JvmStatic
    fun getDelMeetExpectTag(): String = DEL_MEET_EXPECT_TAG

    /** 事务 Tag：operationActiveCrushState 请求，按参数区分 */
    @JvmStatic
    fun getOperationActiveCrushStateTag(position: Int): String = OPERATION_ACTIVE_CRUSH_STATE_TAG + position

    /** 见面提示开关 */
    fun isTipEnabled(): Boolean = tipEnabled

    fun isTipShown(): Boolean = tipShown

    fun getLastTipTime(): Long = lastTipTime

    /** 请求提示数据，成功后回调，并按 nextShowDur（秒）记录下次展示时间 */
    fun fetchTip(position: Int, onceTipShow: Boolean = false, callBack: ((HeartTimeBean?, Boolean) -> Unit)? = null) {
        GlobalScope.launchOrNull(Dispatchers.IO) {
            // Same string that getOperationActiveCrushStateTag(position) returns, so callers can
            // match this request by position.
            // The reply (MeetResponse.onOperationActiveCrushState) ends the transaction with an
            // HttpResult holding the HeartTimeBean.
            val result = requestTransaction<HttpResult>(OPERATION_ACTIVE_CRUSH_STATE_TAG + position) {
                MeetRequest.operationActiveCrushState(position)
            } ?: HttpResult(false)
            // A null reply falls back to HttpResult(false). On success the callback runs on this
            // IO coroutine even when the payload is not a HeartTimeBean, in which case it receives
            // null.
            if (result.isSuccess) {
                val bean = result.`object` as? HeartTimeBean
                callBack?.invoke(bean, onceTipShow)
                bean?.let {
                    // Stores a future moment rather than a past one: nextShowDur 60 gives now plus
                    // 60000 ms, while zero or a negative value leaves the previous time in place.
                    if (it.nextShowDur > 0) lastTipTime = System.currentTimeMillis() + it.nextShowDur * 1000L
                }
            }
        }
    }

    fun setTipEnabled(enabled: Boolean) { tipEnabled = enabled }
    fun setTipShown(shown: Boolean) { tipShown = shown }
    fun setLastTipTime(time: Long) { lastTipTime = time }
}
