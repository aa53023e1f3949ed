/*
 * Hands a prompt screen the reward list, sign-in info and attend and flip event sources; it keeps
 * no state of its own, only whatever SignInManager returns when the view model is built.
 */
package cn.velmeria.signin.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.velmeria.signin.manager.SignInManager
import cn.velmeria.signin.model.DailySignInRewardInfo
import cn.velmeria.signin.model.SignInInfo

/**
 * 每日签到显示ViewModel
 *
 */
class DailySignInPromptViewModel : ViewModel() {
    val signInRewardInfos: MutableLiveData<List<DailySignInRewardInfo>> = SignInManager.getDailySignInRewardLiveData()

    val signInInfo: MutableLiveData<SignInInfo> = SignInManager.getSignInInfoMutableLiveData()

    val attendEvents = SignInManager.getAttendEvents()

    val fliptEvents = SignInManager.getFlipEvents()
}
