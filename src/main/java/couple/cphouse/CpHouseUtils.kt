package couple.cphouse

import app.events2.ApiUrls
import cn.velmeria.common.torvedor.base.model.Callback
import cn.velmeria.common.torvedor.base.model.Friend
import app.friend.manager.FriendManager
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object CpHouseUtils {

    // Queries both users and reports on the main thread whether either of them has user type 1 or 6
    fun checkCoupleType(userId: Int, otherUserId: Int, callback: (isCpLover: Boolean) -> Unit) {
        // Both lookups run on the IO dispatcher, and the result is delivered on the main thread.
        CoroutineScope(Dispatchers.IO).launch(Dispatchers.IO) {
            // The count of 2 matches the two relation queries below. Each onCallback or onTimeout releases one,
            // whether or not data is null.
            val latch = CountDownLatch(2)
            var isLover1 = false
            var isLover2 = false

            FriendManager.queryUserRelation(userId, object : Callback<Friend> {
                override fun onCallback(result: Int, requestId: Int, data: Friend?) {
                    if (data != null) {
                        isLover1 = data.userType == 1 || data.userType == 6
                    }
                    latch.countDown()
                }
                override fun onTimeout(requestId: Int) {
                    latch.countDown()
                }
            })

            FriendManager.queryUserRelation(otherUserId, object : Callback<Friend> {
                override fun onCallback(result: Int, requestId: Int, data: Friend?) {
                    if (data != null) {
                        isLover2 = data.userType == 1 || data.userType == 6
                    }
                    latch.countDown()
                }
                override fun onTimeout(requestId: Int) {
                    latch.countDown()
                }
            })

            // A timed-out lookup counts down without a result, and the wait is capped at 15
            // seconds. Any user whose reply has not arrived by then counts as false.
            latch.await(15, TimeUnit.SECONDS)
            withContext(Dispatchers.Main) {
                callback(isLover1 || isLover2)
            }
        }
    }

    /**
     * Example: fileName "a.png" gives the upload URL followed by "/cp_ornament/image/1/a.png".
     */
    fun getImageUrl(fileName: String): String {
        return "${ApiUrls.getUploadUrl()}/cp_ornament/image/1/$fileName"
    }

    fun getSvgaUrl(fileName: String): String {
        return "${ApiUrls.getUploadUrl()}/cp_ornament/svga/1/$fileName"
    }

}
