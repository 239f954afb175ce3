/*
 * Delivers posted objects by reflection to annotated one-argument methods of registered objects.
 * register indexes each new subscriber class once: its @JGSubscribe methods go into
 * subscriberMethods, and the class is listed under each parameter type in subscriberTypes, while
 * the instance joins subscribers. post looks up the classes listening for the event's exact
 * runtime class, then calls each matching method on each live instance of those classes, choosing
 * the thread through postToThread. unregister drops only the instance; the per-class caches stay,
 * so a later register reuses them.
 */
package cn.jiguang.vaas.content.common.event;

import android.os.Looper;

import cn.jiguang.vaas.content.common.executor.Dispatcher;
import cn.jiguang.vaas.content.common.util.Logger;
import cn.jiguang.vaas.content.coroutine.WorkerPool;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus2 {
    /**
     * volatile lets the double-checked lazy creation in getInstance publish a fully constructed
     * bus to other threads.
     */
    private static volatile EventBus2 instance;
    /**
     * Maps a subscriber class to its registered instances; the entry is created on the first
     * register of a class and never removed, so it can hold an empty list.
     */
    private ConcurrentHashMap<Class, CopyOnWriteArrayList<Object>> subscribers = new ConcurrentHashMap<>();
    /**
     * Maps a subscriber class to the annotated handlers found on it and its superclasses; stored
     * once per class, after the scan completes.
     */
    private ConcurrentHashMap<Class, CopyOnWriteArrayList<SubscriberMethod>> subscriberMethods = new ConcurrentHashMap<>();
    /**
     * Maps an event class to the subscriber classes that declare a handler for it; post starts
     * here, so an event whose class has no key is ignored.
     */
    private ConcurrentHashMap<Class, CopyOnWriteArrayList<Class>> subscriberTypes = new ConcurrentHashMap<>();

    private EventBus2() {
    }

    public static EventBus2 getInstance() {
        if (EventBus2.instance == null) {
            synchronized (EventBus2.class) {
                if (EventBus2.instance == null) {
                    EventBus2.instance = new EventBus2();
                }
            }
        }
        return EventBus2.instance;
    }

    public void post(Object event) {
        if (event != null) {
            // The lookup uses the exact runtime class, so an event that only extends or implements
            // a handler's parameter type reaches no handler.
            if (subscriberTypes.containsKey(event.getClass())) {
                CopyOnWriteArrayList<Class> types = subscriberTypes.get(event.getClass());
                if (types == null) {
                    return;
                }
                for (int i = 0; i < types.size(); i++) {
                    Class type = types.get(i);
                    try {
                        // A class can be in subscribers before its handlers are stored, because
                        // register adds the instance entry before calling cacheSubscriberMethods;
                        // such a class is skipped until the scan finishes.
                        if (subscribers.containsKey(type) && subscriberMethods.containsKey(type)) {
                            CopyOnWriteArrayList<Object> tempSubscribers = subscribers.get(type);
                            if (tempSubscribers == null || tempSubscribers.isEmpty()) continue;
                            CopyOnWriteArrayList<SubscriberMethod> subscriberMethodList = subscriberMethods.get(type);
                            if (subscriberMethodList == null || subscriberMethodList.isEmpty()) {
                                continue;
                            }
                            for (final SubscriberMethod subscriberMethod : subscriberMethodList) {
                                // A class's list holds handlers for all its event types, so only
                                // those taking this event's class run; with handlers for A and B,
                                // posting an A calls just the A handler, once per instance.
                                if (subscriberMethod.eventType.equals(event.getClass())) {
                                    for (Object subscriber : tempSubscribers) {
                                        postToThread(subscriberMethod, subscriber, event);
                                    }
                                }
                            }
                        }
                    } catch (Throwable e) {
                        // Swallowing here lets delivery continue with the next subscriber class,
                        // but the remaining instances of the class that threw are skipped for this
                        // event.
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * DEFAULT runs on the posting thread; MAIN runs inline when already on the main looper,
     * otherwise it is queued there; BACKGROUND is queued to a background worker.
     */
    private void postToThread(final SubscriberMethod subscriberMethod, final Object subscriber, final Object event) {
        if (subscriberMethod.threadMode == ThreadMode.DEFAULT) {
            invokeSubscriber(subscriberMethod, subscriber, event);
            return;
        }

        if (subscriberMethod.threadMode == ThreadMode.MAIN) {
            // myLooper() is null on a thread without a looper, so posts from such threads are
            // queued to the main dispatcher rather than run inline.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                invokeSubscriber(subscriberMethod, subscriber, event);
            } else {
                WorkerPool.instance.post(Dispatcher.MAIN, new Runnable() {
                    @Override
                    public void run() {
                        invokeSubscriber(subscriberMethod, subscriber, event);
                    }
                });
            }
        } else {
            // BACKGROUND is posted to Dispatcher.BACKGROUND, so it runs on a background worker;
            // any other mode is dropped.
            if (subscriberMethod.threadMode == ThreadMode.BACKGROUND) {
                WorkerPool.instance.post(Dispatcher.BACKGROUND, new Runnable() {
                    @Override
                    public void run() {
                        invokeSubscriber(subscriberMethod, subscriber, event);
                    }
                });
            }
        }
    }

    public void register(Object subscriber) {
        Class subscriberClass = subscriber.getClass();
        if (!subscribers.containsKey(subscriber.getClass())) {
            CopyOnWriteArrayList<Object> sub = new CopyOnWriteArrayList<>();
            // putIfAbsent keeps any list another thread added after the containsKey check, so
            // instances already registered there are not lost to a replacement list.
            subscribers.putIfAbsent(subscriber.getClass(), sub);

            cacheSubscriberMethods(subscriberClass);
        }

        CopyOnWriteArrayList<Object> sub = subscribers.get(subscriber.getClass());
        if (sub != null) {
            // contains uses equals, so registering the same instance twice adds it once and avoids
            // delivering each event to it twice.
            if (!sub.contains(subscriber)) {
                sub.add(subscriber);
            }
        }
    }

    /**
     * A null subscriber throws at getClass(); an instance that was never registered leaves
     * everything unchanged.
     */
    public void unregister(Object subscriber) {
        CopyOnWriteArrayList<Object> sub = subscribers.get(subscriber.getClass());
        if (sub != null) {
            sub.remove(subscriber);
        }
    }

    private void cacheSubscriberMethods(Class subscriber) {
        if (!subscriberMethods.containsKey(subscriber)) {
            CopyOnWriteArrayList<SubscriberMethod> subscriberMethodList = new CopyOnWriteArrayList<>();
            // walk up the class hierarchy collecting @JGSubscribe methods with a single parameter
            Class current = subscriber;
            Set<String> seenSignatures = new HashSet<>();
            // Covers the subscriber class and each superclass up to, but not including,
            // java.lang.Object.
            while (current != null && !current.getName().equals("java.lang.Object")) {
                // getDeclaredMethods includes private methods but not inherited ones, which is why
                // the hierarchy is walked explicitly.
                Method[] subscriberMethodArr = current.getDeclaredMethods();
                for (Method subscriberMethod : subscriberMethodArr) {
                    JGSubscribe jgSubscribe = subscriberMethod.getAnnotation(JGSubscribe.class);
                    Class<?>[] parameterTypes = subscriberMethod.getParameterTypes();

                    if (jgSubscribe != null && parameterTypes.length == 1) {
                        // Subclasses are scanned first, so when an override is annotated again,
                        // the superclass copy has the same key and is skipped; reflective invoke
                        // dispatches virtually, so keeping both would deliver each event twice to
                        // the override.
                        if (!seenSignatures.add(subscriberMethod.getName() + "(" + parameterTypes[0].getName() + ")")) {
                            continue;
                        }
                        subscriberMethodList.add(new SubscriberMethod(subscriberMethod, jgSubscribe.threadMode(), parameterTypes[0]));

                        // containsKey then putIfAbsent tolerates a concurrent insert, and the
                        // contains check keeps a class with several handlers for one type from
                        // being listed twice.
                        if (!subscriberTypes.containsKey(parameterTypes[0])) {
                            subscriberTypes.putIfAbsent(parameterTypes[0], new CopyOnWriteArrayList<Class>());
                        }
                        if (!subscriberTypes.get(parameterTypes[0]).contains(subscriber)) {
                            subscriberTypes.get(parameterTypes[0]).add(subscriber);
                        }
                    }
                }
                current = current.getSuperclass();
            }

            // The list is stored only once complete, so post never sees a partial set of handlers.
            subscriberMethods.put(subscriber, subscriberMethodList);
        }
    }

    private void invokeSubscriber(final SubscriberMethod subscriberMethod, final Object subscriber, final Object event) {
        try {
            subscriberMethod.method.setAccessible(true);
            // A handler's own exception arrives wrapped in InvocationTargetException and is only
            // logged, with the real exception in getCause; other exceptions from invoke are not
            // caught here.
            subscriberMethod.method.invoke(subscriber, event);
        } catch (IllegalAccessException e) {
            Logger.logError("JG_EventCore","msg:" + e.getMessage() + "  cause:" + e.getCause());
        } catch (InvocationTargetException e) {
            Logger.logError("JG_EventCore","msg:" + e.getMessage() + "  cause:" + e.getCause());
        }
    }
}
