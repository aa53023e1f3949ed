/*
 * Loads a user's naming gift bean through GiftNamingUtils and posts it to giftBean, so the
 * callback may come from any thread.
 */
package profile.gift.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.gift.notify.GiftNamingUtils
import profile.gift.model.UserGiftNamingBean

/**
 * 个人主页冠名礼物信息
 */
class UserGiftViewModel : ViewModel() {

    val giftBean = MutableLiveData<UserGiftNamingBean>()

    fun loadGiftBean(userId: Int) {
        GiftNamingUtils.queryUserGiftNaming(userId) { bean ->
            giftBean.postValue(bean)
        }
    }
}
