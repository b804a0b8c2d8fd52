/*
 * A process-wide event bus. Subscribers are kept in one list, and every post is delivered on the
 * main thread. Delivery scans each subscriber's public methods by reflection and calls every
 * @Subscribe method whose single parameter accepts the event.
 */
package com.solvorio.mall.model.rxbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's event bus: a posted event reaches, on the main thread, every @Subscribe method of the
 * registered subscribers whose parameter type takes it.
 */
public class BusManager {

    private static final BusManager BUS = new BusManager();
    /**
     * Copy-on-write, so a subscriber may register or unregister during delivery without a
     * ConcurrentModificationException; the running loop keeps its snapshot.
     */
    private final List<Object> subscribers = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static BusManager getBus() {
        return BUS;
    }

    public void register(Object subscriber) {
        // A second registration of an equal object is ignored, so each method gets an event only
        // once.
        if (!subscribers.contains(subscriber)) subscribers.add(subscriber);
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(final Object event) {
        // On the main thread the event is delivered before post returns; from any other thread it
        // is queued and delivered later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(event);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    deliver(event);
                }
            });
        }
    }

    private void deliver(Object event) {
        for (Object subscriber : subscribers) {
            // getMethods() lists only public methods, inherited ones included, so a non-public
            // @Subscribe method is never called.
            for (Method method : subscriber.getClass().getMethods()) {
                if (method.isAnnotationPresent(Subscribe.class) && method.getParameterTypes().length == 1
                        && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(subscriber, event);
                    } catch (IllegalAccessException e) {
                        // The failure is rethrown unchecked, which stops delivery to the remaining
                        // methods and subscribers.
                        throw new IllegalStateException(e);
                    } catch (InvocationTargetException e) {
                        throw new RuntimeException(e.getCause());
                    }
                }
            }
        }
    }
}
