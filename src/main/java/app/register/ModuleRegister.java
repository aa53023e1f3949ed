/*
 * Hook called with a process name to register a module through callbacks.
 */
package app.register;

import android.content.Context;

public interface ModuleRegister {
    void onRegister(Context context, String process, RegisterCallbacks callbacks);
}
