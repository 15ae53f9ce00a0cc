// Stand-in for AndroidEventBus (org.simple.eventbus.Subscriber): marks an event-receiving method.
package org.simple.eventbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * On a method with one parameter: it receives the events posted with this tag whose class the
 * parameter type accepts.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscriber {

    String tag();

    /**
     * Defaults to POST here, while AndroidEventBus defaults to MAIN; tag has no default here, so
     * every use must name one.
     */
    ThreadMode mode() default ThreadMode.POST;
}
