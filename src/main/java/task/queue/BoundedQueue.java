/*
 * Adds to Queue2 a capacity query that takes a default value.
 */
package task.queue;

public interface BoundedQueue extends Queue2 {

    int getCapacity(int defaultValue);
}
