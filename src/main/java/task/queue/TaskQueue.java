/*
 * Combines the bounded queue contract with app.rx Disposable in a single type.
 */
package task.queue;

import app.rx.Disposable;

public interface TaskQueue extends BoundedQueue, Disposable {
}
