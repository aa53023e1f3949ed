/*
 * Backs a couple memo screen with four sets of data. It holds a cursor-paged list of daily memos,
 * each given a day label and a flag marking the first entry of that day. It also holds three
 * summary memos built from an accompany card, plus count/limit texts for calls, voice, gifts and
 * SMS. Finally it runs a counter that shows the couple duration as days, hours, minutes and
 * seconds. The memo list and the info list are kept as private mutable lists, and copies of them
 * are posted to observers. The timer must be stopped with stopTimer.
 */
package couple.manager

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.web.CoupleHttpApi
import api.web.HttpResult
import cn.velmeria.common.torvedor.base.manager.MasterManager
import cn.velmeria.common.torvedor.base.model.UserCard
import cn.velmeria.common.torvedor.base.model.UserHonor
import cn.velmeria.lmkit.network.cpp.SimpleCPPRequestCallback
import cn.velmeria.lmkit.utils.DateUtil
import cn.velmeria.pengpeng.R
import cn.velmeria.withu.manager.WithuRequest
import cn.velmeria.withu.model.WithuCard
import common.ui.UserDisplayUtils
import app.context.AppContext
import couple.cphouse.CpHouseRequest
import couple.model.CpDailyMemo
import couple.model.CpMemo
import couple.model.CpValueLimit
import couple.model.QueryCoupleBean
import scheduling.TaskScheduler
import app.analytics.UserCardManager
import java.util.Date

class CpMemoViewModel : ViewModel() {

    private var timer: TaskScheduler? = null

    /**
     * cursor is the next page position taken from the server's extraData. lastCursor is the cursor
     * sent with the most recent request.
     */
    private var cursor = 0L
    private var lastCursor = 0L
    private var hasMore = true
    private val memos = mutableListOf<CpDailyMemo>()
    /**
     * At first this holds the backing list itself. Every later post is a copy.
     */
    val memosLive = MutableLiveData<List<CpDailyMemo>>(memos)
    private val infoMemos = mutableListOf<CpMemo>()
    val infoMemosLive = MutableLiveData<List<CpMemo>>(infoMemos)

    val days = MutableLiveData(0)
    val hours = MutableLiveData(0)
    val minutes = MutableLiveData(0)
    val seconds = MutableLiveData(0)

    /**
     * This "-/-" placeholder stays until loadValueLimits posts a limit of the matching type.
     */
    private val smsLimit = MutableLiveData("-/-")
    fun getSmsLimitText(): MutableLiveData<String> {
        return smsLimit
    }

    private val voiceLimit = MutableLiveData("-/-")
    fun getVoiceLimitText(): MutableLiveData<String> {
        return voiceLimit
    }

    private val callLimit = MutableLiveData("-/-")
    fun getCallLimitText(): MutableLiveData<String> {
        return callLimit
    }

    private val giftLimit = MutableLiveData("-/-")
    fun getGiftLimitText(): MutableLiveData<String> {
        return giftLimit
    }

    private val repository = CpHouseRequest()

    fun isHasMore(): Boolean {
        return hasMore
    }

    /**
     * A refresh (isMore false) restarts from cursor 0. A load-more is skipped while the cursor
     * still equals the one last requested, meaning no response has stored a new cursor since then.
     */
    fun loadMemos(cpId: Long, isMore: Boolean) {
        if (!isMore) {
            cursor = 0
        } else if (lastCursor == cursor) {
            return
        }
        lastCursor = cursor
        CoupleHttpApi.getCpMemos(cpId, lastCursor) { k: HttpResult ->
            if (!k.isSuccess) {
                return@getCpMemos
            }
            val data = k.`object` ?: return@getCpMemos
            // A missing extraData resets the cursor to 0.
            cursor = k.extraData as Long? ?: 0
            hasMore = !k.isEnd
            // A refresh clears the old entries only after a successful response, so the previous
            // list stays in place until new data arrives.
            if (!isMore) {
                memos.clear()
            }

            // lastDate is seeded from the last existing entry, so a page that continues the same
            // day does not start a new day group.
            var lastDate = if (memos.isEmpty()) "" else memos.last().dateString
            for (cpMemo in data as List<CpMemo>) {
                val dailyMemo = CpDailyMemo(cpMemo.userId, cpMemo.content, cpMemo.insertDt)
                // fillUserName sets userName on this same dailyMemo object whenever the callback
                // runs, even if that happens after the list has been posted.
                UserDisplayUtils.queryUserCardByType(cpMemo.userId, { card, honor -> fillUserName(dailyMemo, cpMemo, card, honor) }, 2)
                // insertDt is in seconds and is converted here to milliseconds.
                val date = Date(cpMemo.insertDt * 1000)
                val now = System.currentTimeMillis()
                // Both instants are shifted by tzDiff and then divided into whole days, so the
                // difference counts calendar-day boundaries. For example, a memo three hours
                // before now whose shifted time falls before shifted midnight gives 1 and is
                // labelled yesterday.
                val countDayFromNow = (now + tzDiff) / dayLong - (date.time + tzDiff) / dayLong
                if (countDayFromNow == 0L) {
                    dailyMemo.dateString = AppContext.getString(R.string.vst_string_common_today)
                } else if (countDayFromNow == 1L) {
                    dailyMemo.dateString = AppContext.getString(R.string.vst_string_common_yesterday)
                } else {
                    val localDate = Date(now)
                    val dateYear = DateUtil.getYear(date)
                    // Memos from the current year get the month-day format, and memos from older
                    // years get the full year-month-day format.
                    if (DateUtil.getYear(localDate)
                            .toString() == dateYear.toString()
                    ) {
                        dailyMemo.dateString = DateUtil.parseString(
                            date,
                            AppContext.getString(R.string.common_date_format_month_day)
                        )
                    } else {

                        dailyMemo.dateString = DateUtil.parseString(
                            date,
                            AppContext.getString(R.string.common_date_format_year_month_day)
                        )
                    }
                }
                dailyMemo.timeString = DateUtil.parseString(date, "HH:mm")
                // This is true when the memo's date label differs from the previous entry's, which
                // marks the first memo of each day.
                dailyMemo.isDailyFirst = lastDate != dailyMemo.dateString
                memos.add(dailyMemo)
                lastDate = dailyMemo.dateString
            }
            // A copy is posted so observers never hold the list that later pages mutate.
            memosLive.postValue(ArrayList(memos))
        }
    }

