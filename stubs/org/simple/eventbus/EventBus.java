// Stand-in for AndroidEventBus (org.simple.eventbus): delivers posted events by tag and type to registered @Subscriber methods.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class EventBus {
    private static final String TAG = "EventBus";
    private static final EventBus DEFAULT = new EventBus();
    private static final Map<Class<?>, List<Method>> METHODS = new ConcurrentHashMap<>();

    private final Map<Object, List<Subscription>> bySubscriber = new IdentityHashMap<>();
    private final List<Subscription> subscriptions = new CopyOnWriteArrayList<>();
    private final ExecutorService async = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "EventBus-async");
        t.setDaemon(true);
        return t;
    });
    private Handler mainHandler;

    public static EventBus getDefault() { return DEFAULT; }

    /** Subscribes every @Subscriber method of the object's class and superclasses; a second call is a no-op. */
    public void register(Object subscriber) {
        if (subscriber == null) return;
        synchronized (bySubscriber) {
            if (bySubscriber.containsKey(subscriber)) return;
            List<Subscription> subs = new ArrayList<>();
            for (Method m : subscriberMethods(subscriber.getClass())) {
                Subscriber a = m.getAnnotation(Subscriber.class);
                subs.add(new Subscription(subscriber, m, new EventType(box(m.getParameterTypes()[0]), a.tag()), a.mode()));
            }
            bySubscriber.put(subscriber, subs);
            subscriptions.addAll(subs);
        }
    }

    public void unregister(Object subscriber) {
        if (subscriber == null) return;
        synchronized (bySubscriber) {
            List<Subscription> subs = bySubscriber.remove(subscriber);
            if (subs == null) return;
            for (Subscription s : subs) s.active = false;
            subscriptions.removeAll(subs);
        }
    }

    /** Posts with {@link EventType#DEFAULT_TAG}. */
    public void post(Object event) { post(event, EventType.DEFAULT_TAG); }

    /** Calls each registered subscriber whose tag equals {@code tag} and whose parameter type accepts the event. */
    public void post(Object event, String tag) {
        if (event == null) return;
        String t = tag == null ? EventType.DEFAULT_TAG : tag;
        for (Subscription s : subscriptions) {
            if (s.type.tag.equals(t) && s.type.paramClass.isInstance(event)) deliver(s, event);
        }
    }

    private void deliver(Subscription s, Object event) {
        switch (s.mode) {
            case POST:
                s.invoke(event);
                break;
            case ASYNC:
                async.execute(() -> s.invoke(event));
                break;
            default:
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    s.invoke(event);
                } else {
                    synchronized (this) {
                        if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
                    }
                    mainHandler.post(() -> s.invoke(event));
                }
        }
    }

    /** @Subscriber methods with one parameter, from the class up to (not into) java / android classes; overridden ones once. */
    private static List<Method> subscriberMethods(Class<?> cls) {
        List<Method> cached = METHODS.get(cls);
        if (cached != null) return cached;
        List<Method> out = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (Class<?> c = cls; c != null && !isFramework(c.getName()); c = c.getSuperclass()) {
            Method[] declared;
            try {
                declared = c.getDeclaredMethods();
            } catch (Throwable t) {
                Log.w(TAG, "Cannot read methods of " + c.getName() + ": " + t);
                continue;
            }
            for (Method m : declared) {
                if (!m.isAnnotationPresent(Subscriber.class) || m.getParameterTypes().length != 1 || m.isBridge()) continue;
                String sig = m.getName() + "(" + m.getParameterTypes()[0].getName() + ")";
                boolean isPrivate = Modifier.isPrivate(m.getModifiers());
                // A non-private method overridden in a subclass is called once (through the override).
                if (!isPrivate && seen.contains(sig)) continue;
                if (!isPrivate) seen.add(sig);
                m.setAccessible(true);
                out.add(m);
            }
        }
        out = Collections.unmodifiableList(out);
        METHODS.put(cls, out);
        return out;
    }

    private static boolean isFramework(String name) {
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")
                || name.startsWith("androidx.") || name.startsWith("kotlin.") || name.startsWith("com.android.");
    }

    private static Class<?> box(Class<?> c) {
        if (!c.isPrimitive()) return c;
        if (c == int.class) return Integer.class;
        if (c == long.class) return Long.class;
        if (c == boolean.class) return Boolean.class;
        if (c == double.class) return Double.class;
        if (c == float.class) return Float.class;
        if (c == short.class) return Short.class;
        if (c == byte.class) return Byte.class;
        if (c == char.class) return Character.class;
        return Void.class;
    }

    private static final class Subscription {
        final Object target;
        final Method method;
        final EventType type;
        final ThreadMode mode;
        volatile boolean active = true;

        Subscription(Object target, Method method, EventType type, ThreadMode mode) {
            this.target = target;
            this.method = method;
            this.type = type;
            this.mode = mode;
        }

        void invoke(Object event) {
            if (!active) return;
            try {
                method.invoke(target, event);
            } catch (InvocationTargetException e) {
                Log.e(TAG, "Subscriber " + method + " threw", e.getCause());
            } catch (IllegalAccessException | RuntimeException e) {
                Log.e(TAG, "Cannot call subscriber " + method, e);
            }
        }
    }
}
