/*
 * Helpers that turn a failed or absent main dispatcher into an exception. create runs a factory's
 * createDispatcher and routes any throwable to fail. With no cause, fail raises the
 * missing-dispatcher IllegalStateException; with a cause, it rethrows that cause unchanged.
 */
package coroutine.dispatch;

import Ke.G0_2;

import java.util.List;

public abstract class DispatcherErrors {

    /**
     * Throws in both branches and never returns normally, so the declared return type only lets
     * callers write it as a return expression.
     */
    static final MissingMainDispatcher fail(Throwable th, String str) {
        if (th == null) {
            throwMissingMainDispatcher();
            throw new oe.e_2();
        }
        // sneakyThrow rethrows checked exceptions without wrapping them, so callers see the
        // original exception type.
        throw DispatcherErrors.<RuntimeException>sneakyThrow(th);
    }

    public static final boolean isMissingMainDispatcher(G0_2 coroutineDispatcher) {
        // Checks the object returned by s0(), not the dispatcher itself.
        return coroutineDispatcher.s0() instanceof MissingMainDispatcher;
    }

    public static final Void throwMissingMainDispatcher() {
        throw new IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
    }

    public static final G0_2 create(MainDispatcherFactory mainDispatcherFactory, List<? extends MainDispatcherFactory> list) {
        try {
            return mainDispatcherFactory.createDispatcher(list);
        } catch (Throwable th) {
            // Any throwable from the factory, checked or not, goes through fail, so this method
            // either returns the factory's result or throws.
            return DispatcherErrors.fail(th, mainDispatcherFactory.a());
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
