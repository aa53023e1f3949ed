/*
 * Writes log lines to Android logcat under the name given to the constructor. Log.isLoggable is
 * checked for that name and priority before any formatting or string building. A throwable is
 * appended as stack-trace text, so each entry is a single println call.
 */
package app.logging;

import android.util.Log;

class LogcatLogger extends org.slf4j.helpers.b_2 {
    LogcatLogger(String name) {
        this.a = name;
    }

    private void formatAndLog(int i, String str, Object... objArr) {
        if (isLoggable(i)) {
            org.slf4j.helpers.a_2 formatted = org.slf4j.helpers.c_2.a(str, objArr);
            printLog(i, formatted.a(), formatted.b());
        }
    }

    private boolean isLoggable(int i) {
        return Log.isLoggable(this.a, i);
    }

    private void logIfEnabled(int i, String str, Throwable th) {
        if (isLoggable(i)) {
            printLog(i, str, th);
        }
    }

    private void printLog(int i, String str, Throwable th) {
        if (th != null) {
            str = str + "\n" + Log.getStackTraceString(th);
        }
        Log.println(i, this.a, str);
    }

    /**
     * The overrides use android.util.Log priorities 3 DEBUG, 4 INFO, 5 WARN and 6 ERROR. Only d
     * and e format their arguments.
     */
    @Override
    public void a(String str, Throwable th) {
        logIfEnabled(6, str, th);
    }

    @Override
    public void b(String str) {
        logIfEnabled(3, str, null);
    }

    @Override
    public void c(String str) {
        logIfEnabled(6, str, null);
    }

    @Override
    public void d(String str, Object obj, Object obj2) {
        formatAndLog(5, str, obj, obj2);
    }

    @Override
    public void e(String str, Object obj) {
        formatAndLog(5, str, obj);
    }

    @Override
    public void f(String str) {
        logIfEnabled(4, str, null);
    }

    @Override
    public void g(String str) {
        logIfEnabled(5, str, null);
    }
}
