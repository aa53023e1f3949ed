/*
 * Routes event codes: zero calls onReset, and any other code goes to handleEvent, which does
 * nothing unless overridden.
 */
package app.event2;

public abstract class EventDispatcher implements EventListener {
    protected void handleEvent(int event) {
    }

    @Override
    public void onEvent(int code) {
        if (code == 0) {
            onReset();
        } else {
            handleEvent(code);
        }
    }

    protected abstract void onReset();
}
