package profile.cp

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.velmeria.lmkit.network.cpp.SimpleCPPRequestCallback
import couple.model.QueryCoupleBean
import user.request.UserCardRequester

class UserCoupleViewModel : ViewModel() {
    val coupleInfo: LiveData<QueryCoupleBean>
        get() = _coupleInfo
    /**
     * Both start at 0 and are not updated by this class.
     */
    val selectedCount = MutableLiveData(0)
    val pendingCount = MutableLiveData(0)
    /**
     * The fly-over (type 3) and home-show (type 9) ornament ids of the profile being shown. The
     * profile presenter posts them when the user's ornaments change and plays them from here.
     */
    val flyOrnament = MutableLiveData<Int>()
    val homeOrnament = MutableLiveData<Int>()
    private val coupleRepository = UserCardRequester()
    private val _coupleInfo = MutableLiveData<QueryCoupleBean>()

    /**
     * Only success updates coupleInfo. On failure the previous value stays and observers get
     * nothing.
     */
    fun queryCouple(targetId: Int) {
        coupleRepository.queryUserCard(
            targetId, object : SimpleCPPRequestCallback<QueryCoupleBean>() {
                override fun onSuccess(value: QueryCoupleBean) {
                    // LiveData.setValue must run on the main thread, so this relies on the
                    // callback being delivered there.
                    _coupleInfo.value = value
                }
            }
        )
    }
}
