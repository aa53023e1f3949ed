/*
 * Helpers around JDK dynamic proxies. wrapHandler yields a handler that forwards each call to a
 * target object by re-resolving the method in the target's own class loader. newProxy builds a
 * proxy for one interface from such a handler, and unwrapHandler recovers the target.
 * containsWithDevSuffix is a separate membership check that also accepts a ":dev" entry on eng or
 * userdebug builds.
 */
package app.reflect;

import android.os.Build;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collection;

/**
 * 代理工具
 */
public abstract class ProxyUtils {

    /**
     * 基于Class利用java反射对于对象进行代理
     *
     * 需要注意被代理的对象必须要实现Class中的接口
     *
     */
    public static Object newProxy(Class clazz, InvocationHandler handler) {
        // A null handler yields null rather than a proxy. The proxy class is defined in
        // ProxyUtils's class loader, and clazz must be an interface, as Proxy requires.
        if (handler == null) {
            return null;
        }
        return clazz.cast(Proxy.newProxyInstance(ProxyUtils.class.getClassLoader(),
                new Class[]{clazz}, handler));
    }

    /**
     * 指定列表究竟是否将要Entry作为成员进行判断
     *
     */
    public static boolean containsWithDevSuffix(Collection collection, String entry) {
        // On a userdebug build, looking up "feature" also matches a stored "feature:dev"; on other
        // builds only the exact entry counts.
        return collection.contains(entry) || (isDebugBuild() && collection.contains(entry + ":dev"));
    }

    private static boolean isDebugBuild() {
        String type = Build.TYPE;
        return "eng".equals(type) || "userdebug".equals(type);
    }

    public static InvocationHandler wrapHandler(Object target) {
        if (target == null) {
            return null;
        }
        return new ObjectInvocationHandler(target);
    }

    public static Method resolveMethod(Method original, ClassLoader classLoader)
            throws ClassNotFoundException, NoSuchMethodException {

        // The declaring class is reloaded by name through the given loader and initialized.
        // getDeclaredMethod then only finds methods declared on that exact class, matched by name
        // and parameter types.
        Class<?> targetClass = Class.forName(
                original.getDeclaringClass().getName(),
                true,
                classLoader
        );

        Class<?>[] paramTypes = original.getParameterTypes();
        return targetClass.getDeclaredMethod(original.getName(), paramTypes);
    }

    /**
     * 解析一种InvocationHandler
     *
     */
    public static Object unwrapHandler(InvocationHandler handler) {
        if (handler == null) {
            return null;
        }
        // Only handlers created by wrapHandler can be unwrapped; any other handler fails the cast.
        return ((ObjectInvocationHandler) handler).getTarget();
    }


    /**
     * 定义一种动态代理对象
     *
     */
    private static class ObjectInvocationHandler implements InvocationHandler {
        private final Object target;

        public ObjectInvocationHandler(Object target) {
            this.target = target;
        }

        public Object getTarget() {
            return target;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            ClassLoader classLoader = target.getClass().getClassLoader();
            try {
                // The target's own exception is rethrown unwrapped, so callers see what the target
                // threw. Lookup failures are wrapped in RuntimeException naming the method.
                return resolveMethod(method, classLoader).invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Reflection failed for method " + method, e);
            }
        }
    }

}
