/*
 * Empty abstract base whose only role is marking reporters as Poolable.
 */
package app.task3;

import pool.Poolable;

public abstract class AbstractReporter implements Poolable {
}
