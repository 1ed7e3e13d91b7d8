/*
 * Registers entity classes and their renderers. An entity can be registered under its simple class
 * name with the next free id, or with a given renderer. It can also get a textureless renderer
 * that hands each render call to a Callback, either straight from doRender or from a model's
 * rotation step.
 */
package unnamed;

public class EntityRegistry3 {
    public static void registerByName(Class<? extends Entity> entityClass) {
        EntityRegistry.register(entityClass, entityClass.getSimpleName(), EntityRegistry.nextId());
    }

    public static void registerRaw(Class<? extends Entity> entityClass, EntityRenderer renderer) {
        RenderRegistry.register(entityClass, renderer);
    }

    public static void registerListener(Class<? extends Entity> entityClass, Callback callback) {
        RenderRegistry.register(entityClass, new EntityRenderer() {
            @Override
            public void doRender(Entity e, double x, double y, double z, float yaw, float pt) {
                // Forwards the coordinates, yaw and pt unchanged; this renderer draws nothing
                // itself.
                callback.onUpdate(e, x, y, z, yaw, pt);
            }

            @Override
            public ResourceLocation getTexture(Entity entity) {
                return null;
            }
        });
    }

    public static void registerCallback(Class<? extends Entity> entityClass, Callback callback) {
        // The callback is run from the model's rotation step; the base renderer's doRender reaches
        // it through renderModel, which binds no texture.
        RenderRegistry.register(entityClass, new LivingRenderer(new MobModel() {
            @Override
            public void setRotationAngles(Entity e, float a, float b, float c, float d, float f, float g) {
                // Passes the first four floats and the last one, g; f is not forwarded, and a, b
                // and c are widened to double.
                callback.onUpdate(e, a, b, c, d, g);
            }
        }, 0f) {
            @Override
            public void renderModel(EntityLiving e, float a, float b, float c, float d, float f, float g) {
                // Replaces the base model drawing with only the rotation call, which is where the
                // callback runs.
                this.mainModel.setRotationAngles(e, a, b, c, d, f, g);
            }

            @Override
            public ResourceLocation getTexture(Entity entity) {
                return null;
            }
        });
    }

    public interface Callback {
        void onUpdate(Entity e, double a, double b, double c, float d, float f);
    }
}
