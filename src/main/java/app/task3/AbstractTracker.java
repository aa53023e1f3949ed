package app.task3;

import pool.Poolable;

/**
 * Empty abstract base whose only role is marking trackers as Poolable.
 */
public abstract class AbstractTracker implements Poolable {
}
