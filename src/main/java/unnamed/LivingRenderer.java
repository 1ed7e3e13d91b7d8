package unnamed;

import org.lwjgl.opengl.GL11;
import ru.cazmusw.GameClient;

/**
 * Draws a living entity with its model: places and turns it, scales model units to blocks, sets
 * the limb swing and head angles, then draws the main model and any extra passes.
 */
public abstract class LivingRenderer extends EntityRenderer {
    protected MobModel mainModel;
    protected MobModel renderPassModel;
    /** The model given to the constructor, the same object as mainModel. */
    protected MobModel model;

    public LivingRenderer(MobModel model, float shadowSize) {
        this.mainModel = model;
        this.model = model;
        this.shadowSize = shadowSize;
    }

    public void setRenderPassModel(MobModel model) {
        this.renderPassModel = model;
    }

    public void setModel(MobModel model) {
        // Replaces the pass model, not the main model.
        this.setRenderPassModel(model);
    }

    /** Interpolates between two angles in degrees the short way round. */
    private float interpolateRotation(float prev, float current, float partialTicks) {
        float delta = current - prev;
        // Brings the difference into -180..180 so the turn goes the short way: from 170 to -170 it
        // moves by 20, not -340.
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
        this.renderEntity(entity, x, y, z, yaw, partialTicks);
    }

    /** The draw step of doRender; subclasses override it to skip entities they do not draw. */
    public void renderEntity(Entity entity, double x, double y, double z, float yaw, float partialTicks) {
        // Casts to EntityLiving, so only living entities may be handed to this renderer.
        this.doRender((EntityLiving) entity, x, y, z, yaw, partialTicks);
    }

    public void doRender(Creature creature, double x, double y, double z, float yaw, float partialTicks) {
        // The cast picks the Entity overload, which leads back through renderEntity to the
        // EntityLiving one.
        this.doRender((Entity) creature, x, y, z, yaw, partialTicks);
    }

    public void doRender(EntityLiving living, double x, double y, double z, float yaw, float partialTicks) {
        // Every transform below stays inside this matrix, which is popped at the end.
        GL.glPushMatrix();
        // Culling stays off while the model draws and is turned back on at the end.
        GL.glDisable(GL11.GL_CULL_FACE);
        this.mainModel.swingProgress = living.getSwingProgress(partialTicks);
        this.mainModel.isChild = living.isChild();
        if (this.renderPassModel != null) {
            // The pass model copies the swing and child state so its parts move with the main
            // model.
            this.renderPassModel.swingProgress = this.mainModel.swingProgress;
            this.renderPassModel.isChild = this.mainModel.isChild;
        }

        float bodyYaw = this.getYawOffset(living, partialTicks);
        float headYaw = this.interpolateRotation(living.prevRotationYawHead, living.rotationYawHead, partialTicks);
        float pitch = living.prevRotationPitch + (living.rotationPitch - living.prevRotationPitch) * partialTicks;
        // The order matters: move to the entity, turn the body, then mirror and lift into model
        // space.
        this.renderLivingAt(living, x, y, z);
        float age = this.getRotationProgress(living, partialTicks);
        this.applyRotations(living, age, bodyYaw, partialTicks);
        // One model unit is 1/16 of a block.
        float scale = 0.0625F;
        GL.glEnable(GL.GL_RESCALE_NORMAL);
        // Mirrors x and y. Model y grows downward, so the model stands upright after this.
        GL.glScalef(-1.0F, -1.0F, 1.0F);
        this.applyAnimation(living, partialTicks);
        // Model units run 16 to a block with the feet at 24.
        GL.glTranslatef(0.0F, -24.0F * scale - 0.0078125F, 0.0F);
        float limbSwingAmount = living.prevLimbSwingAmount + (living.limbSwingAmount - living.prevLimbSwingAmount) * partialTicks;
        // Rewinds by the part of this tick's swing not yet reached; at partialTicks 0 this is
        // limbSwing - limbSwingAmount.
        float limbSwing = living.limbSwing - living.limbSwingAmount * (1.0F - partialTicks);
        if (living.isChild()) {
            // Children move their limbs three times as fast.
            limbSwing *= 3.0F;
        }
        // Caps the swing amount at 1, so faster movement does not widen the swing.
        if (limbSwingAmount > 1.0F) {
            limbSwingAmount = 1.0F;
        }

        GL.glEnable(GL11.GL_ALPHA_TEST);
        this.mainModel.setLivingAnimations(living, limbSwing, limbSwingAmount, partialTicks);
        // The head yaw handed to the model is relative to the body.
        this.renderModel(living, limbSwing, limbSwingAmount, age, headYaw - bodyYaw, pitch, scale);
        this.render(living, limbSwing, limbSwingAmount, age, headYaw - bodyYaw, pitch, scale);

        for (int pass = 0; pass < 4; ++pass) {
            int result = this.getBrightness(living, pass, partialTicks);
            // Any result above 0 draws the pass. The overlay check reads only bits 4-7, so 17
            // triggers it but 1 and 33 do not.
            if (result > 0 && this.renderPassModel != null) {
                this.renderPassModel.setLivingAnimations(living, limbSwing, limbSwingAmount, partialTicks);
                this.renderPassModel.render(living, limbSwing, limbSwingAmount, age, headYaw - bodyYaw, pitch, scale);
                // 16 asks for a second, untinted draw of the pass with its overlay texture.
                if ((result & 240) == 16) {
                    this.renderPassOverlay(living, pass, partialTicks);
                    this.renderPassModel.render(living, limbSwing, limbSwingAmount, age, headYaw - bodyYaw, pitch, scale);
                }
                // After each drawn pass, blend is turned off and alpha test restored, whatever the
                // pass set up.
                GL.glDisable(GL11.GL_BLEND);
                GL.glEnable(GL11.GL_ALPHA_TEST);
            }
            // A pass may also draw the pass model again with the state of another pass.
            if (this.getLightLevel(living, pass, partialTicks) > 0 && this.renderPassModel != null) {
                this.renderPassModel.render(living, limbSwing, limbSwingAmount, age, headYaw - bodyYaw, pitch, scale);
            }
        }

        // Equipped items are drawn inside the entity's matrix, before it is popped.
        this.renderEquippedItems(living, partialTicks);
        GL.glDisable(GL.GL_RESCALE_NORMAL);
        GL.glEnable(GL11.GL_CULL_FACE);
        GL.glPopMatrix();
        // The marks and name tags over the entity (PlayerMarkRenderer) follow its body.
        EventBus2.bus.post(new SpawnEvent.AbstractSpawn.MarkedAbstractSpawn(living, null, x, y, z));
    }

