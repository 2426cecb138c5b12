/*
 * Keeps one lazily created instance per class key in a static concurrent map shared across the
 * process. It uses double-checked locking on the Class object.
 */
package com.dradetix.android.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ServiceCache {
    private static Map<Object,Object> instances = new ConcurrentHashMap<Object,Object>(32);

    /**
     * Uses the class itself as the implementation, built reflectively.
     */
    public static <T> T getInstance(Class<T> clazz){
        return getOrCreate(clazz, clazz, null) ;
    }

    public static <T> T getOrCreate(Class<T> clazz, Class<? extends T> implClass, Factory<T> factory){
        T instance = (T)instances.get(clazz);
        if(instance == null){
            synchronized (clazz){
                // re-read under the lock so concurrent callers share one instance
                instance = (T)instances.get(clazz);
                if(instance == null){
                    try {
                        // A non-null factory takes precedence over reflection. newInstance needs
                        // an accessible no-argument constructor.
                        instance = factory != null ? factory.create() : implClass.newInstance();
                        instances.put(clazz, instance);
                    } catch (Exception ex){
                        // On failure the error is only printed and nothing is cached. The method
                        // returns null, so a later call tries again.
                        ex.printStackTrace();
                    }
                }
            }
        }
        return instance;
    }

    private interface Factory<T> {
        public abstract T create();
    }
}
