/*
 * Renders a player-shaped model that can stand in for another entity. render resolves an entity
 * from the render state into the static currentEntity. When one resolves, it looks up that
 * entity's LivingRenderer and installs renderState as mainModel wrapping that renderer. It then
 * hands the entity's model to all three HorseEntity models before calling the parent render. While
 * entityRenderer is set, applyAnimation, getBrightness, applyScale and getYawOffset delegate to
 * it; otherwise they fall back to the parent. Those methods therefore read whatever the last
 * render call left.
 */
package unnamed;

public class HeldEntityRenderer
extends PlayerHeldItemRenderer {

    public LivingRenderer entityRenderer;
    /**
     * Static, so it is shared by every instance and holds the entity of the most recent render.
     */
    public static EntityLiving currentEntity;
    public DelegatingRenderer renderState;
    public HeldEntityRenderer() {
        // Three models built with 0, 1 and 0.5 as their first argument.
        super(new HorseEntity(0.0f, 0), new HorseEntity(1.0f, 0), new HorseEntity(0.5f, 0));
        this.renderState = new DelegatingRenderer();
    }

    @Override
    public void render(Context2 state, double x, double y, double z, float yaw, float partialTicks) {
        HorseRenderState horseRenderState = (HorseRenderState)state;
        currentEntity = horseRenderState.entityResolver.resolve(horseRenderState);
        MobModel entityModel = null;
        // Cleared on each call so a renderer from an earlier entity is never reused.
        this.entityRenderer = null;
        if (currentEntity != null) {
            this.entityRenderer = (LivingRenderer)Engine.instance.getRenderer(currentEntity);
            entityModel = EntityRenderHelper.getModel(this.entityRenderer);
            // The delegate is only installed when an entity resolves; otherwise the body model
            // is restored.
            this.mainModel = this.renderState;
            this.renderState.wrappedRenderer = this.entityRenderer;
            this.renderState.entityArg = currentEntity;
        } else {
            this.mainModel = this.primaryModel;
        }
        ((HorseEntity)this.secondaryModel).itemModel = entityModel;
        ((HorseEntity)this.secondaryModel).entity = currentEntity;
        ((HorseEntity)this.armorModel).itemModel = entityModel;
        ((HorseEntity)this.armorModel).entity = currentEntity;
        ((HorseEntity)this.primaryModel).itemModel = entityModel;
        ((HorseEntity)this.primaryModel).entity = currentEntity;
        super.render(horseRenderState, x, y, z, yaw, partialTicks);
    }

    @Override
    public void applyAnimation(EntityLiving entity, float partialTicks) {
        if (this.entityRenderer != null) {
            EntityRenderHelper.applyAnimation(currentEntity, partialTicks, this.entityRenderer);
        } else {
            super.applyAnimation(entity, partialTicks);
        }
    }

    @Override
    public int getBrightness(EntityLiving entity, int pass, float partialTicks) {
        if (this.entityRenderer != null) {
            return EntityRenderHelper.getBrightness(currentEntity, pass, partialTicks, this.entityRenderer);
        }
        // Falls back to the parent's per-pass value when no entity renderer is set.
        return this.renderPass((MobEntity) entity, pass, partialTicks);
    }

    @Override
    public void applyScale(EntityPerson entity, float partialTicks) {
        if (this.entityRenderer != null) {
            EntityPerson state = entity;
            // Saved here and written back after applyRotation. The resolved entity's scale is set
            // to 5 during that call and is reset here only when it is the same object as entity.
            float scale = state.npcData.scale;
            if (currentEntity instanceof EntityPerson) {
                EntityPerson selfForScaling = (EntityPerson) currentEntity;
                selfForScaling.npcData.scale = 5;
            }
            EntityRenderHelper.applyRotation(currentEntity, partialTicks, this.entityRenderer);
            state.npcData.scale = scale;
            // Scales by 0.2 times the restored scale, so a scale of 5 gives 1.0.
            GL.glScalef(0.2f * state.npcData.scale, 0.2f * state.npcData.scale, 0.2f * state.npcData.scale);
        } else {
            super.applyScale(entity, partialTicks);
        }
    }

    @Override
    public void doRender(EntityLiving entity, double x, double y, double z, float yaw, float partialTicks) {
        super.doRender(entity, x, y, z, yaw, partialTicks);
    }

    @Override
    public float getYawOffset(EntityLiving entity, float partialTicks) {
        if (this.entityRenderer != null) {
            return EntityRenderHelper.getYawOffset(currentEntity, partialTicks, this.entityRenderer);
        }
        return super.getYawOffset(entity, partialTicks);
    }
}
