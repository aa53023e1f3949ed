/*
 * Exposes two LiveData values fed by GiftNamingUtils queries: a user's naming bean, and naming
 * info for a user and symbol. Callbacks post their results, so they may arrive on any thread, and
 * each load replaces the previous value.
 */
package profile.gift.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.gift.notify.GiftNamingUtils
import profile.gift.model.UserGiftNamingBean
import profile.gift.model.UserGiftNamingInfo

class GiftNamingViewModel : ViewModel() {

    val namingBean = MutableLiveData<UserGiftNamingBean>()
    val namingInfo = MutableLiveData<UserGiftNamingInfo>()

    fun loadNamingBean(userId: Int) {
        GiftNamingUtils.queryUserGiftNaming(userId) { bean ->
            namingBean.postValue(bean)
        }
    }

    fun loadNamingInfo(userId: Int, symbolId: Int) {
        GiftNamingUtils.queryUserGiftNamingInfo(userId,symbolId,{ info ->
            namingInfo.postValue(info)
        })
    }
}
