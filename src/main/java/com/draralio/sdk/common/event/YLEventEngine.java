package com.draralio.sdk.common.event;

import android.os.Looper;

import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.common.util.MainHandler;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Small event bus: register() collects the @YLSubscribe methods of an object and its super
 * classes, post() calls every registered method whose argument type the event is an instance of.
 */
public class YLEventEngine {
    private static final YLEventEngine defaultEngine = new YLEventEngine();
    private final Map<Object, List<Method>> subscribers = new LinkedHashMap<>();

    public static YLEventEngine getDefault() {
        return defaultEngine;
    }

    public synchronized void register(Object subscriber) {
        if (subscribers.containsKey(subscriber)) {
            return;
        }
        List<Method> methods = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(YLSubscribe.class) && m.getParameterTypes().length == 1) {
                    String key = m.getName() + "(" + m.getParameterTypes()[0].getName() + ")";
                    if (!seen.add(key) && !Modifier.isPrivate(m.getModifiers())) {
                        continue;
                    }
                    m.setAccessible(true);
                    methods.add(m);
                }
            }
        }
        subscribers.put(subscriber, methods);
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(final Object event) {
        List<Object> targets = new ArrayList<>();
        List<Method> methods = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<Object, List<Method>> entry : subscribers.entrySet()) {
                for (Method m : entry.getValue()) {
                    if (m.getParameterTypes()[0].isInstance(event)) {
                        targets.add(entry.getKey());
                        methods.add(m);
                    }
                }
            }
        }
        for (int i = 0; i < methods.size(); i++) {
            final Object target = targets.get(i);
            final Method method = methods.get(i);
            if (method.getAnnotation(YLSubscribe.class).threadMode() == ThreadMode.MAIN
                    && Looper.myLooper() != Looper.getMainLooper()) {
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        invoke(target, method, event);
                    }
                });
            } else {
                invoke(target, method, event);
            }
        }
    }

    private void invoke(Object target, Method method, Object event) {
        try {
            method.invoke(target, event);
        } catch (Exception e) {
            FSLogcat.e("YLEventEngine", "deliver " + event.getClass().getSimpleName() + " cause error: " + e.getCause());
        }
    }
}
