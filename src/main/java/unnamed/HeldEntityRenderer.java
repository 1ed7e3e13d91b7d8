package unnamed;

/**
 * Holds a horse-like model whose wrapped model and entity are swapped per render to show whatever
 * entity the state resolves to.
 */
public class HeldEntityRenderer
extends PlayerHeldItemRenderer {

    public ModelKey displayEntity;
    public static EntityLiving currentEntity;
    public DelegatingRenderer renderState;
    public HeldEntityRenderer() {
        super(new HorseEntity(0.0f, 0), new HorseEntity(1.0f, 0), new HorseEntity(0.5f, 0));
        this.renderState = new DelegatingRenderer();
    }

    @Override
    public void render(Inventory2 state, double x, double y, double z, float yaw, float partialTicks) {
        HorseRenderState horseRenderState = (HorseRenderState)state;
        // currentEntity is static and shared, so it stays set until the next render.
        currentEntity = horseRenderState.entityResolver.resolve(horseRenderState);
        MobModel entityModel = null;
        this.displayEntity = null;
        if (currentEntity != null) {
            this.displayEntity = (ModelKey)Engine.instance.getRenderer(currentEntity);
            entityModel = EntityRenderHelper.getModel(this.displayEntity);
            // The delegate is only installed when an entity resolves; otherwise the previous
            // renderer is kept.
            this.renderer = this.renderState;
            this.renderState.wrappedEntity = this.displayEntity;
            this.renderState.entityArg = currentEntity;
        }
        ((HorseEntity)this.secondaryModel).itemModel = entityModel;
        ((HorseEntity)this.secondaryModel).entity = currentEntity;
        ((HorseEntity)this.offhandModel).itemModel = entityModel;
        ((HorseEntity)this.offhandModel).entity = currentEntity;
        ((HorseEntity)this.fullSizeModel).itemModel = entityModel;
        ((HorseEntity)this.fullSizeModel).entity = currentEntity;
        super.render(horseRenderState, x, y, z, yaw, partialTicks);
    }

    @Override
    public void applyAnimation(EntityLiving entity, float partialTicks) {
        if (this.displayEntity != null) {
            EntityRenderHelper.applyAnimation(currentEntity, partialTicks, this.displayEntity);
        } else {
            super.applyAnimation(entity, partialTicks);
        }
    }

    @Override
    public int getBrightness(EntityLiving entity, int pass, float partialTicks) {
        if (this.displayEntity != null) {
            return EntityRenderHelper.getBrightness(currentEntity, pass, partialTicks, this.displayEntity);
        }
        return this.renderPass((MobEntity) entity, pass, partialTicks);
    }

    @Override
    public void applyScale(EntityLiving entity, float partialTicks) {
        if (this.displayEntity != null) {
            Inventory2 state = (Inventory2)entity;
            int scale = state.renderInfo.renderScale;
            if (currentEntity instanceof Inventory2) {
                Inventory2 selfForScaling = (Inventory2) currentEntity;
                // Forces the wrapped entity's scale to 5 during rotation; the state's own scale is
                // saved and restored afterwards.
                selfForScaling.renderInfo.renderScale = 5;
            }
            EntityRenderHelper.applyRotation(currentEntity, partialTicks, this.displayEntity);
            state.renderInfo.renderScale = scale;
            // 0.2 multiplied by the render scale; a scale of 5 gives a factor of 1.
            GL.glScalef(0.2f * state.renderInfo.renderScale, 0.2f * state.renderInfo.renderScale, 0.2f * state.renderInfo.renderScale);
        } else {
            super.applyScale(entity, partialTicks);
        }
    }

    @Override
    public void render(MobEntity entity, double x, double y, double z, float yaw, float partialTicks) {
        super.render(entity, x, y, z, yaw, partialTicks);
    }

    @Override
    public float getYawOffset(EntityLiving entity, float partialTicks) {
        if (this.displayEntity != null) {
            return EntityRenderHelper.getYawOffset(currentEntity, partialTicks, this.displayEntity);
        }
        return super.getYawOffset(entity, partialTicks);
    }
}
