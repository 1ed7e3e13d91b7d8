/*
 * Keeps a dropped stack as an entity. The server holds the stack and mirrors its item id, count
 * and damage into watched slots 10 to 12, and a client with no stack rebuilds one from them on
 * first read. Each tick the item falls, slides with drag, bounces on the ground and counts down
 * its pickup delay, and the server removes it once its age reaches its lifespan. A player who
 * walks into it takes what fits in their inventory, subject to the owner rule. Damage wears down
 * its health, and saved data carries health, age, lifespan, the two names and the stack.
 */
package unnamed;

/**
 * A stack of items lying in the world: it falls, slides, despawns after five minutes and is
 * picked up by a player who walks into it once its pickup delay is over.
 */
public class EntityItem extends Entity {
    /**
     * The stack on the server; on a client it stays null until getEntityItem builds it from the
     * watched slots.
     */
    public ItemStack stack;
    /**
     * Ticks before a player can take the item; onCollideWithPlayer refuses while it is above 0.
     */
    public int delayBeforeCanPickup;
    /**
     * The age at which the server removes the item; it also sets when an owned item becomes free
     * to everyone, in its last 200 ticks.
     */
    public int lifespan = 6000;
    /**
     * Damage lowers this; at 0 or below the item is removed. It is saved as a short and masked to
     * 0 to 255 on load.
     */
    public int health = 5;
    public float hoverOffset;
    public String thrower;
    /**
     * When set, only the player with this name may pick the item up until 200 or fewer ticks of
     * its lifespan remain.
     */
    public String owner;

    public EntityItem(World world) {
        super(world);
        this.setSize(0.25F, 0.25F);
        this.yOffset = this.height / 2.0F;
        this.hoverOffset = (float) (Math.random() * Math.PI * 2.0D);
    }

    public EntityItem(World world, double x, double y, double z) {
        this(world);
        this.setPosition(x, y, z);
        this.rotationYaw = (float) (Math.random() * 360.0D);
        // Random horizontal push between -0.1 and 0.1 on each axis, with a 0.2 upward pop.
        this.motionX = (float) (Math.random() * 0.2D - 0.1D);
        this.motionY = 0.2D;
        this.motionZ = (float) (Math.random() * 0.2D - 0.1D);
    }

    public EntityItem(World world, double x, double y, double z, ItemStack stack) {
        this(world, x, y, z);
        this.setEntityItemStack(stack);
    }

    /** The stack's item, count and damage are watched: a client's copy of the entity takes its stack from them. */
    @Override
    public void initDataWatcher() {
        // Slot 10 holds the item id, 11 the count and 12 the damage; setEntityItemStack fills
        // them.
        this.dataWatcher.addObject(10, 0);
        this.dataWatcher.addObject(11, 0);
        this.dataWatcher.addObject(12, 0);
    }

    public ItemStack getEntityItem() {
        // Only a client that has no stack yet rebuilds it; the server, or a client that already
        // has one, returns the field. An id with no item leaves the result null.
        Item item = this.stack == null && this.world.isRemote ? Item.getItemById(this.dataWatcher.getWatchableObjectInt(10)) : null;
        if (item != null) {
            this.stack = new ItemStack(item, this.dataWatcher.getWatchableObjectInt(11), this.dataWatcher.getWatchableObjectInt(12));
        }
        return this.stack;
    }

    public ItemStack getItemStack() {
        return this.getEntityItem();
    }

    public void setEntityItemStack(ItemStack stack) {
        this.stack = stack;
        // A null stack clears the field but leaves the watched slots at their old values.
        if (stack != null) {
            this.dataWatcher.updateObject(10, Item.getIdFromItem(stack.getItem()));
            this.dataWatcher.updateObject(11, stack.stackSize);
            this.dataWatcher.updateObject(12, stack.getItemDamage());
        }
    }

    /** The interaction key reaches an item lying in the world, whose use picks it up. */
    @Override
    public boolean isPickable() {
        return true;
    }

    public String getThrower() {
        return this.thrower;
    }

    public void setThrower(String thrower) {
        this.thrower = thrower;
    }

