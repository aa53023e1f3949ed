/*
 * Picks the main dispatcher once, while the class initialises. ServiceLoader finds the factories,
 * which are collected into a list, and the one with the highest load priority builds the
 * dispatcher from that list. An empty list, a null dispatcher or any thrown error ends in
 * DispatcherErrors.fail, which throws, so class initialisation itself fails.
 */
package coroutine.dispatch;

import Ke.G0_2;

import Pe.G_2;

import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;

public final class MainDispatcherLoader {

    /**
     * Declared before the static block, so it already exists when b is computed by calling a() on
     * it.
     */
    public static final MainDispatcherLoader INSTANCE = new MainDispatcherLoader();

    /**
     * Set once in the static block; reading it triggers class initialisation on first use.
     */
    public static final G0_2 b;

    private MainDispatcherLoader() {
    }

    static {

        G_2.f("kotlinx.coroutines.fast.service.loader", true);
        b = INSTANCE.a();

    }

    private G0_2 a() {

        MainDispatcherFactory mainDispatcherFactory;
        List list;
        Object next;
        try {
            // Loads implementations through the interface's own class loader and turns them into a
            // list, which is also passed to the chosen factory.
            list = He.m_2.A(He.m_2.d(ServiceLoader.load(MainDispatcherFactory.class, MainDispatcherFactory.class.getClassLoader()).iterator()));

            Iterator it = list.iterator();
            if (!it.hasNext()) {
                mainDispatcherFactory = null;
            } else {
                next = it.next();
                if (it.hasNext()) {
                    // Pick the factory with the highest load priority
                    int maxPriority = ((MainDispatcherFactory) next).getLoadPriority();
                    do {
                        Object candidate = it.next();
                        int loadPriority = ((MainDispatcherFactory) candidate).getLoadPriority();
                        // The strict comparison keeps the earliest factory on ties: priorities 0,
                        // 2, 2 select the second.
                        if (maxPriority < loadPriority) {
                            next = candidate;
                            maxPriority = loadPriority;
                        }
                    } while (it.hasNext());
                }
                mainDispatcherFactory = (MainDispatcherFactory) next;
            }
            if (mainDispatcherFactory != null) {
                G0_2 dispatcher = DispatcherErrors.create(mainDispatcherFactory, list);
                if (dispatcher != null) {
                    return dispatcher;
                }
            }
            // fail(null, null) throws the missing-dispatcher IllegalStateException inside the try,
            // so the catch below receives it and rethrows it unchanged.
            DispatcherErrors.fail(null, null);

            return null;
        } catch (Throwable th) {
            // fail rethrows th, so the return after it is not reached.
            DispatcherErrors.fail(th, null);

            return null;
        }
    }
}
