/*
 * Drives the local player on the client and mirrors its state to the server through connection.
 * Each tick onUpdate, when the player's column is loaded, runs the base update, refreshes
 * airborneTime and undergroundLight, then sends either riding packets or the diff built by
 * sendMovementPacket against the last-sent fields. Chat, swings, drops, respawn, screen closing
 * and sleep or jump stops become packets. damagePlayer and heal leave health alone, while
 * applyDamage and applyHealthDamage change it.
 */
package unnamed;

import ru.cazmusw.GameClient;

public class PlayerEntity extends LocalPlayer {
    public NetHandler connection;
    public AchievementTracker stats;
    /**
     * lastX, lastZ, lastY and lastDepth hold the posX, boundingBox.minY, posY and posZ of the last
     * position sent, and sendMovementPacket diffs against them.
     */
    public double lastX;
    public double lastZ;
    public double lastY;
    public double lastDepth;
    /**
     * Yaw and pitch as last sent, compared on each send to detect rotation.
     */
    public float lastSentX;
    public float lastSentZ;
    public boolean lastOnGround;
    public boolean lastSneaking;
    public boolean lastSprinting;
    /**
     * Sends since the last position update; at 20 a position goes out even without movement, and
     * it drops to 0 whenever one does.
     */
    public int ticksSinceSend;
    public boolean initialized;
    public String clientBrand;
    /** How much daylight reaches the player, 0 deep underground to 100 under the open sky; updated each tick. */
    public int undergroundLight;
    /** Ticks the player has been off the ground; 0 while it stands on something. */
    public int airborneTime;

    public PlayerEntity(GameClient client, World world, PlayerSession session, NetHandler connection, AchievementTracker stats) {
        super(client, world, session, 0);
        this.connection = connection;
        this.stats = stats;
    }

    @Override
    public boolean damagePlayer(DamageSource source, float amount) {
        return false;
    }

    @Override
    public void heal(float delta) {
    }

    @Override
    public void mountEntity(Entity entity) {
        super.mountEntity(entity);
        // The inside-minecart sound starts only for minecarts, after the base mount has run.
        if (entity instanceof AbstractMinecart) {
            this.mc.getSoundHandler().playSound(new MinecartInsideSound(this, (AbstractMinecart) entity));
        }

    }

    @Override
    public void onUpdate() {
        // Skips the whole tick, packets included, while the block at the player's x and z is not
        // loaded; the check uses y 0.
        if (this.world.isBlockLoaded(MathHelper.floor(this.posX), 0, MathHelper.floor(this.posZ))) {
            super.onUpdate();
            this.airborneTime = this.onGround ? 0 : this.airborneTime + 1;
            // Scales sky light at eye level by 100/15 with integer division, so a light of 15
            // gives 100 and 7 gives 46.
            this.undergroundLight = this.world.getSkyLight(MathHelper.floor(this.posX), MathHelper.floor(this.posY + this.getEyeHeight()), MathHelper.floor(this.posZ)) * 100 / 15;
            // While riding, only rotation and steering input are sent, never a position.
            if (this.isRiding()) {
                this.connection.sendPacket(new MovePacket.Rotation(this.rotationYaw, this.rotationPitch, this.onGround));
                this.connection.sendPacket(new InputPacket(this.moveStrafe, this.moveForward, this.movementInput.jump, this.movementInput.sneak));
            } else {
                this.sendMovementPacket();
            }
        }

    }

    public void sendMovementPacket() {
        // Sprint and sneak go out as entity actions before the movement packet and only on change:
        // 4 or 5 when sprinting starts or stops, 1 or 2 for sneaking.
        boolean sprinting = this.isSprinting();
        if (sprinting != this.lastSprinting) {
            if (sprinting) {
                this.connection.sendPacket(new EntityActionPacket(this, 4));
            } else {
                this.connection.sendPacket(new EntityActionPacket(this, 5));
            }

            this.lastSprinting = sprinting;
        }

        boolean sneaking = this.isSneaking();
        if (sneaking != this.lastSneaking) {
            if (sneaking) {
                this.connection.sendPacket(new EntityActionPacket(this, 1));
            } else {
                this.connection.sendPacket(new EntityActionPacket(this, 2));
            }

            this.lastSneaking = sneaking;
        }

        double dx = this.posX - this.lastX;
        double dy = this.boundingBox.minY - this.lastZ;
        double dz = this.posZ - this.lastDepth;
        double dYaw = (double) (this.rotationYaw - this.lastSentX);
        double dPitch = (double) (this.rotationPitch - this.lastSentZ);
        // A squared distance above 9.0E-4 means more than 0.03 blocks; dx 0.02 and dz 0.02 give
        // 0.0008, so that position waits unless 20 sends have passed.
        boolean moved = dx * dx + dy * dy + dz * dz > 9.0E-4D || this.ticksSinceSend >= 20;
        boolean rotated = dYaw != 0.0D || dPitch != 0.0D;
        // This case sends motion values with -999 in the two middle slots and clears moved, so the
        // last-sent position stays as it was.
        if (this.ridingEntity != null) {
            this.connection.sendPacket(new MovePacket.PositionRotation(this.motionX, -999.0D, -999.0D, this.motionZ, this.rotationYaw, this.rotationPitch, this.onGround));
            moved = false;
        } else if (moved && rotated) {
            this.connection.sendPacket(new MovePacket.PositionRotation(this.posX, this.boundingBox.minY, this.posY, this.posZ, this.rotationYaw, this.rotationPitch, this.onGround));
        } else if (moved) {
            this.connection.sendPacket(new MovePacket.Position(this.posX, this.boundingBox.minY, this.posY, this.posZ, this.onGround));
        } else if (rotated) {
            this.connection.sendPacket(new MovePacket.Rotation(this.rotationYaw, this.rotationPitch, this.onGround));
        } else {
            this.connection.sendPacket(new MovePacket(this.onGround));
        }

        // Incremented before the reset below, so right after a position send the counter reads 0.
        ++this.ticksSinceSend;
        this.lastOnGround = this.onGround;
        if (moved) {
            this.lastX = this.posX;
            this.lastZ = this.boundingBox.minY;
            this.lastY = this.posY;
            this.lastDepth = this.posZ;
            this.ticksSinceSend = 0;
        }

        if (rotated) {
            this.lastSentX = this.rotationYaw;
            this.lastSentZ = this.rotationPitch;
        }

    }

