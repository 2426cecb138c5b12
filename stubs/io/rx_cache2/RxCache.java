/*
 * Stand-in for RxCache (io.rx_cache2, not served): an in-memory cache of the values emitted by the
 * Observable handed to each provider method, keyed by method name and dynamic key.
 */
package io.rx_cache2;

import io.reactivex.Observable;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class RxCache {
    private static final Map<String, Object> STORE = new ConcurrentHashMap<>();

    private RxCache() {
    }

    /**
     * Implements a providers interface: each method takes the loading Observable, optionally a
     * DynamicKey and an EvictProvider, and returns Observable of the value or of its Reply.
     */
    @SuppressWarnings("unchecked")
    public static <T> T using(Class<T> providers) {
        return (T) Proxy.newProxyInstance(providers.getClassLoader(), new Class<?>[]{providers},
                (proxy, method, args) -> {
                    Observable<Object> source = Observable.empty();
                    String key = method.getName();
                    boolean evict = false;
                    for (Object arg : args == null ? new Object[0] : args) {
                        if (arg instanceof Observable) {
                            source = (Observable<Object>) arg;
                        } else if (arg instanceof DynamicKey) {
                            key += "$" + ((DynamicKey) arg).key;
                        } else if (arg instanceof EvictProvider) {
                            evict = ((EvictProvider) arg).evict;
                        }
                    }
                    String cacheKey = key;
                    Object cached = STORE.get(cacheKey);
                    Observable<Object> values = cached != null && !evict ? Observable.just(cached)
                            : source.doOnNext(value -> STORE.put(cacheKey, value));
                    return emitsReply(method.getGenericReturnType()) ? values.map(Reply::new) : values;
                });
    }

    private static boolean emitsReply(Type returnType) {
        if (!(returnType instanceof ParameterizedType)) {
            return false;
        }
        Type item = ((ParameterizedType) returnType).getActualTypeArguments()[0];
        return item instanceof ParameterizedType && ((ParameterizedType) item).getRawType() == Reply.class;
    }
}
