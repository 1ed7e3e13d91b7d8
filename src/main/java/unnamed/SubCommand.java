/*
 * Runtime-retained method annotation declaring a subcommand's required usage, plus optional name,
 * description, op-only flag and condition classes.
 */
package unnamed;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface SubCommand {
    String name() default "";

    String description() default "";

    boolean opOnly() default false;

    String usage();

    Class[] conditions() default {};
}
