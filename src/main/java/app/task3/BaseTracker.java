package app.task3;

/**
 * Empty abstract subclass of AbstractTracker, inheriting its Poolable type unchanged.
 */
public abstract class BaseTracker extends AbstractTracker {
}
