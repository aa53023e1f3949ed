/*
 * Redeclares Queue2's poll returning Object and adds no new operation.
 */
package task.queue;

public interface PollableQueue extends Queue2 {

    @Override
    Object poll();
}
