package unnamed;

import org.lwjgl.opengl.GL11;

/**
 * Draws a living entity with its model: places and turns it, scales model units to blocks, sets
 * the limb swing and head angles, then draws the main model and any extra passes.
 */
public abstract class LivingRenderer extends EntityRenderer {
    protected MobModel mainModel;
    protected MobModel renderPassModel;

    public LivingRenderer(MobModel model, float shadowSize) {
        this.mainModel = model;
        this.shadowSize = shadowSize;
    }

    public void setRenderPassModel(MobModel model) {
        this.renderPassModel = model;
    }

    /** Interpolates between two angles in degrees the short way round. */
    private float interpolateRotation(float prev, float current, float partialTicks) {
        float delta = current - prev;
        while (delta < -180.0F) {
            delta += 360.0F;
        }
        while (delta >= 180.0F) {
            delta -= 360.0F;
        }
        return prev + partialTicks * delta;
    }

    @Override
    public void doRender(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        this.doRender((EntityLiving) entity, x, y, z, yaw, partialTicks);
    }

    public void doRender(EntityLiving living, double x, double y, double z, float yaw, float partialTicks) {
        GL.glPushMatrix();
        GL.glDisable(GL11.GL_CULL_FACE);
        this.mainModel.swingProgress = living.getSwingProgress(partialTicks);
        this.mainModel.isChild = living.isChild();
        if (this.renderPassModel != null) {
            this.renderPassModel.swingProgress = this.mainModel.swingProgress;
            this.renderPassModel.isChild = this.mainModel.isChild;
        }

        float bodyYaw = this.interpolateRotation(living.prevRenderYawOffset, living.renderYawOffset, partialTicks);
        float headYaw = this.interpolateRotation(living.prevRotationYawHead, living.rotationYawHead, partialTicks);
        float pitch = living.prevRotationPitch + (living.rotationPitch - living.prevRotationPitch) * partialTicks;
        this.renderLivingAt(living, x, y, z);
        float age = this.getRotationProgress(living, partialTicks);
        this.applyRotations(living, age, bodyYaw, partialTicks);
        float scale = 0.0625F;
        GL.glEnable(GL.GL_RESCALE_NORMAL);
        GL.glScalef(-1.0F, -1.0F, 1.0F);
        this.preRenderCallback(living, partialTicks);
        // Model units run 16 to a block with the feet at 24.
        GL.glTranslatef(0.0F, -24.0F * scale - 0.0078125F, 0.0F);
        float limbSwingAmount = living.prevLimbSwingAmount + (living.limbSwingAmount - living.prevLimbSwingAmount) * partialTicks;
        float limbSwing = living.limbSwing - living.limbSwingAmount * (1.0F - partialTicks);
        if (living.isChild()) {
            limbSwing *= 3.0F;
        }
        if (limbSwingAmount > 1.0F) {
            limbSwingAmount = 1.0F;
        }

        GL.glEnable(GL11.GL_ALPHA_TEST);
        this.mainModel.setLivingAnimations(living, limbSwing, limbSwingAmount, partialTicks);
        this.renderModel(living, limbSwing, limbSwingAmount, age, headYaw - bodyYaw, pitch, scale);

        for (int pass = 0; pass < 4; ++pass) {
            int result = this.shouldRenderPass(living, pass, partialTicks);
            if (result > 0 && this.renderPassModel != null) {
                this.renderPassModel.setLivingAnimations(living, limbSwing, limbSwingAmount, partialTicks);
                this.renderPassModel.render(living, limbSwing, limbSwingAmount, age, headYaw - bodyYaw, pitch, scale);
                GL.glDisable(GL11.GL_BLEND);
                GL.glEnable(GL11.GL_ALPHA_TEST);
            }
        }

        this.renderEquippedItems(living, partialTicks);
        GL.glDisable(GL.GL_RESCALE_NORMAL);
        GL.glEnable(GL11.GL_CULL_FACE);
        GL.glPopMatrix();
    }

    public void renderModel(EntityLiving living, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        this.bindEntityTexture(living);
        this.mainModel.render(living, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
    }

    public void renderLivingAt(EntityLiving living, double x, double y, double z) {
        GL.glTranslatef((float) x, (float) y, (float) z);
    }

    /** Turns the body to its yaw; a dying entity tips over onto its side. */
    public void applyRotations(EntityLiving living, float ageInTicks, float yaw, float partialTicks) {
        GL.glRotatef(180.0F - yaw, 0.0F, 1.0F, 0.0F);
        if (living.deathTime > 0) {
            float fall = ((float) living.deathTime + partialTicks - 1.0F) / 20.0F * 1.6F;
            fall = (float) Math.sqrt(fall);
            if (fall > 1.0F) {
                fall = 1.0F;
            }
            GL.glRotatef(fall * this.getFlipRotation(living), 0.0F, 0.0F, 1.0F);
        }
    }

    public float getRotationProgress(EntityLiving living, float partialTicks) {
        return (float) living.ticksExisted + partialTicks;
    }

    public float getFlipRotation(EntityLiving living) {
        return 90.0F;
    }

    public void preRenderCallback(EntityLiving living, float partialTicks) {
    }

    /** Returns above 0 to draw the pass model for this pass, after setting up its texture. */
    public int shouldRenderPass(EntityLiving living, int pass, float partialTicks) {
        return -1;
    }

    public void renderEquippedItems(EntityLiving living, float partialTicks) {
    }
}
