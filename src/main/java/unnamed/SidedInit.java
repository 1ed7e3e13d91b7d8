/*
 * Runtime-visible class annotation naming the sides and load phase a type applies to, by default
 * client and server at INIT. MethodMarker is a method annotation with no elements.
 */
package unnamed;

import cpw.mods.fml.relauncher.Side;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SidedInit {

    Side[] sides() default {Side.CLIENT, Side.SERVER};
    LoadPhase phase() default LoadPhase.INIT;

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    @interface MethodMarker {}

}
