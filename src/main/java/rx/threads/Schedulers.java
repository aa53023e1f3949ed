/*
 * Provides RxJava 2 schedulers. Each shared scheduler lives in a holder class and is created when
 * a supplier's call() first touches that holder. The RxJavaPlugins init hooks invoke those
 * suppliers when Schedulers loads, or use an installed init handler instead. Each public getter
 * then passes its instance through the matching RxJavaPlugins on-hook, so installed overrides
 * apply, while executorScheduler builds a new scheduler on every call.
 */
package rx.threads;

import io.reactivex.Scheduler;

import io.reactivex.internal.schedulers.ComputationScheduler;
import io.reactivex.internal.schedulers.ExecutorScheduler;
import io.reactivex.internal.schedulers.IoScheduler;
import io.reactivex.internal.schedulers.NewThreadScheduler;
import io.reactivex.internal.schedulers.SingleScheduler;
import io.reactivex.internal.schedulers.TrampolineScheduler;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public abstract class Schedulers {
    static final Scheduler singleSchedulerSupplier = RxJavaPlugins.initSingleScheduler(new SingleSupplier());
    static final Scheduler computationSchedulerSupplier = RxJavaPlugins.initComputationScheduler(new ComputationSupplier());
    static final Scheduler ioSchedulerSupplier = RxJavaPlugins.initIoScheduler(new IoSupplier());
    /**
     * Trampoline runs work on the calling thread, so one shared instance is used directly, without
     * a plugin init hook.
     */
    static final Scheduler trampolineScheduler = TrampolineScheduler.instance();
    static final Scheduler newThreadSchedulerSupplier = RxJavaPlugins.initNewThreadScheduler(new NewThreadSupplier());

    public Schedulers() {
    }

    public static Scheduler computationScheduler() {
        // With no computation handler installed in RxJavaPlugins, this returns the instance built
        // when the class loaded.
        return RxJavaPlugins.onComputationScheduler(computationSchedulerSupplier);
    }

    public static Scheduler executorScheduler(Executor executor) {
        // A new scheduler is built on every call. Passing false makes workers non-interruptible,
        // so disposing a task does not interrupt a thread that is already running it.
        return new ExecutorScheduler(executor, false);
    }

    public static Scheduler ioScheduler() {
        return RxJavaPlugins.onIoScheduler(ioSchedulerSupplier);
    }

    public static Scheduler singleScheduler() {
        return RxJavaPlugins.onSingleScheduler(singleSchedulerSupplier);
    }

    static final class ComputationSupplier implements Callable<Scheduler> {
        ComputationSupplier() {
        }

        @Override
        public Scheduler call() {
            return ComputationHolder.scheduler;
        }
    }

    static final class NewThreadSupplier implements Callable<Scheduler> {
        NewThreadSupplier() {
        }

        @Override
        public Scheduler call() {
            return NewThreadHolder.scheduler;
        }
    }

    static final class SingleSupplier implements Callable<Scheduler> {
        SingleSupplier() {
        }

        @Override
        public Scheduler call() {
            return SingleHolder.scheduler;
        }
    }

    static final class IoSupplier implements Callable<Scheduler> {
        IoSupplier() {
        }

        @Override
        public Scheduler call() {
            return IoHolder.scheduler;
        }
    }

    /**
     * Holder idiom: the JVM creates the scheduler exactly once, thread-safely, when the class is
     * first used.
     */
    abstract static class NewThreadHolder {
        static final Scheduler scheduler = new NewThreadScheduler();

        NewThreadHolder() {
        }
    }

    abstract static class IoHolder {
        static final Scheduler scheduler = new IoScheduler();

        IoHolder() {
        }
    }

    abstract static class ComputationHolder {
        static final Scheduler scheduler = new ComputationScheduler();

        ComputationHolder() {
        }
    }

    abstract static class SingleHolder {
        static final Scheduler scheduler = new SingleScheduler();

        SingleHolder() {
        }
    }
}
