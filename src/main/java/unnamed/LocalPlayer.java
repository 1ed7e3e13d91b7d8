/*
 * Drives the client-controlled player. Each tick, onLivingUpdate refreshes movementInput and
 * adjusts it for item use, sneaking, sprinting, flying and horse jumps. It also pushes the player
 * out of solid blocks and then hands off to the superclass update. updateSmoothing copies that
 * input into the entity's movement fields and eases the view-following angles. Sprinting is
 * switched through setSleeping, which settings or an event can veto and which sleepTimer ends.
 * Most of the remaining overrides open the matching screen through mc, and getFovModifier derives
 * the view zoom from flying, speed and bow draw.
 */
package unnamed;

import ru.cazmusw.GameClient;

public class LocalPlayer extends LivingEntity2 {
    public MovementInput movementInput;
    public GameClient mc;
    /**
     * Counted down once per tick and reset to 0 whenever an item is in use.
     */
    public int sneakTimer;
    /**
     * Set to 600 when setSleeping(true) goes through; onLivingUpdate counts it down and calls
     * setSleeping(false) when it reaches 0.
     */
    public int sleepTimer;
    /**
     * Eases halfway toward rotationYaw each tick; the prev fields keep last tick's values.
     */
    public float smoothYaw;
    public float smoothPitch;
    public float prevSmoothYaw;
    public float prevSmoothPitch;
    /**
     * While the player rides a horse, this counts the ticks that jump is held; after a release it
     * is set to -10 and climbs back to 0.
     */
    public int chargeTicks;
    /**
     * Value derived from chargeTicks each tick, reaching 1.0 at ten ticks held; it is 0 when not
     * riding a horse.
     */
    public float chargeProgress;
    public MouseSmoother achievementStats;
    public MouseSmoother statsBook;
    public MouseSmoother craftingTracker;
    /**
     * Ranges from 0 to 1 and rises while the player is in a portal or has the portal potion
     * effect; otherwise it decays.
     */
    public float portalTime;
    public float prevPortalTime;
    /** The yaw the view turns from while the world loads. */
    public float spawnYaw;
    /**
     * Raised to at least 0.2 whenever the sneak input is held.
     */
    public float sneakAmount;
    /** Ticks left of the window in which a second jump press toggles flying. */
    public int flyToggleTimer;
    /**
     * When true, isSneaking reports false even while the sneak input is held.
     */
    public boolean sprintBlocked;
    /**
     * Set to 10 by applyHealthDamage whenever health stays above zero.
     */
    public int recentDamageTime;
    /** The arm's lagging pitch and yaw, eased toward the view each tick; prev* hold last tick's. */
    public float renderArmPitch;
    public float renderArmYaw;
    public float prevRenderArmPitch;
    public float prevRenderArmYaw;

    public LocalPlayer(GameClient mc, World world, PlayerSession session, int entityId) {
        super(world, session.getProfile());
        this.achievementStats = new MouseSmoother();
        this.statsBook = new MouseSmoother();
        this.craftingTracker = new MouseSmoother();
        this.mc = mc;
        this.entityId = entityId;
    }

    @Override
    public boolean isClientWorld() {
        return true;
    }

    @Override
    public void updateSmoothing() {
        super.updateSmoothing();
        this.moveStrafe = this.movementInput.moveStrafe;
        this.moveForward = this.movementInput.moveForward;
        this.isJumping = this.movementInput.jump;
        this.prevSmoothYaw = this.smoothYaw;
        this.prevSmoothPitch = this.smoothPitch;
        // Each step closes half the gap. For example, with smoothPitch at 0 and rotationPitch at
        // 40, the values go 20, 30, 35 and so on.
        this.smoothPitch = (float)((double)this.smoothPitch + (double)(this.rotationPitch - this.smoothPitch) * 0.5D);
        this.smoothYaw = (float)((double)this.smoothYaw + (double)(this.rotationYaw - this.smoothYaw) * 0.5D);
        this.prevRenderArmPitch = this.renderArmPitch;
        this.prevRenderArmYaw = this.renderArmYaw;
        this.renderArmPitch += (this.rotationPitch - this.renderArmPitch) * 0.5F;
        this.renderArmYaw += (this.rotationYaw - this.renderArmYaw) * 0.5F;
    }

