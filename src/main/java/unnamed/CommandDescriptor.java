/*
 * Runtime-retained annotation giving a command's name, usage, optional description and condition
 * classes.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface CommandDescriptor {
    String name();

    String usage();

    String description() default "";

    Class[] conditions() default {};
}