    public String getOwner() {
        return this.owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    @Override
    public void onUpdate() {
        // This runs before super.onUpdate, so an item with no stack (on a client, none in the
        // watched slots either) is removed without moving.
        if (this.getEntityItem() == null) {
            this.setDead();
            return;
        }
        super.onUpdate();
        if (this.delayBeforeCanPickup > 0) {
            --this.delayBeforeCanPickup;
        }
        this.prevPosX = this.posX;
        this.prevPosY = this.posY;
        this.prevPosZ = this.posZ;
        this.motionY -= 0.03999999910593033D;
        this.moveEntity(this.motionX, this.motionY, this.motionZ);
        // On the ground horizontal drag rises from 0.98 to 0.588 and vertical speed flips and
        // halves: landing at -0.2 gives -0.196 after drag, then a 0.098 bounce.
        float friction = 0.98F;
        if (this.onGround) {
            friction = 0.58800006F;
        }
        this.motionX *= friction;
        this.motionY *= 0.9800000190734863D;
        this.motionZ *= friction;
        if (this.onGround) {
            this.motionY *= -0.5D;
        }
        if (!this.world.isRemote && this.age >= this.lifespan) {
            this.setDead();
        }
    }

    @Override
    public boolean attackEntityFrom(DamageSource source, float amount) {
        if (this.isEntityInvulnerable()) {
            return false;
        }
        this.setBeenAttacked();
        // The result is cut to an int after subtracting: 5 health taking 1.5 leaves (int) 3.5 = 3.
        // The method returns false whether or not the hit counted.
        this.health = (int) (this.health - amount);
        if (this.health <= 0) {
            this.setDead();
        }
        return false;
    }

    @Override
    public void onCollideWithPlayer(PlayerEntity2 player) {
        // Pickup happens only on the server, once the delay is over and a stack exists.
        if (this.world.isRemote || this.delayBeforeCanPickup > 0 || this.stack == null) {
            return;
        }
        // The count is read before the inventory call, which may lower stackSize in place, so the
        // pickup reports what the stack held at first.
        int count = this.stack.stackSize;
        // An owned item goes to anyone once 200 or fewer ticks remain: with lifespan 6000, from
        // age 5800 on.
        if ((this.owner == null || this.lifespan - this.age <= 200 || this.owner.equals(player.getName()))
                && player.inventory.addItemStackToInventory(this.stack)) {
            player.onItemPickup(this, count);
            // Only a fully taken stack removes the entity; a partial take leaves the rest lying.
            if (this.stack.stackSize <= 0) {
                this.setDead();
            }
        }
    }

    @Override
    public boolean canAttackWithItem() {
        return false;
    }

    @Override
    public void writeEntityToNBT(DataComponent tag) {
        tag.setShort("Health", (short) this.health);
        tag.setShort("Age", (short) this.age);
        tag.setInteger("Lifespan", this.lifespan);
        if (this.thrower != null) {
            tag.setString("Thrower", this.thrower);
        }
        if (this.owner != null) {
            tag.setString("Owner", this.owner);
        }
        if (this.stack != null) {
            tag.setTag("Item", this.stack.writeToNBT(new DataComponent()));
        }
    }

    @Override
    public void readEntityFromNBT(DataComponent tag) {
        // Health is masked to 0 to 255 on load.
        this.health = tag.getShort("Health") & 255;
        this.age = tag.getShort("Age");
        // Missing keys keep the defaults: lifespan 6000, no thrower, no owner.
        if (tag.hasKey("Lifespan")) {
            this.lifespan = tag.getInteger("Lifespan");
        }
        if (tag.hasKey("Thrower")) {
            this.thrower = tag.getString("Thrower");
        }
        if (tag.hasKey("Owner")) {
            this.owner = tag.getString("Owner");
        }
        // Going through setEntityItemStack keeps the watched slots in step with the loaded stack;
        // a null or empty stack removes the entity.
        this.setEntityItemStack(ItemStack.loadItemStackFromNBT(tag.getCompoundTag("Item")));
        if (this.stack == null || this.stack.stackSize <= 0) {
            this.setDead();
        }
    }

    @Override
    public String getName() {
        return this.stack == null ? "item" : "item." + this.stack.getUnlocalizedName();
    }
}
