/*
 * Serves as the base wrapper that keeps a context and its screen state for the screen-type
 * wrappers that extend it. getTarget wraps the context through Vec3Factory, and getKind defaults
 * to ScreenTypes.DEFAULT.
 */
package unnamed;

public class ScreenWrapper implements Holder2 {
    public Context2 context;
    public ScreenState screen;

    public ScreenWrapper(final Context2 context) {
        this.context = context;
        this.screen = context.screenState;
    }

    @Override
    public TargetAwareEntity getTarget() {
        return (TargetAwareEntity)Vec3Factory.getInstance().wrap(this.context);
    }

    @Override
    public int getKind() {
        return ScreenTypes.DEFAULT;
    }
}
