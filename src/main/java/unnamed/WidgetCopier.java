/*
 * Makes one living entity mirror another by copying its position, motion, rotation, animation,
 * hurt and death timers, and its first five equipment slots onto the target. Player render fields
 * and the portal, dimension and inventory state are copied only when both entities share the
 * matching type. A WorldEntity target is then turned to face the opposite way.
 */
package unnamed;

public class WidgetCopier {
    public static void copyState(EntityLiving source, EntityLiving target) {
        target.inWater = source.inWater;
        target.ticksExisted = source.ticksExisted;
        target.rotationYawHead = source.rotationYawHead;
        // The previous head yaw is set to the source's current yaw, so interpolating between the
        // two gives no head turn on the next frame.
        target.prevRotationYawHead = source.rotationYawHead;
        target.onGround = source.onGround;
        target.fallDistance = source.fallDistance;
        target.collidedHorizontally = source.collidedHorizontally;
        target.collidedVertically = source.collidedVertically;
        // Position goes through setPosition. The previous and last-tick positions are assigned
        // afterwards, so they end up equal to the source's whatever setPosition changes.
        target.setPosition(source.posX, source.posY, source.posZ);
        target.motion.copyFrom(source.motion);
        target.prevPosX = source.prevPosX;
        target.prevPosY = source.prevPosY;
        target.prevPosZ = source.prevPosZ;
        target.prevRotationYaw = source.prevRotationYaw;
        target.prevRotationPitch = source.prevRotationPitch;
        target.noClip = source.noClip;
        target.rotationYaw = source.rotationYaw;
        target.rotationPitch = source.rotationPitch;
        target.renderYawOffset = source.renderYawOffset;
        target.prevRenderYawOffset = source.prevRenderYawOffset;
        target.limbSwingAmount = source.limbSwingAmount;
        target.limbSwing = source.limbSwing;
        target.prevLimbSwingAmount = source.prevLimbSwingAmount;
        target.swingProgress = source.swingProgress;
        target.prevSwingProgress = source.prevSwingProgress;
        target.swingProgressInt = source.swingProgressInt;
        target.lastTickPosX = source.lastTickPosX;
        target.lastTickPosY = source.lastTickPosY;
        target.lastTickPosZ = source.lastTickPosZ;
        target.cameraPitch = source.cameraPitch;
        target.prevCameraPitch = source.prevCameraPitch;
        target.cameraYaw = source.cameraYaw;
        target.maxHurtTime = source.maxHurtTime;
        target.hurtTime = source.hurtTime;
        target.sneaking = source.sneaking;
        target.swingInProgress = source.swingInProgress;
        target.deathTime = source.deathTime;

        // Only when both are PlayerEntity2. Otherwise the target keeps its own walk and render
        // values.
        if (target instanceof PlayerEntity2 targetPlayer && source instanceof PlayerEntity2 sourcePlayer) {
            targetPlayer.walkSpeed = sourcePlayer.walkSpeed;
            targetPlayer.prevWalkSpeed = sourcePlayer.prevWalkSpeed;
            targetPlayer.prevRenderX = sourcePlayer.prevRenderX;
            targetPlayer.prevRenderY = sourcePlayer.prevRenderY;
            targetPlayer.prevRenderZ = sourcePlayer.prevRenderZ;
            targetPlayer.renderX = sourcePlayer.renderX;
            targetPlayer.renderY = sourcePlayer.renderY;
            targetPlayer.renderZ = sourcePlayer.renderZ;
        }

        // Both the current and previous yaw get 180 added, so interpolation is unaffected. Source
        // yaw 30 gives 210. The value is not wrapped, so 200 becomes 380.
        if (target instanceof WorldEntity) {
            target.rotationYaw += 180;
            target.prevRotationYaw += 180;
        }

        // The flap state comes from whether the source is grounded: 0 on the ground, 1 in the air.
        if (target instanceof Chicken) {
            ((Chicken) target).flapState = source.onGround ? 0 : 1;
        }
        // Slots 0 through 4 take the object that source.getEquipmentInSlot returns for the same
        // index.
        for (int i = 0; i < 5; ++i) {
            target.setEquipmentInSlot(i, source.getEquipmentInSlot(i));
        }
        // Portal, dimension and inventory state move only between two Context2 entities, with the
        // inventory going through setInventory.
        if (source instanceof Context2 context1 && target instanceof Context2 context2) {
            context2.lastPortalPos = context1.lastPortalPos;
            context2.timeUntilPortal = context1.timeUntilPortal;
            context2.portalCounter = context1.portalCounter;
            context2.inventoryState = context1.inventoryState;
            context2.dimension = context1.dimension;
            context2.setInventory(context1.inventory);
        }
    }
}
