package com.draralio.sdk.common.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a one-argument method (of any visibility) that YLEventEngine calls with posted events of
 * its argument type.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface YLSubscribe {
    /**
     * POSTING runs the method on whichever thread calls post.
     */
    ThreadMode threadMode() default ThreadMode.POSTING;
}
