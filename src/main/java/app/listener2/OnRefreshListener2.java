/*
 * Single-method callback for refresh events; it takes no arguments.
 */
package app.listener2;

public interface OnRefreshListener2 {
    void onRefresh();
}
