/*
 * Routes scheduler creation and lookup through optional replaceable handlers. initScheduler either
 * calls the supplied Callable directly or hands the Callable to initHandler, and onScheduler
 * either returns its argument or passes it through scheduleHandler. Each handler field is read
 * once into a local, so a concurrent change cannot separate the null check from the call. Errors
 * are rethrown through ExceptionHelper.wrap, and a null scheduler result becomes a
 * NullPointerException.
 */
package plugins;

import reactive.Scheduler;

import errors.ExceptionHelper;

import functions.Function2;

import java.util.concurrent.Callable;

public abstract class SchedulerHooks {
    private static volatile Function2 initHandler;
    private static volatile Function2 scheduleHandler;

    static Object applyFunction(Function2 f, Object param) {
        try {
            return f.apply(param);
        } catch (Throwable ex) {
            throw ExceptionHelper.wrap(ex);
        }
    }

    static Scheduler applyScheduleFunction(Function2 f, Callable<Scheduler> s) {
        // The handler receives the Callable itself, not a Scheduler, and its result is cast, so a
        // non-Scheduler result throws ClassCastException.
        Scheduler scheduler = (Scheduler) applyFunction(f, s);
        if (scheduler == null) {
            throw new NullPointerException("Scheduler Callable returned null");
        }
        return scheduler;
    }

    static Scheduler callDefaultScheduler(Callable<Scheduler> s) {
        try {
            Scheduler scheduler = (Scheduler) s.call();
            if (scheduler == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
            return scheduler;
        } catch (Throwable ex) {
            throw ExceptionHelper.wrap(ex);
        }
    }

    public static Scheduler initScheduler(Callable<Scheduler> s) {
        if (s == null) {
            throw new NullPointerException("scheduler == null");
        }
        Function2 f = initHandler;
        if (f == null) {
            return callDefaultScheduler(s);
        }
        return applyScheduleFunction(f, s);
    }

    public static Scheduler onScheduler(Scheduler scheduler) {
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        Function2 f = scheduleHandler;
        if (f == null) {
            return scheduler;
        }
        return (Scheduler) applyFunction(f, scheduler);
    }
}