    public void renderModel(EntityLiving living, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        // The texture is bound first, since the main model draws with whatever texture is bound.
        this.bindEntityTexture(living);
        this.mainModel.render(living, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale);
    }

    /** Draws what lies over the body model, such as worn layers; a plain body has none. */
    public void render(EntityLiving living, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
    }

    /** The pass step of doRender (second name of shouldRenderPass, which it hands on to). */
    public int getBrightness(EntityLiving living, int pass, float partialTicks) {
        return this.shouldRenderPass(living, pass, partialTicks);
    }

    /** Above 0 when the pass draws the pass model a second time, with the state of that pass; -1 for none. */
    public int getLightLevel(EntityLiving living, int pass, float partialTicks) {
        return -1;
    }

    /** The body yaw between the last tick and this one. */
    public float getYawOffset(EntityLiving living, float partialTicks) {
        return this.interpolateRotation(living.prevRenderYawOffset, living.renderYawOffset, partialTicks);
    }

    /** Applies the entity's own changes to the matrix before the model is drawn. */
    public void applyAnimation(EntityLiving living, float partialTicks) {
        this.preRenderCallback(living, partialTicks);
    }

    /** Draws the shadow under the entity; a body draws none of its own. */
    public void renderShadow(EntityLiving living, double x, double y, double z) {
    }

    public void renderLivingAt(EntityLiving living, double x, double y, double z) {
        this.renderPosition(living, x, y, z);
    }

    /** Moves the matrix to where the entity is drawn. */
    public void renderPosition(EntityLiving living, double x, double y, double z) {
        GL.glTranslatef((float) x, (float) y, (float) z);
    }

    /** Turns the body to its yaw; a dying entity tips over onto its side. */
    public void applyRotations(EntityLiving living, float ageInTicks, float yaw, float partialTicks) {
        // 180 - yaw turns the model's front to the body's yaw.
        GL.glRotatef(180.0F - yaw, 0.0F, 1.0F, 0.0F);
        if (living.deathTime > 0) {
            GL.glRotatef(this.getLyingRotation(living, partialTicks), 0.0F, 0.0F, 1.0F);
        }
    }

    /** The sideways tilt of a dying entity: grows with its death time up to the flip rotation. */
    public float getLyingRotation(EntityLiving living, float partialTicks) {
        // The tilt grows 0.08 per tick under a square root and is 0 at deathTime 1. At deathTime 6
        // it is sqrt(0.4), about 0.63 of the flip, about 57 degrees. It is full after 12.5 ticks.
        float fall = ((float) living.deathTime + partialTicks - 1.0F) / 20.0F * 1.6F;
        fall = (float) Math.sqrt(fall);
        if (fall > 1.0F) {
            fall = 1.0F;
        }
        return fall * this.getFlipRotation(living);
    }

    public float getLyingRotation(EntityLiving living) {
        // Uses partialTicks 1, the tilt at the end of the current tick.
        return this.getLyingRotation(living, 1.0F);
    }

    public float getRotationProgress(EntityLiving living, float partialTicks) {
        return this.getAnimationProgress(living, partialTicks);
    }

    /** The animation time handed to the model: the entity's age in ticks by default. */
    public float getAnimationProgress(EntityLiving living, float partialTicks) {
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

    /**
     * Whether the name tag of the entity may show: the HUD is shown, it is not the entity the view
     * is from, it is visible and nothing rides it.
     */
    public boolean canRenderName(EntityLiving living) {
        GameClient game = GameClient.getInstance();
        return game.gameSettings.showHud && living != game.viewEntity && !living.isInvisible() && living.riddenByEntity == null;
    }

    /** Sets up the overlay texture of a pass whose shouldRenderPass returned 16. */
    public void renderOverlay(EntityLiving living, int pass, float partialTicks) {
    }

    public void renderPassOverlay(EntityLiving living, int pass, float partialTicks) {
        this.renderOverlay(living, pass, partialTicks);
    }

    /** Draws the label above the entity when the view is within distance blocks of it. */
    public void renderLivingLabel(EntityLiving living, double x, double y, double z, String label, float partialTicks, double distance) {
        this.renderNameplate(living, x, y, z, label, partialTicks, distance);
    }

    public void renderNameplate(EntityLiving living, double x, double y, double z, String label, float partialTicks, double distance) {
        // The distance is cut to whole blocks, so 64.9 becomes 64.
        this.renderLabel(living, label, x, y, z, (int) distance);
    }

    /**
     * Draws the arrows stuck in the entity; entities that keep such arrows override it, a plain
     * living entity keeps none.
     */
    public void renderArrowsInEntity(EntityLiving living, float partialTicks) {
    }

    public void renderEquippedItems(EntityLiving living, float partialTicks) {
    }
}
