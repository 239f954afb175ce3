package cn.jiguang.vaas.content.common.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an EventBus2 subscriber method: one parameter, the event class it receives.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JGSubscribe {
    ThreadMode threadMode() default ThreadMode.DEFAULT;
}
