/*
 * Represents another player on the client, with no clipping and with motion driven by server
 * position updates. setPositionAndRotationLerp stores a target and a step count. Each
 * onLivingUpdate then moves a fraction of the remaining distance and eases the camera bob from
 * motion. onUpdate derives limb swing from the horizontal distance moved since the last tick, and
 * starts or clears item use from isEating, with wasRiding recording that item use was started.
 */
package unnamed;

import ru.cazmusw.GameClient;
import com.mojang.authlib.GameProfile;

public class PreviewModel extends LivingEntity2 {
    public boolean wasRiding;
    /**
     * Ticks left to reach the target; 0 means no interpolation is pending.
     */
    public int positionSteps;
    public double targetX;
    public double targetY;
    public double targetZ;
    public double targetYaw;
    public double targetPitch;

    public PreviewModel(World world, GameProfile gameprofile) {
        super(world, gameprofile);
        this.yOffset = 0.0F;
        this.ySize = 0.0F;
        this.noClip = true;
        this.stepHeight = 0.25F;
        this.viewDistance = 10.0D;
    }

    @Override
    public void resetFallDistance() {
        this.fallDistance = 0.0F;
    }

    @Override
    public boolean attackEntityFrom(DamageSource source, float damage) {
        // Reports the hit as taken without changing health.
        return true;
    }

    @Override
    public void setPositionAndRotationLerp(double x, double y, double z, float yaw, float pitch, int steps) {
        this.targetX = x;
        this.targetY = y;
        this.targetZ = z;
        this.targetYaw = (double)yaw;
        this.targetPitch = (double)pitch;
        this.positionSteps = steps;
    }

    @Override
    public void onUpdate() {
        // The 0.25 set in the constructor is replaced by 0 before every update.
        this.stepHeight = 0.0F;
        super.onUpdate();
        this.prevLimbSwingAmount = this.limbSwingAmount;
        double dx = this.posX - this.prevPosX;
        double dz = this.posZ - this.prevPosZ;
        // For example, moving 0.1 blocks gives 0.4, clamped at 1, and from 0 the swing amount
        // eases 40 percent of the way to 0.16.
        float swing = MathHelper.sqrt(dx * dx + dz * dz) * 4.0F;
        if(swing > 1.0F) {
            swing = 1.0F;
        }

        this.limbSwingAmount += (swing - this.limbSwingAmount) * 0.4F;
        this.limbSwing += this.limbSwingAmount;
        // Item use starts once when isEating turns on with an item in the held slot, and is
        // cleared once when it turns off.
        if(!this.wasRiding && this.isEating() && this.inventory.mainInventory[this.inventory.currentItem] != null) {
            ItemStack itemstack = this.inventory.mainInventory[this.inventory.currentItem];
            this.setItemInUse(this.inventory.mainInventory[this.inventory.currentItem], itemstack.getItem().getMaxItemUseDuration(itemstack));
            this.wasRiding = true;
        } else if(this.wasRiding && !this.isEating()) {
            this.clearItemInUse();
            this.wasRiding = false;
        }

    }

    @Override
    public float getEyeHeight() {
        return 0.0F;
    }

    @Override
    public void onLivingUpdate() {
        super.updateSmoothing();
        double nextX;
        double nextY;
        double nextZ;
        double yawDelta;
        if(this.positionSteps > 0) {
            // Each tick covers 1/positionSteps of the remaining distance. Going from 4 to 10 in 3
            // steps gives 6, 8 and then exactly 10.
            nextX = this.posX + (this.targetX - this.posX) / (double)this.positionSteps;
            nextY = this.posY + (this.targetY - this.posY) / (double)this.positionSteps;
            nextZ = this.posZ + (this.targetZ - this.posZ) / (double)this.positionSteps;

            // The yaw difference is wrapped into the range from -180 to below 180. For example, a
            // target of 350 from 10 gives 340, which wraps to -20, so the model turns the short
            // way.
            for(yawDelta = this.targetYaw - this.rotationYaw; yawDelta < -180.0D; yawDelta += 360.0D) {
            }

            while(yawDelta >= 180.0D) {
                yawDelta -= 360.0D;
            }

            this.rotationYaw = (float)((double)this.rotationYaw + yawDelta / (double)this.positionSteps);
            this.rotationPitch = (float)((double)this.rotationPitch + (this.targetPitch - (double)this.rotationPitch) / (double)this.positionSteps);
            --this.positionSteps;
            this.setPosition(nextX, nextY, nextZ);
            this.setRotation(this.rotationYaw, this.rotationPitch);
        }

        this.prevCameraYaw = this.cameraYaw;
        float speed = MathHelper.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
        // Tilt is zeroed on the ground or when dead, and speed is zeroed off the ground or when
        // dead, so only one of the two can be non-zero.
        float tilt = (float)Math.atan(-this.motionY * 0.20000000298023224D) * 15.0F;
        if(speed > 0.1F) {
            speed = 0.1F;
        }

        if(!this.onGround || this.getHealth() <= 0.0F) {
            speed = 0.0F;
        }

        if(this.onGround || this.getHealth() <= 0.0F) {
            tilt = 0.0F;
        }

        this.cameraYaw += (speed - this.cameraYaw) * 0.4F;
        this.cameraPitch += (tilt - this.cameraPitch) * 0.8F;
    }

    @Override
    public void setEquipmentInSlot(int index, ItemStack itemStack) {
        // Index 0 is the held slot; index n goes to armorInventory[n − 1], so it must not exceed
        // the armor array length.
        if(index == 0) {
            this.inventory.mainInventory[this.inventory.currentItem] = itemStack;
        } else {
            this.inventory.armorInventory[index - 1] = itemStack;
        }
    }

    @Override
    public float getHeight() {
        return 1.82F;
    }

    @Override
    public void sendPacket(ChatComponent packet) {
        GameClient.getInstance().connection.getNetworkManager().send(packet);
    }

    @Override
    public boolean hasPermission(int permission, String command) {
        // Always denies, whatever the level or command.
        return false;
    }

    @Override
    public BlockPos getPosition() {
        return new BlockPos(MathHelper.floor(this.posX + 0.5D), MathHelper.floor(this.posY + 0.5D), MathHelper.floor(this.posZ + 0.5D));
    }

    @Override
    public LootTable getOpenContainer() {
        return null;
    }

    @Override
    public boolean isFlying() {
        return super.isFlying();
    }

    @Override
    public void setFlying(boolean flying) {
        super.setFlying(flying);
    }
}
