/*
 * Adapts the FollowNamedEntityBehavior in the context to NamedApi. It exposes the behavior's name
 * field, and the owner is the script wrapper of the behavior's target.
 */
package unnamed;

public class NamedWrapper extends ObjectWrapper implements NamedApi {
    public FollowNamedEntityBehavior named;

    public NamedWrapper(final Context2 context2) {
        super(context2);
        this.named = (FollowNamedEntityBehavior)context2.behavior;
    }

    @Override
    public String getName() {
        return this.named.name;
    }

    @Override
    public void setName(final String name) {
        this.named.name = name;
    }

    @Override
    public Player getOwner() {
        // Returns null when there is no target. Otherwise it reads the owner through the target's
        // scriptHandler, which must then be non-null.
        if (!this.isValid()) {
            return null;
        }
        return this.named.target.scriptHandler.wrapper;
    }

    @Override
    public boolean isValid() {
        return this.named.hasTarget();
    }

    @Override
    public int getKind() {
        return ElementTypes.NAMED;
    }
}
