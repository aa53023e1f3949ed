/*
 * Passes its value to a static platform method that is found by reflection on each call. Any
 * failure is logged and swallowed, so later functions in the same module still run.
 */
package audio;

import android.media.AudioManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * <b>Description:</b> Audio 功能
 */
public class SetForceUseFunction extends AudioFunction {
    public SetForceUseFunction(String name, int value) {
        super(name, value);
    }

    // calls the hidden AudioSystem.setForceUse(0, value) via reflection
    private void invokeSetForceUse(int value)
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException
    {
        // The class and the method are looked up on every call with no caching; a missing class or
        // method throws, and doFunction catches it.
        Class clazz = Class.forName("android.media.AudioSystem");

        Class[] parameterTypes = new Class[2];

        parameterTypes[0] = Integer.TYPE;
        parameterTypes[1] = Integer.TYPE;
        Method method = clazz.getMethod("setForceUse", parameterTypes);

        Object[] args = new Object[2];
        args[0] = Integer.valueOf(0);
        args[1] = Integer.valueOf(value);
        // The null receiver works because the method is static; exceptions it throws arrive
        // wrapped in InvocationTargetException.
        method.invoke(null, args);
    }

    @Override
    public void doFunction(AudioConfig config, AudioManager audioManager) {

        try {
            AudioAdapter.logInfo("doFunction--->invoke:" + getValue());
            invokeSetForceUse(getValue());
        } catch (Exception e) {
            AudioAdapter.logError("doFunction--->invoke,Error:" + getValue());
            e.printStackTrace();
        }
    }
}
