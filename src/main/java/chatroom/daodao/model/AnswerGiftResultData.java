/*
 * Message payload that carries one AnswerBookResult, set through the one-argument constructor or
 * the setter; both constructors pass the same fixed code to MessageData.
 */
package chatroom.daodao.model;

import chatroom.core.model.AnswerBookResult;

import message.model.MessageData;

//说心话结束消息
public class AnswerGiftResultData extends MessageData {
    private AnswerBookResult result;

    public AnswerGiftResultData() {
        super(72);
    }

    public AnswerBookResult getResult() {
        return result;
    }

    public void setResult(AnswerBookResult result) {
        this.result = result;
    }

    /**
     * Chains to the no-argument constructor first so the base code is set before the result is
     * stored.
     */
    public AnswerGiftResultData(AnswerBookResult result) {
        this();
        this.result = result;
    }

    @Override
    public void parseData(String source) {

    }

    @Override
    public String buildData() {
        return "";
    }
}
