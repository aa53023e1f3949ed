/*
 * Passes sign-in server responses to SignInManager and sends numeric notifications through
 * MessageProxy. A successful sign-in or query updates the shared state; the reminder calls store a
 * state for each master, and gift notices are posted as event holders.
 */
package cn.velmeria.signin.manager;

import toast.ToastUtils;

import androidx.core.util.Pair;

import cn.velmeria.common.torvedor.utils.MessageProxy;
import cn.velmeria.pengpeng.R;
import cn.velmeria.signin.model.SignInInfo;
import cn.velmeria.signin.model.SignInRewardInfo;

import java.util.List;

import app.events2.OnceHolder;

/**
 * Description : 签到回调实现类。
 * <p>
 */

public class SignInResponseImpl implements ISignInResponse {

    @Override
    public void onDailySignIn(int reason, SignInInfo attendInfo) {
        if (reason == 0) {
            SignInManager.updateSignInState(attendInfo);
            // Sends the reward count together with the message.
            MessageProxy.sendMessage(40090008,
                    attendInfo.getRewardCount());
        } else if (reason == 1020022) {
            // 已签到
            SignInManager.setCanSignIn(false);
            MessageProxy.sendEmptyMessage(40090009);
        }
    }

    @Override
    public void onGetAttendRemind(int protocolType, int openStatus) {
        // The open status is stored whatever the protocol value is.
        SignInManager.setSignInRemindState(openStatus);
        MessageProxy.sendEmptyMessage(40270003);
    }

    @Override
    public void onNotifyAttendGift(int pid, int attendCount, List<SignInRewardInfo> infos) {
        Pair<Integer, List<SignInRewardInfo>> pair = Pair.create(attendCount, infos);
        // The pid is dropped: only the day count and the gifts are posted.
        SignInManager.getAttendEvents().postValue(new OnceHolder<>(pair));
    }

    @Override
    public void onQuerySignIn(int reason, SignInInfo attendInfo) {
        // A non-zero reason is ignored and leaves the cached state as it is.
        if (reason == 0) {
            SignInManager.updateSignInState(attendInfo);
            SignInManager.prefetchImageToDisk(attendInfo);

            MessageProxy.sendEmptyMessage(40090009);
        }
    }

    @Override
    public void onSetAttendRemind(int reason, int openStatus) {
        if (reason == 0) {
            SignInManager.setSignInRemindState(openStatus);
        } else {
            // On failure the stored reminder state is left unchanged.
            ToastUtils.showResourceDefault(R.string.operation_failure);
        }
    }
}
