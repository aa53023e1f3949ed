/*
 * Callback that delivers a single long result to its receiver.
 */
package app.gift.callback;

import cn.velmeria.common.torvedor.base.model.Callback;

public interface LongCallback extends Callback {
    /**
     * 发送礼物交易结果回调
     * @param senderMoney 送礼人剩余余额
     */
    void onResult(long senderMoney);
}