    // UTC+8 offset, so day boundaries are counted in that time zone
    private val tzDiff = 8 * 3600 * 1000
    /**
     * This is milliseconds per day as a Long, so the day divisions are done in Long arithmetic.
     */
    private val dayLong = 86400 * 1000L

    /**
     * Without a user card, the numeric user id is used as the displayed name.
     */
    private fun fillUserName(dailyMemo: CpDailyMemo, memo: CpMemo, userCard: UserCard?, honor: UserHonor?) {
        var userName: String
        if (userCard != null) {
            userName = UserDisplayUtils.getDisplayName(memo.userId, userCard)!!
        } else {
            userName = memo.userId.toString()
        }
        dailyMemo.userName = userName
    }

    /**
     * The request is only forwarded. Its result is not handled in this class.
     */
    fun requestAccompanyInfo(userId: Int) {
        WithuRequest.getAccompanyInfo(userId)
    }

    /**
     * A null card leaves the current info memos untouched. Otherwise they are rebuilt in a fixed
     * order: the bind date and both names, then voice minutes, then SMS count. coupleStartDt is in
     * seconds.
     */
    fun buildCpInfoMemos(card: WithuCard?, coupleStartDt: Int) {
        card?.let {
            infoMemos.clear()

            //cp绑定信息
            val cpPairMemo =
                AppContext.getFormattedString(R.string.vst_string_cp_bind, DateUtil.parseString(Date(coupleStartDt * 1000L), AppContext.getString(R.string.vst_string_date_simple_ymd)), UserDisplayUtils.getDisplayName(MasterManager.getMasterId(), UserCardManager.getMasterCard()),
                    UserDisplayUtils.getDisplayName(
                    it.accompanyID,
                    UserCardManager.getCard(it.accompanyID)
                ))
            infoMemos.add(CpMemo(it.accompanyID, cpPairMemo!!, 0))

            //语音信息
            val cpVoiceMemo = AppContext.getFormattedString(R.string.vst_string_cp_other_voice_an, it.callDur / 60)
            infoMemos.add(CpMemo(it.accompanyID, cpVoiceMemo!!, 0))

            //短信信息
            val cpMsgMemo = AppContext.getFormattedString(R.string.vst_string_cp_send_message_count, it.smsTimes)
            infoMemos.add(CpMemo(it.accompanyID, cpMsgMemo!!, 0))

            infoMemosLive.postValue(ArrayList(infoMemos))
        }
    }

    /**
     * Limit types map as 0 to call, 1 to voice, 2 to gift and 3 to SMS. Other types are ignored,
     * and a type missing from the response keeps its previous text.
     */
    fun loadValueLimits(beQueryID: Long) {
        repository.queryCpValueLimit(beQueryID, object : SimpleCPPRequestCallback<List<CpValueLimit>>() {
            override fun onSuccess(value: List<CpValueLimit>) {
                for (limit in value) {
                    // For example, curCnt 2 and limitCnt 5 give "2/5".
                    val status = "${limit.curCnt}/${limit.limitCnt}"
                    when (limit.limitType) {
                        0 -> {
                            callLimit.postValue(status)
                        }
                        1 -> {
                            voiceLimit.postValue(status)
                        }
                        2 -> {
                            giftLimit.postValue(status)
                        }
                        3 -> {
                            smsLimit.postValue(status)
                        }
                    }
                }
            }
        })
    }

    /**
     * This works like a capture start but does not publish the bean. Only the duration counter is
     * restarted.
     */
    fun startTimer(beQueryID: Int) {
        repository.queryCoupleInfo(beQueryID, 0, object : SimpleCPPRequestCallback<QueryCoupleBean>() {
            override fun onSuccess(bean: QueryCoupleBean) {
                if (bean.beQueryID != beQueryID) {
                    return
                }
                // The lambda captures count, which is incremented before each split. A duration of
                // 3599 therefore first shows 0 days, 1 hour, 0 minutes and 0 seconds.
                var count = bean.duration
                stopTimer()
                timer = TaskScheduler()
                timer!!.schedulePeriodic({
                    count++

                    val day = count / 86400
                    val hour = (count % 86400) / 3600
                    val minute = (count % 3600) / 60
                    val second = count % 60

                    seconds.postValue(second)
                    minutes.postValue(minute)
                    hours.postValue(hour)
                    days.postValue(day)
                }, 0, 1000)
            }
        })
    }

    /**
     * If no timer is running, nothing happens. Nulling the field lets startTimer create a new
     * scheduler.
     */
    fun stopTimer() {
        timer?.let {
            it.shutdownExecutor()
            it.purgeExecutor()
            timer = null
        }
    }
}
