package unnamed;

/**
 * Replaces how every minecart collides, when one is set on AbstractMinecart.
 */
public interface MinecartBehavior {

    /** The box another entity collides with, or null for none. */
    BoundingBox getCollisionBoxWith(AbstractMinecart cart, Entity entity);

    /** The cart's own solid box, or null for none. */
    BoundingBox getCollisionBox(AbstractMinecart cart);

    /** The box in which the cart pushes other carts. */
    BoundingBox getBoundingBox(AbstractMinecart cart);

    /** Called instead of the cart's own handling when an entity runs into it. */
    void onEntityCollision(AbstractMinecart cart, Entity entity);
}
