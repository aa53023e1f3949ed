/*
 * A minimal untyped queue contract: offer, poll, an emptiness check and clear.
 */
package task.queue;

public interface Queue2 {
    boolean offer(Object o);

    Object poll();

    boolean isEmpty();

    void clear();
}
