/*
 * A mob whose fuse counter advances each tick by a synced state value and, on reaching
 * maxFuseTime, explodes and removes itself. Three data watcher slots hold state shared by the
 * update loop, ignition, lightning and saving: slot 16 the state (starting at -1), slot 17 the
 * powered flag, slot 18 the ignited flag. Ignition, from flint and steel or a saved flag, forces
 * the state to 1 at the start of each living update. Powered creepers explode with twice the
 * radius.
 */
package unnamed;

public class Creeper extends BaseMob {
    /**
     * Fuse value from the previous tick, kept so getSwellFraction can interpolate between ticks.
     */
    public int      lastFuseTime;
    public int      fuseTime;
    /**
     * Fuse ticks needed to explode; saved and restored as "Fuse".
     */
    public int      maxFuseTime     = 30;
    public int      explosionRadius = 3;

    public Creeper(World world) {
        super(world);

        super.goalSelector.addGoal(1, new RandomSpeakGoal(this));
        super.goalSelector.addGoal(2, new SwellGoal(this));
        super.goalSelector.addGoal(3, new AvoidEntityGoal(this, Villager.class, 6.0F, 1.0D, 1.2D));
        super.goalSelector.addGoal(4, new MeleeAttackGoal(this, 1.0D, false));
        super.goalSelector.addGoal(5, new RandomStrollGoal(this, 0.8D));
        super.goalSelector.addGoal(6, new LookAtTargetGoal(this, PlayerEntity2.class, 8.0F));
        super.goalSelector.addGoal(6, new IdleParticleGoal(this));

        super.targetSelector.addGoal(1, new NearestTargetGoal(this, PlayerEntity2.class, 0, true));
        super.targetSelector.addGoal(2, new AlertNearbyGoal(this, false));
    }

    @Override
    public void applyEntityAttributes() {
        super.applyEntityAttributes();
        this.getEntityAttribute(MobAttributes.movementSpeed).setBaseValue(0.25D);
    }

    @Override
    public boolean isPersistent() {
        return true;
    }

    @Override
    public int getMaxFallDistance() {
        // With no target the limit is 3; with one it grows with health, e.g. health 20 gives 3 +
        // 19 = 22, while health 0.5 truncates to 0 and gives 3.
        return this.getAttackTarget() == null ? 3 : 3 + (int) (this.getHealth() - 1.0F);
    }

    @Override
    public void updateFuseTime(float volume) {
        super.updateFuseTime(volume);

        // The added amount is truncated, e.g. fuse 10 with volume 4 gives 16.
        this.fuseTime = (int) (this.fuseTime + volume * 1.5f);

        // Capped five below the maximum (25 for the default 30), so this path alone never reaches
        // the explosion check.
        if (this.fuseTime > this.maxFuseTime - 5) {
            this.fuseTime = this.maxFuseTime - 5;
        }
    }

    @Override
    public void initEntity() {
        super.initEntity();
        // 16: creeper state, 17: powered flag, 18: ignited flag
        dataWatcher.register(16, Byte.valueOf((byte) -1));
        dataWatcher.register(17, Byte.valueOf((byte) 0));
        dataWatcher.register(18, Byte.valueOf((byte) 0));
    }

    @Override
    public void writeEntityToNBT(DataComponent c) {
        super.writeEntityToNBT(c);

        // The powered key is only written when the flag is set.
        if (dataWatcher.getByte(17) == 1) {
            c.setBoolean("powered", true);
        }

        // Narrowing casts mean a fuse outside short range or a radius outside byte range is saved
        // truncated.
        c.setShort("Fuse", (short) this.maxFuseTime);
        c.setByte("ExplosionRadius", (byte) this.explosionRadius);
        c.setBoolean("ignited", this.isIgnited());
    }

    @Override
    public void readEntityFromNBT(DataComponent c) {
        super.readEntityFromNBT(c);

        // The powered flag is overwritten on every read, while Fuse and ExplosionRadius keep their
        // current values unless hasKey accepts them.
        dataWatcher.updateObject(17, (byte) (c.getBoolean("powered") ? 1 : 0));

        if (c.hasKey("Fuse", 99)) {
            this.maxFuseTime = c.getShort("Fuse");
        }

        if (c.hasKey("ExplosionRadius", 99)) {
            this.explosionRadius = c.getByte("ExplosionRadius");
        }

        // Loading can set ignition but never clears it.
        if (c.getBoolean("ignited")) {
            this.ignite();
        }
    }

