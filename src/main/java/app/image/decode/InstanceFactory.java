package app.image.decode;

import java.lang.reflect.InvocationTargetException;

/**
 * Interface that makes new instances of a class.
 */
public interface InstanceFactory {
    /**
     * Instantiates the desired class.
     *
     * @return an instance of the desired class.
     */
    Object make() throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException;
}