    @Override
    public void onLivingUpdate() {
        // Ends the sprint state through setSleeping(false) on the tick the counter reaches 0.
        if(this.sleepTimer > 0) {
            --this.sleepTimer;
            if(this.sleepTimer == 0) {
                this.setSleeping(false);
            }
        }

        if(this.sneakTimer > 0) {
            --this.sneakTimer;
        }

        // Because this decrement runs before the jump check below, a second jump press must come
        // within six ticks of the first to toggle flying.
        if(this.flyToggleTimer > 0) {
            --this.flyToggleTimer;
        }

        if(this.mc.loadingState.isLoading()) {
            // Hold the player at a fixed spot while loading
            this.posZ = 0.5D;
            this.posX = 0.5D;
            this.posX = 0.0D;
            this.posZ = 0.0D;
            this.rotationYaw = this.spawnYaw / 12.0F;
            this.rotationPitch = 10.0F;
            this.posY = 68.5D;
        } else {
            // Last tick's value is saved before any of the branches below change portalTime.
            this.prevPortalTime = this.portalTime;
            float threshold;
            // Standing in a portal closes any open screen and raises portalTime by 0.0125 per
            // tick, which takes 80 ticks to go from 0 to 1.
            if(this.inPortal) {
                if(this.mc.currentScreen != null) {
                    this.mc.displayScreen((Screen)null);
                }

                // The trigger sound plays only on the first portal tick, at a random pitch between
                // 0.8 and 1.2.
                if(this.portalTime == 0.0F) {
                    this.mc.getSoundManager().play(PositionedSound.create(new ResourceLocation("portal.trigger"), this.random.nextFloat() * 0.4F + 0.8F));
                }

                this.portalTime += 0.0125F;
                if(this.portalTime >= 1.0F) {
                    this.portalTime = 1.0F;
                }

                // The flag is cleared here, so it must be set again every tick for portalTime to
                // keep rising.
                this.inPortal = false;
            } else if(this.hasPotionEffect(Potion.portalEffect) && this.getPotionEffect(Potion.portalEffect).getDuration() > 60) {
                this.portalTime += 0.006666667F;
                if(this.portalTime > 1.0F) {
                    this.portalTime = 1.0F;
                }
            } else {
                // Outside both cases, portalTime falls by 0.05 per tick, which takes 20 ticks to
                // go from 1 to 0, and is clamped at 0.
                if(this.portalTime > 0.0F) {
                    this.portalTime -= 0.05F;
                }

                if(this.portalTime < 0.0F) {
                    this.portalTime = 0.0F;
                }
            }

            if(this.timeUntilPortal > 0) {
                --this.timeUntilPortal;
            }

            // The jump state is read before updatePlayerMoveState so that the later comparisons
            // can tell a fresh press or release from a held key.
            boolean wasJumping = this.movementInput.jump;
            threshold = 0.8F;
            this.movementInput.updatePlayerMoveState();
            // Using an item cuts movement to 20 percent, for example a forward input of 1.0
            // becomes 0.2, unless isActionLocked holds because the player is mounted.
            if(this.isUsingItem() && !this.isActionLocked()) {
                this.movementInput.moveStrafe *= 0.2F;
                this.movementInput.moveForward *= 0.2F;
                this.sneakTimer = 0;
            }

            if(this.movementInput.sneak && this.sneakAmount < 0.2F) {
                this.sneakAmount = 0.2F;
            }

            // Checks the four corners of a square 0.7 widths across, half a block above the feet.
            // A later corner that finds an open side overwrites the motion set by an earlier one.
            this.adjustWallCollision(this.posX - (double)this.width * 0.35D, this.boundingBox.minY + 0.5D, this.posZ + (double)this.width * 0.35D);
            this.adjustWallCollision(this.posX - (double)this.width * 0.35D, this.boundingBox.minY + 0.5D, this.posZ - (double)this.width * 0.35D);
            this.adjustWallCollision(this.posX + (double)this.width * 0.35D, this.boundingBox.minY + 0.5D, this.posZ - (double)this.width * 0.35D);
            this.adjustWallCollision(this.posX + (double)this.width * 0.35D, this.boundingBox.minY + 0.5D, this.posZ + (double)this.width * 0.35D);
            // Sprinting needs a food level of 7 or more, or the mayFly ability.
            boolean canSprint = (float)this.getFoodStats().getFoodLevel() > 6.0F || this.abilities.mayFly;
            // Sprinting starts only from a near-full forward input of at least 0.8 with the sprint
            // key down and no item in use.
            if(!this.isSprintActive() && this.movementInput.moveForward >= threshold && canSprint && !this.isUsingItem() && !this.hasPotionEffect(Potion.sleepBlockingEffect) && this.mc.gameSettings.sprintKey.isKeyDown()) {
                this.setSleeping(true);
            }

            // An active sprint stops once forward input drops below 0.8, the player hits a wall,
            // or canSprint fails.
            if(this.isSprintActive() && (this.movementInput.moveForward < threshold || this.isCollidedHorizontally || !canSprint)) {
                this.setSleeping(false);
            }

            // A jump press while flyToggleTimer is 0 opens the window. A second press inside the
            // window toggles flying, syncs the abilities and closes the window.
            if(this.abilities.mayFly && !wasJumping && this.movementInput.jump) {
                if(this.flyToggleTimer == 0) {
                    this.flyToggleTimer = 7;
                } else {
                    this.abilities.flying = !this.abilities.flying;
                    this.updateAbilities();
                    this.flyToggleTimer = 0;
                }
            }

            // Holding sneak and jump together while flying cancels out, since each changes motionY
            // by 0.15 in opposite directions.
            if(this.abilities.flying) {
                if(this.movementInput.sneak) {
                    this.motionY -= 0.15D;
                }

                if(this.movementInput.jump) {
                    this.motionY += 0.15D;
                }
            }

            // Only applies while riding a horse; in every other case chargeProgress is held at 0.
            if(this.isRiding()) {
                if(this.chargeTicks < 0) {
                    ++this.chargeTicks;
                    if(this.chargeTicks == 0) {
                        this.chargeProgress = 0.0F;
                    }
                }

                // Releasing jump starts the 10-tick cooldown and calls onItemStop.
                if(wasJumping && !this.movementInput.jump) {
                    this.chargeTicks = -10;
                    this.onItemStop();
                } else if(!wasJumping && this.movementInput.jump) {
                    this.chargeTicks = 0;
                    this.chargeProgress = 0.0F;
                } else if(wasJumping) {
                    ++this.chargeTicks;
                    if(this.chargeTicks < 10) {
                        this.chargeProgress = (float)this.chargeTicks * 0.1F;
                    } else {
                        // From tick 10, progress peaks and then settles toward 0.8: tick 10 gives
                        // 0.8 + 2/1 × 0.1 = 1.0, tick 11 gives 0.9, and tick 29 gives 0.81.
                        this.chargeProgress = 0.8F + 2.0F / (float)(this.chargeTicks - 9) * 0.1F;
                    }
                }
            } else {
                this.chargeProgress = 0.0F;
            }

            // Runs after all the input and motion adjustments above. Afterwards, touching the
            // ground ends flight.
            super.onLivingUpdate();
            if(this.onGround && this.abilities.flying) {
                this.abilities.flying = false;
                this.updateAbilities();
            }

        }
    }

