/*
 * Serves as the base wrapper that keeps a context and its behavior for the typed wrappers that
 * extend it. getKind defaults to ElementTypes.DEFAULT.
 */
package unnamed;

public class ObjectWrapper implements ObjectApi {
    public Context2 context;
    public EntityBehavior data;

    @Override
    public int getKind() {
        return ElementTypes.DEFAULT;
    }

    public ObjectWrapper(final EntityBehavior data) {
        // A wrapper built from a bare behavior has no context, so getItemStack then passes null to
        // the factory.
        this.context = null;
        this.data = data;
    }

    public ObjectWrapper(final Context2 context) {
        this.context = context;
        this.data = context.behavior;
    }

    public EntityBehavior getData() {
        return this.data;
    }

    @Override
    public Player getItemStack() {
        return (Player)Vec3Factory.getInstance().wrap(this.context);
    }
}
