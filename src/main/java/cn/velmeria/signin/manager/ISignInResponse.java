package cn.velmeria.signin.manager;

import cn.velmeria.signin.model.SignInInfo;
import cn.velmeria.signin.model.SignInRewardInfo;

import java.util.List;

/**
 * Sign-in protocol result callbacks. In SignInResponseImpl a reason of 0 means success, and the
 * other callbacks follow the same reason convention.
 */
public interface ISignInResponse {
    /**
     * 签到数据返回回调,仅在签到时调用
     *
     * @param reason     失败原因
     * @param attendInfo 返回的签到数据
     */
    void onDailySignIn(int reason, SignInInfo attendInfo);

    /**
     * 获取签到提醒设置状态
     *
     * @param reason     返回值
     * @param openStatus 签到提醒状态
     */
    void onGetAttendRemind(int reason, int openStatus);

    /**
     * 签到礼物通知
     *
     * @param masterId MasterId
     * @param dayCount 签到天数
     * @param gifts    gifts
     */
    void onNotifyAttendGift(int masterId, int dayCount, List<SignInRewardInfo> gifts);

    /**
     * 已获取到签到数据的回调
     *
     * @param reason     失败原因
     * @param attendInfo 返回的签到数据
     */
    void onQuerySignIn(int reason, SignInInfo attendInfo);

    /**
     * 设置签到提醒回调
     *
     * @param reason     返回值
     * @param openStatus 签到提醒状态
     */
    void onSetAttendRemind(int reason, int openStatus);
}
