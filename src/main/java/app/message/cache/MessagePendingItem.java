package app.message.cache;

import message.model.Message;

/**
 * A one-to-one conversation ranked by its latest message: kind is the peer's user id, the score
 * the message's leave time.
 */
public class MessagePendingItem extends RankedItem {
    private final Message message;

    public MessagePendingItem(Message message) {
        super(0, message.getLeaveDT());
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }

    /** The line the conversation shows for its latest message. */
    public CharSequence getDisplayText() {
        return MessageDescriber.getMessageDescription(message, this);
    }

    @Override
    public int getKind() {
        return message.getUserId();
    }

    @Override
    public long getScore() {
        return message.getLeaveDT();
    }
}