    /**
     * For example, a movement speed of 0.13 with a walk speed of 0.1 gives (1.3 + 1) / 2 = 1.15,
     * multiplied by 1.1 when flying.
     */
    public float getFovModifier() {
        float fov = 1.0F;
        if(this.abilities.flying) {
            fov *= 1.1F;
        }

        double speedFactor = (this.getAttribute(MobAttributes.movementSpeed).getValue() / (double)this.abilities.getWalkSpeed() + 1.0D) / 2.0D;
        fov = (float)((double)fov * speedFactor);
        // A zero walk speed or a non-finite result resets fov to 1, which also drops the flying
        // factor.
        if(this.abilities.getWalkSpeed() == 0.0F || Float.isNaN(fov) || Float.isInfinite(fov)) {
            fov = 1.0F;
        }

        // The bow draw is counted in ticks over 20 and squared below 1. Ten ticks give 0.25 and
        // fov × (1 − 0.0375); twenty or more give fov × 0.85.
        if(this.isUsingItem() && this.getHeldItem().getItem() == Items.bow) {
            float useProgress = (float)this.getItemInUseDuration() / 20.0F;
            if(useProgress > 1.0F) {
                useProgress = 1.0F;
            } else {
                useProgress *= useProgress;
            }

            fov *= 1.0F - useProgress * 0.15F;
        }

        // The value passes through FovHelper.applyFovModifier before it is returned.
        return FovHelper.applyFovModifier(this, fov);
    }

