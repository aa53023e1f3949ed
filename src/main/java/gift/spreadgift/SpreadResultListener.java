/*
 * Implemented by pager fragments that receive a spread result code from the adapter.
 */
package gift.spreadgift;

public interface SpreadResultListener {
    /**
     * 处理分发礼物/红包结果
     */
    void onDealSpreadResult(int result);
}
