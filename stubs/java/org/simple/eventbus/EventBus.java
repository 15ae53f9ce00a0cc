// Stand-in for AndroidEventBus (org.simple.eventbus.EventBus): tagged events between screens.
package org.simple.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * register finds the @Subscriber methods (private ones too) of the object's class and its
 * superclasses; post(event, tag) calls each registered one with that tag that accepts the event.
 */
public class EventBus {

    private static final EventBus sDefault = new EventBus();

    private final List<Subscription> mSubscriptions = new ArrayList<>();

    public static EventBus getDefault() {
        return sDefault;
    }

    public synchronized void register(Object subscriber) {
        for (Subscription s : mSubscriptions) {
            // 重复注册不重复投递
            if (s.subscriber == subscriber) return;
        }
        for (Class<?> c = subscriber.getClass(); c != null; c = c.getSuperclass()) {
            String name = c.getName();
            if (name.startsWith("android.") || name.startsWith("java.")) break;
            for (Method method : c.getDeclaredMethods()) {
                Subscriber annotation = method.getAnnotation(Subscriber.class);
                if (annotation != null && method.getParameterTypes().length == 1) {
                    method.setAccessible(true);
                    // The annotation's mode is not kept, so every subscriber runs on the posting
                    // thread whatever mode it asks for.
                    mSubscriptions.add(new Subscription(subscriber, method, annotation.tag()));
                }
            }
        }
    }

    public synchronized void unregister(Object subscriber) {
        for (int i = mSubscriptions.size() - 1; i >= 0; i--) {
            if (mSubscriptions.get(i).subscriber == subscriber) mSubscriptions.remove(i);
        }
    }

    /**
     * Only tagged posts exist here, while AndroidEventBus also has post(event) for its default
     * tag.
     */
    public void post(Object event, String tag) {
        List<Subscription> targets = new ArrayList<>();
        synchronized (this) {
            for (Subscription s : mSubscriptions) {
                if (s.tag.equals(tag) && s.method.getParameterTypes()[0].isInstance(event)) targets.add(s);
            }
        }
        for (Subscription s : targets) {
            try {
                s.method.invoke(s.subscriber, event);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }

    private static class Subscription {
        final Object subscriber;
        final Method method;
        final String tag;

        Subscription(Object subscriber, Method method, String tag) {
            this.subscriber = subscriber;
            this.method = method;
            this.tag = tag;
        }
    }
}
