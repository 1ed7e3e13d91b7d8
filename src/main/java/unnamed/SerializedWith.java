/*
 * Runtime annotation on types or fields naming the CustomTypeAdapter subclass, a Gson TypeAdapter,
 * to serialize them with.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface SerializedWith {
    Class<? extends CustomTypeAdapter<?>> adapter();
}
