/*
 * Static error-reporting entry points. Both end in reportErrorWithContext, which returns at once
 * on a null throwable and otherwise runs its steps inside a try that catches every Throwable and
 * prints its stack trace, so nothing propagates to the caller.
 */
package error;

import android.content.Context;

import androidx.privacysandbox.ads.adservices.customaudience.e_2;

import app.task3.AbstractReporter;
import app.task3.EffectItem;
import pool.ObjectPool;

public abstract class ErrorReporter {
    public static void reportError( Throwable e) {
        reportErrorWithContext(null, e);
    }
    public static void reportErrorWithContext(Context context, Throwable e) {
        if (null == e) return;
        try {
            e_2.a(ObjectPool.getInstance().acquire(AbstractReporter.class));
            EffectItem.ALARM.value();
            throw null;
        } catch (Throwable ignore) {
            ignore.printStackTrace();
        }
    }
}
