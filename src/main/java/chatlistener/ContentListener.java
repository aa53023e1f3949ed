package chatlistener;

import message.model.Message;

/**
 * Told when the content of a chat message row is tapped (a recalled message offers its text for
 * re-editing, a gift row opens the gift panel).
 */
public interface ContentListener {

    void onContentClick(Message message);
}