    @Override
    public void onDeath() {
        // After the superclass death handling, any open screen is closed.
        super.onDeath();
        this.mc.displayScreen((Screen)null);
    }

    @Override
    public void interactWithEntity(TileEntity tileEntity) {
        if(tileEntity instanceof TileEntitySign) {
            this.mc.displayScreen(new SignEditGui((TileEntitySign)tileEntity));
        } else if(tileEntity instanceof DetectorTileEntity) {
            this.mc.displayGuiScreen(new CommandBlockGui(((DetectorTileEntity)tileEntity).getLogic()));
        }
    }

    @Override
    public void onTradeOpen(CommandLogic commandBlock) {
        this.mc.displayGuiScreen(new CommandBlockGui(commandBlock));
    }

    @Override
    public void useItem(ItemStack stack) {
        Item item = stack.getItem();
        if(item == Items.writtenBook) {
            this.mc.displayGuiScreen(new BookGui(this, stack, false));
        } else if(item == Items.writableBook) {
            this.mc.displayGuiScreen(new BookGui(this, stack, true));
        }

    }

    @Override
    public void onOpenContainer(Inventory inventoryIn) {
        this.mc.displayGuiScreen(new ChestGui(this.inventory, inventoryIn));
    }

    @Override
    public void sendWindowClick(IHopperInventory hopperInventory) {
        this.mc.displayGuiScreen(new HopperGui(this.inventory, hopperInventory));
    }

    @Override
    public void sendWindowAction(HopperMinecart hopperMinecart) {
        this.mc.displayGuiScreen(new HopperGui(this.inventory, hopperMinecart));
    }

    @Override
    public void onOpenEntityContainer(EntityHorse horse, Inventory inventoryIn) {
        this.mc.displayScreen(new HorseInventoryGui(this.inventory, inventoryIn, horse));
    }

    @Override
    public void sendBlockAction(int x, int y, int z) {
        this.mc.displayGuiScreen(new BlockActionScreen(this.inventory, this.world, x, y, z));
    }

    @Override
    public void onSignEdit(int x, int y, int z, String text) {
        this.mc.displayGuiScreen(new SignInputGui(this.inventory, this.world, x, y, z, text));
    }

    @Override
    public void sendBlockCheck(int x, int y, int z) {
        this.mc.displayGuiScreen(new BlockCheckScreen(this.inventory, this.world, x, y, z));
    }

    @Override
    public void sendRecipe(FurnaceBlockEntity inventory) {
        this.mc.displayScreen(new FurnaceGui(this.inventory, inventory));
    }

    @Override
    public void sendCreativeSlot(CreativeInventory inventory) {
        this.mc.displayGuiScreen(new CreativeGui(this.inventory, inventory));
    }

    @Override
    public void sendClientStatus(BeaconTileEntity beacon) {
        this.mc.displayGuiScreen(new BeaconGui(this.inventory, beacon));
    }

    @Override
    public void sendSettings(EnchantmentTable enchantmentTable) {
        this.mc.displayGuiScreen(new EnchantmentGui(this.inventory, enchantmentTable));
    }

