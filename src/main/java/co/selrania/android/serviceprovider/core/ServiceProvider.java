package co.selrania.android.serviceprovider.core;

import android.util.Log;
import android.util.Pair;

import co.selrania.android.serviceprovider.core.logging.LoggingService;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;

/**
 * Static registry mapping a service interface, optionally paired with a name, to either a ready
 * instance or a class that is built on the first get.
 */
public class ServiceProvider {

    private static final String TAG = "ServiceProvider";

    private static HashMap<Class<? extends IService>, IService> sServices;
    private static HashMap<Class<? extends IService>, Class<? extends IService>> sLazyServices;
    private static HashMap<Pair<Class<? extends IService>, String>, IService> sNamedServices;
    private static HashMap<Pair<Class<? extends IService>, String>, Class<? extends IService>> sNamedLazyServices;

    static {
        sServices = new HashMap<>();
        sLazyServices = new HashMap<>();
        sNamedServices = new HashMap<>();
        sNamedLazyServices = new HashMap<>();
    }

    /**
     * Registers a service which can only be replaced with another service.
     *
     * @param interfaceClass the service interface
     * @param service        the service itself, must implement the supplied interface
     */
    public static void register(Class<? extends IService> interfaceClass, IService service) {
        // Removing the lazy entry keeps each key in only one map, so get returns this instance
        // instead of building the lazy class.
        sServices.put(interfaceClass, service);
        sLazyServices.remove(interfaceClass);
    }

    /**
     * Registers a service in a lazy manner, meaning the object is created as soon
     * as a class requests it via a static get method. They can be replaced as required.
     *
     * @param interfaceClass The service type as class
     * @param lazyClass      the class implementing the service type
     */
    public static void register(Class<? extends IService> interfaceClass, Class<? extends IService> lazyClass) {
        // Drops any existing instance so the next get builds lazyClass afresh.
        sLazyServices.put(interfaceClass, lazyClass);
        sServices.remove(interfaceClass);
    }

    /**
     * Registers a named service that can only be replaced with another service
     *
     * @param interfaceClass the service interface
     * @param name           the name of the service
     * @param service        the service itself
     */
    public static void register(Class<? extends IService> interfaceClass, String name, IService service) {
        // Pair equality compares both parts, so one interface can hold a separate service per
        // name.
        Pair<Class<? extends IService>, String> pair = new Pair(interfaceClass, name);
        sNamedServices.put(pair, service);
        sNamedLazyServices.remove(pair);
    }

    /**
     * Registers a named service that will be automatically built when required
     *
     * @param interfaceClass the service interface
     * @param name           the name of the service
     * @param lazyClass      the class implementing the service type
     */
    public static void register(Class<? extends IService> interfaceClass, String name, Class<? extends IService> lazyClass) {
        Pair<Class<? extends IService>, String> pair = new Pair<Class<? extends IService>, String>(interfaceClass, name);
        sNamedLazyServices.put(pair, lazyClass);
        sNamedServices.remove(pair);
    }

    public static <T extends IService> T get(Class<T> interfaceClass) {
        T service = null;
        // Lookup order: registered instance, then registered lazy class, then the requested type
        // itself, where an interface gets a no-op proxy.
        if (sServices.containsKey(interfaceClass)) {
            service = (T) sServices.get(interfaceClass);
        } else {
            T impl = null;
            if (sLazyServices.containsKey(interfaceClass)) {
                impl = (T) buildInstance(sLazyServices.get(interfaceClass));
            } else {
                impl = (T) buildInstance(interfaceClass);
            }
            service = impl;
            // Caches the result as a fixed instance, so later calls return the same object. A null
            // result from a failed build is cached too and returned again without retrying.
            register(interfaceClass, service);
        }
        return service;
    }

    public static <T extends IService> T get(Class<T> interfaceClass, String name) {
        T service = null;
        Pair<Class<? extends IService>, String> pair = new Pair(interfaceClass, name);
        if (sNamedServices.containsKey(pair)) {
            service = (T) sNamedServices.get(pair);
        } else {
            T impl = null;
            if (sNamedLazyServices.containsKey(pair)) {
                impl = (T) buildInstance(sNamedLazyServices.get(pair));
            } else {
                // Falls back to the interface itself, not to any unnamed lazy registration for it.
                impl = (T) buildInstance(interfaceClass);
            }
            service = impl;
            register(interfaceClass, name, service);
        }
        return service;
    }

    // Interfaces get a no-op proxy; classes are instantiated through their no-arg constructor
    private static <T> T buildInstance(Class<? extends IService> clazz) {
        // Every call on the proxy, including toString and hashCode, returns null. A method with a
        // primitive return type would throw when null is unboxed.
        if (clazz.isInterface()) {
            return (T) Proxy.newProxyInstance(
                    clazz.getClassLoader(),
                    new Class[]{clazz},
                    new InvocationHandler() {
                        @Override
                        public Object invoke(Object o, Method method, Object[] objects) throws Throwable {
                            return null;
                        }
                    });
        }
        try {
            // Needs an accessible no-arg constructor. Exceptions thrown by that constructor are
            // not caught here.
            return (T) clazz.newInstance();
        } catch (InstantiationException e) {
            // Skipped for LoggingService itself, since getting it here would call buildInstance on
            // it again and recurse.
            if(!clazz.equals(LoggingService.class)) {
                get(LoggingService.class).log(Log.VERBOSE, TAG, "Couldn't instantiate " + clazz.getSimpleName());
            }
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            if(!clazz.equals(LoggingService.class)) {
                get(LoggingService.class).log(Log.VERBOSE, TAG, "Couldn't instantiate " + clazz.getSimpleName());
            }
            e.printStackTrace();
        }
        return null;
    }
}
