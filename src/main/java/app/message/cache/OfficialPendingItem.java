package app.message.cache;

import message.model.Message;

/**
 * The official account's conversation ranked by its latest message: kind is the official user
 * id, the score the message's leave time.
 */
public class OfficialPendingItem extends RankedItem {
    private final Message message;

    public OfficialPendingItem(Message message) {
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
