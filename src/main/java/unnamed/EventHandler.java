package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method of one parameter as a handler: once its object is registered on an EventBus2, the
 * method receives every posted event that is an instance of the parameter type.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface EventHandler {
    /**
     * Handlers left unmarked get NORMAL, the middle of the five ranks.
     */
    EventPriority priority() default EventPriority.NORMAL;
}
