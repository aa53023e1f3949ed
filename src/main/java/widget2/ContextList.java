/*
 * Base raw ArrayList that keeps the Context it was built with for subclasses and callers.
 */
package widget2;

import android.content.Context;

import java.util.ArrayList;

public abstract class ContextList extends ArrayList {
    private final Context context;
    protected ContextList(Context context) {
        super();
        this.context = context;
    }
    public Context getContext() {
        return context;
    }
}
