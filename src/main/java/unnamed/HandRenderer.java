/*
 * Tracks the equip animation of the held item and draws the first-person bare hand.
 * updateEquippedItem, called once per update, moves equipProgress toward 1 while the shown stack
 * still matches the selected one and toward 0 when it does not, by at most 0.4 per call. It swaps
 * in the new stack once progress drops below 0.1. renderHand interpolates between
 * prevEquipProgress and equipProgress, so the hand lowers and rises smoothly. It draws the layers
 * over a fresh FirstPersonRenderer only when nothing is held.
 */
package unnamed;

import org.lwjgl.opengl.GL12;
import ru.cazmusw.GameClient;

public class HandRenderer
extends HeldItemRenderer {
    public GameClient minecraft;
    /**
     * The stack currently shown in hand, which can lag behind the inventory while the equip
     * animation runs.
     */
    public ItemStack lastPlayer;

    public float equipProgress;
    public float prevEquipProgress;
    /**
     * Hotbar slot of the shown stack; it starts at -1 so the first update never counts as the same
     * slot.
     */
    public int lastItemId;

    {
        lastItemId = -1;
    }


    public HandRenderer(GameClient minecraft) {
        super(minecraft);
        this.minecraft = minecraft;
    }



    public void renderHand(float partialTicks)
    {

        float equipProgress = prevEquipProgress + (this.equipProgress - prevEquipProgress) * partialTicks;
        PlayerEntity player = minecraft.player;
        float pitch = player.prevRotationPitch + (player.rotationPitch - player.prevRotationPitch) * partialTicks;
        // This push/pop leaves the matrix unchanged; only the lighting enabled inside it remains.
        GL.glPushMatrix();
        GL.glRotatef(pitch, 1.0F, 0.0F, 0.0F);
        GL.glRotatef(player.prevRotationYaw + (player.rotationYaw - player.prevRotationYaw) * partialTicks, 0.0F, 1.0F, 0.0F);
        GL.enableLighting();
        GL.glPopMatrix();
        float bobPitch = player.prevSmoothPitch + (player.smoothPitch - player.prevSmoothPitch) * partialTicks;
        float bobYaw = player.prevSmoothYaw + (player.smoothYaw - player.prevSmoothYaw) * partialTicks;
        // The hand lags the view by a tenth of the gap between the current and smoothed rotations.
        GL.glRotatef((player.rotationPitch - bobPitch) * 0.1F, 1.0F, 0.0F, 0.0F);
        GL.glRotatef((player.rotationYaw - bobYaw) * 0.1F, 0.0F, 1.0F, 0.0F);
        ItemStack heldItem = lastPlayer;
        FirstPersonRenderer mb = new FirstPersonRenderer();
        int lightmap = minecraft.world.getLightmapCoords(MathHelper.floor(player.posX), MathHelper.floor(player.posY), MathHelper.floor(player.posZ), 0);
        // The lightmap value packs two coordinates; for 0x00F000A0, lmx is 160 and lmy is 240.
        int lmx = lightmap % 65536;
        int lmy = lightmap / 65536;
        RenderHelper.setLightmapCoords(RenderHelper.lightmapTexture, lmx, lmy);
        GL.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);

        if (heldItem == null && !player.isInvisible()) {
            GL.glPushMatrix();
            float handScale = 0.8F;
            float swing = player.getSwingProgress(partialTicks);
            float swingSin = MathHelper.sin(swing * (float)Math.PI);
            GL.glTranslatef(-MathHelper.sin(MathHelper.fract(swing) * (float)Math.PI) * 0.3F, MathHelper.sin(MathHelper.fract(swing) * (float)Math.PI * 2.0F) * 0.4F, -swingSin * 0.4F);
            // At equipProgress 0 the hand sits 0.6 lower than when fully raised.
            GL.glTranslatef(0.8F * handScale, -0.75F * handScale - (1.0F - equipProgress) * 0.6F, -0.9F * handScale);
            GL.glRotatef(45F, 0.0F, 1.0F, 0.0F);
            GL.glEnable(GL12.GL_RESCALE_NORMAL);
            swing = player.getSwingProgress(partialTicks);
            // The second swing pass uses the squared progress for the roll.
            swingSin = MathHelper.sin(swing * swing * (float)Math.PI);
            GL.glRotatef(MathHelper.sin(MathHelper.fract(swing) * (float)Math.PI) * 70F, 0.0F, 1.0F, 0.0F);
            GL.glRotatef(-swingSin * 20F, 0.0F, 0.0F, 1.0F);
            GL.glTranslatef(-1F, 3.6F, 3.5F);
            GL.glRotatef(120F, 0.0F, 0.0F, 1.0F);
            GL.glRotatef(200F, 1.0F, 0.0F, 0.0F);
            GL.glRotatef(-135F, 0.0F, 1.0F, 0.0F);
            GL.glScalef(1.0F, 1.0F, 1.0F);
            GL.glTranslatef(5.6F, 0.0F, 0.0F);
            float scale = 1.0F;
            GL.glScalef(scale, scale, scale);
            mb.renderLayers(minecraft.player);
            GL.glPopMatrix();
        }
        // Rescale normals and lighting are turned off even when the hand branch did not run.
        GL.glDisable(GL12.GL_RESCALE_NORMAL);
        GL.disableLighting();
    }

    private final HandModel armModel = new HandModel();

    /** Draws the local player's bare left arm in the player's skin at the current matrix. */
    public void renderLeftArm() {
        armModel.renderSecondary();
    }

    /** Draws the local player's bare right arm in the player's skin at the current matrix. */
    public void renderRightArm() {
        armModel.renderPrimary();
    }

    @Override
    public void updateEquippedItem() {
        prevEquipProgress = equipProgress;
        PlayerEntity player = minecraft.player;
        ItemStack currentItem = player.inventory.getCurrentItem();
        // Counts as the same only when both the slot and the exact stack instance match.
        boolean sameItem = lastItemId == player.inventory.currentItem && currentItem == lastPlayer;

        if (lastPlayer == null && currentItem == null)
        {
            sameItem = true;
        }

        // A different instance with the same item and damage is adopted without replaying the
        // equip animation.
        if (currentItem != null && lastPlayer != null && currentItem != lastPlayer && currentItem.getItem() == lastPlayer.getItem() && currentItem.getDamage() == lastPlayer.getDamage())
        {
            lastPlayer = currentItem;
            sameItem = true;
        }

        float maxStep = 0.4F;
        // Example: from 1.0, a change of item gives 0.6, 0.2, then -0.2, where the stack is
        // swapped; once it matches again, progress climbs 0.2, 0.6, 1.0, so it can dip below 0.
        float target = sameItem ? 1.0F : 0.0F;
        float delta = target - equipProgress;

        if (delta < -maxStep)
        {
            delta = -maxStep;
        }

        if (delta > maxStep)
        {
            delta = maxStep;
        }

        equipProgress += delta;

        // The new stack becomes visible only once the hand is almost fully lowered.
        if (equipProgress < 0.1F)
        {
            lastPlayer = currentItem;
            lastItemId = player.inventory.currentItem;
        }
    }
}
