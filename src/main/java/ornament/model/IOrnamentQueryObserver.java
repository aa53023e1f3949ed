/*
 * Callback receiving a numeric type and string key per query.
 */
package ornament.model;

public interface IOrnamentQueryObserver {
    void notifyQuery(int type, String key);
}
