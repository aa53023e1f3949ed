package cn.velmeria.common.torvedor.utils;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Message buffer
 * 消息暂存
 */

public class MessageStash {

    private boolean mIsOpen = false;
    private List<Message> mMessageList = new ArrayList<>();

    /**
     * Drops every stashed message, recycling each, and leaves the stash closed.
     */
    public synchronized void close() {
        mIsOpen = false;
        unstashMessages(null);
    }

    public void open() {
        mIsOpen = true;
    }

    /**
     * @param deduplicate: If deduplicate is true, filter the same messages in temporary storage;
     */
    public synchronized boolean stashMessage(@NonNull Message message, boolean deduplicate) {
        // When closed, nothing is copied; false tells the caller the message was not kept.
        if (!mIsOpen) return false;

        // Matches on `what` only, so every earlier message with that `what` is removed and the new
        // one goes to the end.
        if (deduplicate) {
            Iterator<Message> iterator = mMessageList.iterator();
            while (iterator.hasNext()) {
                Message otherMessage = iterator.next();
                if (otherMessage.what == message.what) {
                    otherMessage.recycle();
                    iterator.remove();
                }
            }
        }
        // Stores a copy, so the caller keeps ownership of the message it passed in.
        mMessageList.add(Message.obtain(message));
        return true;
    }

    public void suspend() {
        mIsOpen = false;
    }

    /**
     * Freeze the buffer, refresh messages in the buffer to handler in sequence
     *
     * @param handler handler is null is valid, messages are consumed in this case
     */
    public synchronized int unstashMessages(@Nullable Handler handler) {
        // The open state is restored after draining, so this only flushes and never closes.
        boolean isOpen = mIsOpen;
        suspend();
        int size = mMessageList.size();
        Iterator<Message> iterator = mMessageList.iterator();
        while (iterator.hasNext()) {
            // Sent messages are now owned by the handler's queue and are not recycled here; with a
            // null handler they are recycled instead.
            if (handler != null) handler.sendMessage(iterator.next());
            else iterator.next().recycle();
            iterator.remove();
        }
        if (isOpen) open();
        return size;
    }

    public boolean willStash() {
        return mIsOpen;
    }
}
