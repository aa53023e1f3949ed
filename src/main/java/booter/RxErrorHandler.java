/*
 * Installs one global RxJava error handler that unwraps undeliverable errors, drops I/O and
 * interruption failures, and logs and reports every other error to Crashlytics. Null-pointer,
 * illegal-argument and illegal-state errors are also handed to the current thread's
 * uncaught-exception handler after being reported, so they end up there as an uncaught crash
 * would.
 */
package booter;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.plugins.RxJavaPlugins;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import logging.Logger2;

import java.io.IOException;
import java.net.SocketException;

/**
 * Rx异常处理
 */
public abstract class RxErrorHandler {

    /**
     * 安装Rx的异常处理机制，统一拦截后上报
     */
    public static void install() {
        RxJavaPlugins.setErrorHandler(throwable -> {
            if (throwable instanceof UndeliverableException) {
                // An UndeliverableException only wraps the real error, so the cause is what gets
                // classified; a null cause matches no instanceof test and reaches the final
                // log-and-report lines.
                throwable = throwable.getCause();
            }

            if (throwable instanceof IOException || throwable instanceof SocketException ||
                    throwable instanceof InterruptedException) {
                return;
            }
            if (throwable instanceof NullPointerException || throwable instanceof IllegalArgumentException) {
                Logger2.exception(throwable, "RxJavaUtils", true);
                FirebaseCrashlytics.getInstance().recordException(throwable);
                Thread.UncaughtExceptionHandler exceptionHandler = Thread.currentThread()
                        .getUncaughtExceptionHandler();
                // The handler runs only after the log and Crashlytics calls, so the error is
                // recorded even if this handler stops the process.
                exceptionHandler.uncaughtException(Thread.currentThread(), throwable);
                return;
            }

            if (throwable instanceof IllegalStateException) {
                Logger2.exception(throwable, "RxJavaUtils", true);
                FirebaseCrashlytics.getInstance().recordException(throwable);
                Thread.UncaughtExceptionHandler exceptionHandler = Thread.currentThread()
                        .getUncaughtExceptionHandler();
                exceptionHandler.uncaughtException(Thread.currentThread(), throwable);
                return;
            }

            Logger2.exception(throwable, "RxJavaUtils", true);
            FirebaseCrashlytics.getInstance().recordException(throwable);

        });
    }
}
