package com.collecting.audiohelper;

import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.alipay.sdk.app.PayTask;
import com.dradetix.android.app.util.AlarmScheduler;
import com.dradetix.android.cache.ServiceCache;
import com.draralio.sdk.YLInit;
import com.draralio.sdk.common.event.YLEventEngine;
import com.draralio.sdk.common.net.observer.FSNetMonitor;
import com.draralio.sdk.user.YLUser;
import com.draralio.sdk.ylad.service.AdConfigService;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.simple.eventbus.EventBus;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Map;

/**
 * Robolectric runs every test class in one sandbox, so the app's process-wide caches, registries
 * and the screens' listeners in them outlive a test, as does the payment stand-in's "pay the next
 * order". Before each test (registered in META-INF/services) this empties them and clears that. (No test reaches a real host: the test JVM's HTTP(S)
 * proxy, set in pom.xml, is a closed local port.)
 */
public class ProcessStateReset implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        try {
            if (Looper.getMainLooper() == null) {
                return; // the first test: nothing has run yet, and the classes below need the main looper
            }
            AlarmScheduler.stop();
            empty(ServiceCache.class, null);
            YLInit.hasInit = false;
            field(YLUser.class, "user").set(YLUser.getInstance(), null);
            empty(AdConfigService.service.getClass(), AdConfigService.service);
            empty(FSNetMonitor.class, FSNetMonitor.getInstance());
            field(FSNetMonitor.class, "registered").set(FSNetMonitor.getInstance(), false);
            empty(YLEventEngine.class, YLEventEngine.getDefault());
            empty(EventBus.class, EventBus.getDefault());
            field(PayTask.class, "payNext").set(null, false);
            empty(FileProvider.class, null); // its roots name the last test's files folder
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Clears the maps and collections that the class declares, static ones when owner is null. */
    private static void empty(Class<?> type, Object owner) throws IllegalAccessException {
        for (Field field : type.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) == (owner == null)) {
                field.setAccessible(true);
                Object value = field.get(owner);
                if (value instanceof Map) ((Map<?, ?>) value).clear();
                if (value instanceof Collection) ((Collection<?>) value).clear();
            }
        }
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
