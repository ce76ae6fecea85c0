/*
 * Builds a dynamic proxy implementing cls that routes calls to the handler through this class's
 * loader; a null handler yields null.
 */
package app.proxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public class ProxyFactory {
    public static <T> T newProxy(Class<T> cls, InvocationHandler invocationHandler) {
        T t = null;
        if (invocationHandler != null) {
            t = cls.cast(Proxy.newProxyInstance(ProxyFactory.class.getClassLoader(), new Class[]{cls}, invocationHandler));
        }
        return t;
    }
}
