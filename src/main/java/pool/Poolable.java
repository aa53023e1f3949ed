/*
 * Contract for pooled objects: fill initializes on acquire, clean resets on release.
 */
package pool;

public interface Poolable {
    void clean();
    void fill(Object... params);
}
