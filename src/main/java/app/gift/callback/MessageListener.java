package app.gift.callback;

import message.model.Message;

/**
 * 消息回调接口。
 */
public interface MessageListener {

    /**
     * 非透传消息发送
     * @param errno 错误码
     */
    void onMessageSent(Message message, int errno);

    /**
     * 接收非透传消息
     * @param module 模式
     */
    void onMessageReceived(Message message, int module);

    /**
     * P2P已读回调
     * @param errno 错误码
     */
    void onMessageRead(Message message, int errno);

    /**
     * 非透传删除消息
     * @param errno 错误码
     */
    void onMessageDeleted(Message message, int errno);

    /**
     * 失败消息
     * @param error 错误码
     */
    void onMessageFailed(Message message, int error);
}