    @Override
    public EntityItem dropHeldItem(boolean fullStack) {
        // The server gets a digging packet with action 3 for a whole stack or 4 otherwise, at zero
        // coordinates; no local item entity is made, hence null.
        int action = fullStack ? 3 : 4;
        this.connection.sendPacket(new PlayerDiggingPacket(action, 0, 0, 0, 0));
        return null;
    }

    @Override
    public void addItemEntity(EntityItem item) {
    }

    public void sendChat(String message) {
        this.connection.sendPacket(new ChatMessagePacket(message));
    }

    @Override
    public void swingItem() {
        super.swingItem();
        this.connection.sendPacket(new AnimationPacket(this, 1));
    }

    public void respawn() {
        this.connection.sendPacket(new ClientStatusPacket(ClientStatusPacket.Status.PERFORM_RESPAWN));
    }

    @Override
    public void applyDamage(DamageSource source, float amount) {
        if (!this.isInvulnerable()) {
            this.setHealth(this.getHealth() - amount);
        }

    }

    @Override
    public void onDeath() {
        this.connection.sendPacket(new CloseContainerPacket(this.moveHelper.windowId));
        this.onDeathLocal();
    }

    public void closeScreen() {
        // Tells the server first, then clears the cursor stack, resets moveHelper and drops the
        // screen.
        this.connection.sendPacket(new CloseContainerPacket(this.moveHelper.windowId));
        this.inventory.setItemStack(null);
        this.resetMoveHelper();
        this.mc.displayScreen(null);
    }

    public ItemStack getItemInSlot(int slot) {
        return this.getSlotItem(slot);
    }

    public boolean isRunning() {
        return this.isSprinting();
    }

    public boolean isMoving() {
        return this.moveForward != 0.0F || this.moveStrafe != 0.0F;
    }

    /**
     * True when any of eight probes around eye level, 0.8 of the width and 0.1 of the height
     * apart, lies in a normal cube.
     */
    public boolean isInsideBlock() {
        // Bits 0, 1 and 2 of i pick the x, y and z side; i 5 gives +0.4 width in x, -0.05 in y and
        // +0.4 width in z.
        for (int i = 0; i < 8; ++i) {
            float dx = ((float) (i & 1) - 0.5F) * this.width * 0.8F;
            float dy = ((float) ((i >> 1) & 1) - 0.5F) * 0.1F;
            float dz = ((float) ((i >> 2) & 1) - 0.5F) * this.width * 0.8F;
            int x = MathHelper.floor(this.posX + (double) dx);
            int y = MathHelper.floor(this.posY + (double) this.getEyeHeight() + (double) dy);
            int z = MathHelper.floor(this.posZ + (double) dz);
            if (this.world.getBlock(x, y, z).isNormalCube()) {
                return true;
            }
        }
        return false;
    }

    public void onDeathLocal() {
        this.inventory.setItemStack(null);
        // Calls the base onDeath directly, so the close packet in this class's onDeath is not sent
        // again.
        super.onDeath();
    }

    @Override
    public void applyHealthDamage(float health) {
        // The first health value is taken as is rather than run through the damage path.
        if (this.initialized) {
            super.applyHealthDamage(health);
        } else {
            this.setHealth(health);
            this.initialized = true;
        }

    }
    @Override
    public void useItem(Stat stat, int amount) {
        // Null stats and stats that are not independent are dropped.
        if (stat != null && stat.independent) {
            super.useItem(stat, amount);
        }

    }

    @Override
    public void sendRecipeBook() {
        this.connection.sendPacket(new AbilitiesPacket(this.abilities));
    }

    @Override
    public void onItemStop() {
        // Jump power is scaled by 100 and truncated, so 0.755 goes out as 75.
        this.connection.sendPacket(new EntityActionPacket(this, 6, (int)(this.getJumpPower() * 100.0F)));
    }

    public void sendStopSleeping() {
        this.connection.sendPacket(new EntityActionPacket(this, 7));
    }

    public void setClientBrand(String clientBrand) {
        this.clientBrand = clientBrand;
    }

    public String getClientBrand() {
        return this.clientBrand;
    }

    /** Shows a chat line to the local player. */
    public void sendMessage(ChatComponent message) {
        this.addChatMessage(message);
    }

    /** True while the player aims down the sights of the held weapon. */
    public boolean isAiming() {
        // Reads a static flag, so every instance reports the same value.
        return FlagHolder.aiming;
    }

    public AchievementTracker getStats() {
        return this.stats;
    }
}
