/*
 * Abstract base that adds nothing to ConditionalLightPass; subclasses implement both side
 * callbacks.
 */
package unnamed;

public abstract class BaseLightPass<T extends Message> extends ConditionalLightPass<T> {
}
