package unnamed;

/**
 * Interface for named objects.
 */
public interface NamedTypeApi {

    /** Get the element name */
    String getName();

     /**
      * Check if this element is enabled
      */
     boolean isEnabled();

     /**
      * Check if this element is visible
      */
     boolean isVisible();

     Entity3 getParent();

     Entity3 getRoot();

     BlockType getProperties();

     /**
      * The damage source behind the element, where the element views one
      */
     DamageSource getDamageSource();
}
