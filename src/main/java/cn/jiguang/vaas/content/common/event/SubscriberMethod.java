/*
 * Immutable record of one handler found by EventBus2: the reflected method, its thread mode, and
 * the exact parameter class matched against posted events.
 */
package cn.jiguang.vaas.content.common.event;

import java.lang.reflect.Method;

public class SubscriberMethod {
    final Method method;
    final ThreadMode threadMode;
    final Class<?> eventType;

    public SubscriberMethod(Method method, ThreadMode threadMode, Class<?> eventType) {
        this.method = method;
        this.threadMode = threadMode;
        this.eventType = eventType;
    }
}
