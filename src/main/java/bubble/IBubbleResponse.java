package bubble;

import java.util.List;

import shop2.GoodsItem;

/**
 * Callbacks for message-bubble server replies. Each one carries a result code in which 0 means
 * success. Bubbles are ornaments of type 10000; bubble id 1 stands for "no bubble".
 */
public interface IBubbleResponse {

    /**
     * 购买/赠送气泡回调
     * @param result 错误码 0，成功
     * @param bubbleId 气泡id
     * @param peerId 气泡的接收者
     */
    void onBuyMsgBubble(int result, int bubbleId, int peerId);

    /**
     * 查询气泡信息回调
     */
    void onGetMsgBubbleInfo(int result, int bubbleId);

    /**
     * 拥有的气泡列表
     * @param usingBubbleId 使用中的气泡id
     * @param bubbles 拥有的气泡
     */
    void onGetMsgBubbleList(int result, int usingBubbleId, List<GoodsItem> bubbles);

    /**
     * 服务器通知当前使用的气泡变更（例如到期）
     */
    void onNotifyCurBubbleChg(int result, int bubbleId);

    /**
     * 设置（使用/卸下）气泡回调
     */
    void onSetMsgBubble(int result, int bubbleId);
}
