/*
 * Plug-in contract, found through ServiceLoader, for building the main dispatcher.
 */
package coroutine.dispatch;

import Ke.G0_2;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

public interface MainDispatcherFactory {

    G0_2 createDispatcher(List<? extends MainDispatcherFactory> list) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException;

    String a();

    /**
     * During selection the highest value wins, and ties go to the earliest factory loaded.
     */
    int getLoadPriority();
}