    @Override
    public void onLivingUpdate() {
        if (this.isEntityAlive()) {
            // Saved before the fuse changes, so lastFuseTime and fuseTime span exactly one tick.
            this.lastFuseTime = this.fuseTime;

            if (this.isIgnited()) {
                this.setCreeperState(1);
            }

            int state = this.getCreeperState();

            if (state > 0 && this.fuseTime == 0) {
                this.playSound("creeper.primed", 1.0F, 0.5F);
            }

            // State -1 winds the fuse down toward 0 and state 1 winds it up; ignited from 0 with
            // the default 30, it reaches 30 after 30 ticks.
            this.fuseTime += state;

            if (this.fuseTime < 0) {
                this.fuseTime = 0;
            }

            // explode only acts on the server, so a client keeps the fuse clamped at the maximum.
            if (this.fuseTime >= this.maxFuseTime) {
                this.fuseTime = this.maxFuseTime;
                this.explode();
            }
        }

        // Runs every tick, dead or alive, after the fuse update.
        super.onLivingUpdate();
    }

    @Override
    public String getHurtSound() {
        return "mob.creeper.say";
    }

    @Override
    public String getDeathSound() {
        return "mob.creeper.death";
    }

    @Override
    public void dropDeathLoot(DamageSource src) {
        super.dropDeathLoot(src);

        if (src.getEntity() instanceof EntityPlayerState) {
            // Drop a random item from the id range between the two records
            int firstRecordId = Item.getIdFromItem(Items.record13);
            int lastRecordId = Item.getIdFromItem(Items.recordWait);
            // The bound is inclusive: first id 10 and last id 21 give nextInt(12), so ids 10
            // through 21.
            int recordId = firstRecordId + rand.nextInt(lastRecordId - firstRecordId + 1);
            this.dropItem(Item.getItemById(recordId), 1);
        }
    }

    @Override
    public boolean attackEntityAsMob(Entity entity) {
        // Reports every melee attack as successful without acting on the entity here.
        return true;
    }

    public boolean isPowered() {
        return dataWatcher.getByte(17) == 1;
    }

    public float getSwellFraction(float partial) {
        // Interpolated fuse over maxFuseTime - 2, e.g. last 14, current 15, partial 0.5 gives 14.5
        // / 28 ≈ 0.52; near the end it exceeds 1.
        return ((float) this.lastFuseTime + (float) (this.fuseTime - this.lastFuseTime) * partial)
                / (float) (this.maxFuseTime - 2);
    }

    @Override
    public Item getDropItem() {
        return Items.gunpowder;
    }

    public int getCreeperState() {
        // The byte is sign-extended, so the initial -1 reads back as -1.
        return dataWatcher.getByte(16);
    }

    public void setCreeperState(int state) {
        dataWatcher.updateObject(16, (byte) state);
    }

    @Override
    public void onStruckByLightning(LightningBolt lightningBolt) {
        super.onStruckByLightning(lightningBolt);
        dataWatcher.updateObject(17, (byte) 1);
    }

    @Override
    public boolean handleInteraction(PlayerEntity2 player) {
        return this.interactWithPlayer(player);
    }

    @Override
    public boolean interactWithPlayer(PlayerEntity2 player) {
        ItemStack itemSlot = player.inventory.getCurrentItem();

        // Sound and arm swing happen on both sides; only the server ignites, damages the item and
        // returns true, the client falling through to super.
        if (itemSlot != null && itemSlot.getItem() == Items.flintAndSteel) {
            this.world.playSoundEffect(this.posX + 0.5D, this.posY + 0.5D, this.posZ + 0.5D, "fire.ignite", 1.0F,
                    this.rand.nextFloat() * 0.4F + 0.8F);
            player.swingItem();

            if (!this.world.isRemote) {
                this.ignite();
                itemSlot.damageItem(1, player);
                return true;
            }
        }

        return super.interactWithPlayer(player);
    }

    public void explode() {
        if (!this.world.isRemote) {
            boolean mobGriefing = this.world.getGameRules().getGameRuleBooleanValue("mobGriefing");

            // Doubles the radius when powered, e.g. 3 becomes 6; the mobGriefing rule is passed
            // along to createExplosion.
            if (this.isPowered()) {
                this.world.createExplosion(this, this.posX, this.posY, this.posZ, this.explosionRadius * 2, mobGriefing);
            } else {
                this.world.createExplosion(this, this.posX, this.posY, this.posZ, this.explosionRadius, mobGriefing);
            }

            this.setDead();
        }
    }

    public boolean isIgnited() {
        return dataWatcher.getByte(18) != 0;
    }

    public void ignite() {
        // Only sets the flag; the fuse starts counting on the next living update.
        dataWatcher.updateObject(18, (byte) 1);
    }

    @Override
    public LootTable getDeathLootTable() {
        return null;
    }

    @Override
    public boolean canDespawn()
    {
        return super.canDespawn();
    }

    @Override
    public void setSneaking(boolean sneaking)
    {
        super.setSneaking(sneaking);
    }
}
