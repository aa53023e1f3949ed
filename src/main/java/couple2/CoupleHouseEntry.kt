/*
 * Opens the couple house screen only after a fresh server query confirms the caller's couple
 * record, running in a GlobalScope coroutine on the main thread. The query goes through
 * requestTransaction under a per-user key. A chain of checks then compares the returned record
 * with the given ids, and any mismatch shows the same toast and stops. Only a full match starts
 * CpHouseUI and reports a statistic.
 */
package couple2

import analytics2.StatisticsReporter
import android.content.Context
import app.apiurl.requestTransaction
import app.chat.util.CoupleState
import app.coroutine.launchOrNull
import app.profile.config.TransactionKeyBuilder
import cn.velmeria.lmkit.utils.Combo2
import cn.velmeria.pengpeng.R
import couple.cphouse.CpHouseUI
import couple.model.QueryCoupleBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import toast.ToastUtils

// 进入情侣之家，这里进行校验
object CoupleHouseEntry {

  @JvmStatic
  fun enterCoupleHouse(context: Context, myUid: Int, peerUid: Int, coupleId: Long) {
    GlobalScope.launchOrNull(context = Dispatchers.Main) {

      val result = requestTransaction<Combo2<*, *>>(TransactionKeyBuilder.queryCoupleKey(myUid)) {
        CoupleState.queryHonorWithPeer(myUid, 0)
      }

      // A null result or a non-zero v1 counts as a failed query and returns without any toast.
      if (result == null || result.v1 != 0) {
        return@launchOrNull
      }

      // When v1 is 0, the cast expects v2 to be a QueryCoupleBean, and any other type throws here.
      val coupleBean = result.v2 as QueryCoupleBean
      if (coupleBean.coupleID == 0L) {
        ToastUtils.showResourceDefault(R.string.vst_string_cp_dynamic_lift_tips)
        return@launchOrNull
      }

      if (coupleId != coupleBean.coupleID) {
        ToastUtils.showResourceDefault(R.string.vst_string_cp_dynamic_lift_tips)
        return@launchOrNull
      }

      // Passes only when the record was queried for myUid and names peerUid as the peer.
      if (coupleBean.beQueryID != myUid ||
        coupleBean.peerID != peerUid) {
        ToastUtils.showResourceDefault(R.string.vst_string_cp_dynamic_lift_tips)
        return@launchOrNull
      }

      if (myUid != coupleBean.beQueryID) {
        if (coupleBean.isShow == 0) {
          ToastUtils.showResourceDefault(R.string.vst_string_cp_dynamic_lift_tips)
          return@launchOrNull
        }
      }

      CpHouseUI.start(context, myUid, peerUid)

      // 统计上报
      StatisticsReporter.report(300, myUid)
    }
  }

}
