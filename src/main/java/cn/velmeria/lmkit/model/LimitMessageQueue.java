package cn.velmeria.lmkit.model;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * A queue that holds at most limit items: adding to a full queue drops the oldest item first, so
 * adding never fails.
 */
public class LimitMessageQueue<E> extends LinkedBlockingQueue<E> {

    private final int mLimit;

    public LimitMessageQueue(int limit) {
        super();
        mLimit = Math.max(1, limit);
    }

    @Override
    public synchronized boolean offer(E e) {
        while (size() >= mLimit) {
            poll();
        }
        return super.offer(e);
    }

    @Override
    public boolean add(E e) {
        return offer(e);
    }

    @Override
    public void put(E e) {
        offer(e);
    }
}
