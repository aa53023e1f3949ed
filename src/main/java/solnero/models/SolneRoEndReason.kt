package solnero.models

import androidx.annotation.Keep

/**
 * 打地鼠结束原因: the field is the _reason value sent with the end request (a Normal end sends
 * none).
 */
@Keep
enum class SolneRoEndReason(val field: Int) {

    // 倒计时结束或回合打完
    Normal(0),

    // 用户主动退出
    UserQuit(1),

    ;
}