    @Override
    public void onCommandFeedback(IMerchant merchant, String name) {
        this.mc.displayGuiScreen(new MerchantGui(this.inventory, merchant, this.world, name));
    }

    @Override
    public void spawnParticle(Entity particle) {
        // The particle is tied to the given entity and added in mc.world through the effect
        // renderer.
        this.mc.effectRenderer.addEffect(new CritParticle(this.mc.world, particle));
    }

    @Override
    public void spawnMagicCritParticle(Entity particle) {
        CritParticle entityfx = new CritParticle(this.mc.world, particle, "magicCrit");
        this.mc.effectRenderer.addEffect(entityfx);
    }

    @Override
    public void spawnSweepParticle(Entity entity, int count) {
        this.mc.effectRenderer.addEffect(new SweepParticle(this.mc.world, entity, this, -0.5F));
    }

    /** The local player crouches while its sneak key is held (its sprint is the entity's flag). */
    @Override
    public boolean isSneaking() {
        return this.movementInput.sneak && !this.sprintBlocked;
    }

    /**
     * remaining is current health minus damage. Zero or below takes the first branch, which sets
     * only a half-length hurt time and only when the result is strictly negative. A positive
     * result sets the full hurt time, applies generic damage and starts the 10-tick timers.
     */
    public void applyHealthDamage(float damage) {
        float remaining = this.getHealth() - damage;
        if(remaining <= 0.0F) {
            this.setHealth(damage);
            if(remaining < 0.0F) {
                this.hurtTime = this.maxHurtTime / 2;
            }
        } else {
            this.lastDamage = remaining;
            this.setHealth(this.getHealth());
            this.hurtTime = this.maxHurtTime;
            this.applyDamage(DamageSource.generic, remaining);
            this.hurtResistantTime = 10;
            this.recentDamageTime = 10;
        }

    }

    @Override
    public void sendPacketDirect(ChatComponent packet) {
        // Sends by the same network path as sendPacket.
        this.mc.connection.getNetworkManager().send(packet);
    }

    public boolean isSolidAt(int x, int y, int z) {
        return this.world.getBlockState(x, y, z).isSolid();
    }

    /**
     * True when none of the "height" blocks stacked upward from y at column (x, z) is solid.
     */
    public boolean hasHeadroom(int x, int y, int z, int height) {
        // With a height of 0 the loop never runs and the method returns true.
        for(int i = 0; i < height; ++i) {
            if(this.isSolidAt(x, y + i, z)) {
                return false;
            }
        }

        return true;
    }

    // Nudges the player toward the nearest open side when stuck inside solid blocks
    @Override
    public boolean adjustWallCollision(double x, double y, double z) {
        if(this.noClip) {
            return false;
        } else {
            int bx = MathHelper.floor(x);
            int by = MathHelper.floor(y);
            int bz = MathHelper.floor(z);
            double dx = x - (double)bx;
            double dz = z - (double)bz;
            // The player's height is rounded to whole blocks with a minimum of 1; for example, a
            // height of 1.8 gives 2.
            int blockHeight = Math.max(Math.round(this.height), 1);
            boolean adjust = true;

            // The push happens only when every block in the column from by upward is solid.
            for(int col = 0; col < blockHeight; ++col) {
                if(!this.isSolidAt(bx, by + col, bz)) {
                    adjust = false;
                }
            }

            if(adjust) {
                // A neighbouring column counts as blocked if any of its blockHeight blocks is
                // solid.
                boolean blockedWest = !this.hasHeadroom(bx - 1, by, bz, blockHeight);
                boolean blockedEast = !this.hasHeadroom(bx + 1, by, bz, blockHeight);
                boolean blockedNorth = !this.hasHeadroom(bx, by, bz - 1, blockHeight);
                boolean blockedSouth = !this.hasHeadroom(bx, by, bz + 1, blockHeight);
                int side = -1;
                double min = 9999.0;
                // Picks the open face closest to the point. For example, dx 0.3 and dz 0.8 give
                // west 0.3, east 0.7, north 0.8 and south 0.2, so south wins if it is open. The
                // strict comparison keeps the earlier side on ties.
                if(!blockedWest && dx < min) {
                    min = dx;
                    side = 0;
                }

                if(!blockedEast && 1.0 - dx < min) {
                    min = 1.0 - dx;
                    side = 1;
                }

                if(!blockedNorth && dz < min) {
                    min = dz;
                    side = 4;
                }

                if(!blockedSouth && 1.0 - dz < min) {
                    min = 1.0 - dz;
                    side = 5;
                }

                // The chosen axis gets a fixed speed of 0.1 toward that face. If no side is open,
                // side stays -1 and motion is unchanged.
                float amount = 0.1F;
                if(side == 0) {
                    this.motionX = (double)(-amount);
                }

                if(side == 1) {
                    this.motionX = (double)amount;
                }

                if(side == 4) {
                    this.motionZ = (double)(-amount);
                }

                if(side == 5) {
                    this.motionZ = (double)amount;
                }
            }

            return false;
        }
    }

