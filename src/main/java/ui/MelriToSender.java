/*
 * Completes pending transactions with results. Each method wraps a result object in an HttpResult
 * and ends the transaction under its own fixed key. The HttpResult is marked successful only when
 * the result code is 0.
 */
package ui;

import api.web.HttpResult;

import cn.velmeria.common.support.transmgr.TransactionManager;

import melriTo.model.GetMelriToResult;
import melriTo.model.MelriToDynamicResult;

public final class MelriToSender {

    /**
     * 发送 财富奖励结果
     *
     * @param result 0:成功  其他:失败
     */
    public void sendMelriTo(int result, GetMelriToResult getMelriTo) {
        // Any non-zero code, for example 3, gives a failed HttpResult, but the object is still
        // attached on the next line.
        HttpResult httpResult = new HttpResult(result == 0);
        httpResult.setObject(getMelriTo);
        TransactionManager.endTransaction("key_get_wealth_reward", httpResult);
    }

    /**
     * 发送 财富奖励记录结果
     *
     * @param result                 0:成功  其他:失败
     * @param melriToDynamicResult 数据
     */
    public void sendMelriToList(int result, MelriToDynamicResult melriToDynamicResult) {
        // Same rule as sendMelriTo: only code 0 counts as success, and the data travels with the
        // result either way.
        HttpResult httpResult = new HttpResult(result == 0);
        httpResult.setObject(melriToDynamicResult);
        TransactionManager.endTransaction("key_query_user_wealth_rewardList", httpResult);
    }
}