    @Override
    public void setSleeping(boolean sleeping) {
        // When the aim or fire setting applies, the state is forced off whatever was asked, and
        // sleepTimer is left untouched.
        if((this.mc.gameSettings.isAimCancelSprint && FlagHolder.aiming) || (this.mc.gameSettings.isFireCancelSprint && (FlagHolder.recoilFactor > 0.0F || FlagHolder.scopeCancelled))) {
            super.setSleeping(false);
            return;
        }

        if(sleeping) {
            // Turning on posts a SleepEvent first; if post returns true, neither the state nor the
            // timer changes.
            if(!EventBus2.instance.post(new SleepEvent(this, sleeping))) {
                super.setSleeping(sleeping);
                this.sleepTimer = sleeping ? 600 : 0;
            }
        } else {
            // In this branch the flag is false, so the timer is always set to 0.
            super.setSleeping(sleeping);
            this.sleepTimer = sleeping ? 600 : 0;
        }

    }

    public void setExperience(float experience, int level, int totalExperience) {
        this.experienceProgress = experience;
        this.experienceLevel = level;
        this.experienceTotal = totalExperience;
    }

    @Override
    public void sendPacket(ChatComponent packet) {
        this.mc.connection.getNetworkManager().send(packet);
    }

    @Override
    public boolean hasPermission(int permission, String command) {
        // Only permission levels of 0 or below are granted.
        return permission <= 0;
    }

    @Override
    public BlockPos getPosition() {
        // Adding 0.5 before flooring rounds each coordinate to the nearest integer; for example,
        // 3.6 becomes 4 and -2.4 becomes -2.
        return new BlockPos(MathHelper.floor(this.posX + 0.5D), MathHelper.floor(this.posY + 0.5D), MathHelper.floor(this.posZ + 0.5D));
    }

    @Override
    public void playSound(String name, float volume, float pitch) {
        // A true result from posting cancels the sound. Otherwise the event's name, which may have
        // been changed, replaces the argument, while volume and pitch stay as given.
        PlaySoundEvent event = new PlaySoundEvent(this, name, volume, pitch);
        if(EventBus2.instance.post(event)) {
            return;
        }

        name = event.name;
        // The sound is placed at the feet, the eye height below the position.
        this.world.playSound(this.posX, this.posY - (double)this.yOffset, this.posZ, name, volume, pitch, false);
    }

    @Override
    public boolean isClientPlayer() {
        return true;
    }

    /** True while a mount moves the player, so that item use does not slow it. */
    public boolean isActionLocked() {
        return this.ridingEntity != null;
    }

    public boolean isRiding() {
        // Only a horse as the ridden entity counts, which gates the jump charge in onLivingUpdate.
        return this.ridingEntity != null && this.ridingEntity instanceof EntityHorse;
    }

    public float getChargeProgress() {
        return this.chargeProgress;
    }

    /**
     * Called from onLivingUpdate when jump is released while riding; the body is empty.
     */
    public void onItemStop() {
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
