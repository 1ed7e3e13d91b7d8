/*
 * A mob with fixed stats and sounds that never despawns and targets the closest player within 16
 * blocks. On each AI tick in bright light under open sky, it may damage the item in equipment slot
 * 4 or, when that slot is empty, set itself on fire.
 */
package unnamed;

public class SpiderBugEntity extends BaseMob
{

    public SpiderBugEntity(World w)
    {
        super(w);
        this.setSize(1.0f, 1.0f);
    }

    @Override
    public int getAttackCooldown()
    {
        return 6;
    }

    @Override
    public void updateAiTick()
    {
        super.updateAiTick();
        // Brightness must be above 0.5, and the chance per tick is then (f - 0.4) * 2 / 30. At
        // full brightness 1.0 this is 1.2 / 30, or 4 percent.
        float f = this.getBrightness(1.0F);

        // in bright daylight under open sky the helmet takes damage, without one the mob catches fire
        if (f > 0.5F && this.rand.nextFloat() * 30.0F < (f - 0.4F) * 2.0F && this.worldObj.canSeeSky(MathHelper.floor_double(this.posX), MathHelper.floor_double(this.posY), MathHelper.floor_double(this.posZ)))
        {
            boolean addHp = true;
            // Any stack in slot 4 prevents the fire, even one that cannot take damage.
            ItemStack itemstack = this.getEquipmentInSlot(4);

            if (itemstack != null)
            {
                if (itemstack.isItemStackDamageable())
                {
                    // nextInt(2) adds 0 or 1 damage. Once the damage reaches the maximum, the
                    // stack is shown breaking and slot 4 is emptied.
                    itemstack.setItemDamage(itemstack.getItemDamage() + this.rand.nextInt(2));

                    if (itemstack.getItemDamage() >= itemstack.getMaxDamage())
                    {
                        this.renderBrokenItemStack(itemstack);
                        this.setCurrentItemOrArmor(4, null);
                    }
                }
                addHp = false;
            }

            if (addHp)
            {
                this.setFire(12);
            }
        }

        if (this.worldObj.getClosestPlayer(this.posX, this.posY, this.posZ, 3.0) != null)
        {
        }
    }

    @Override
    public void applyAttributes()
    {
        super.applyAttributes();
        // Base values set after the parent's: 35 health, 1.3 movement speed, 4 attack damage and a
        // follow range of 10.
        this.getEntityAttribute(MobAttributes.maxHealth).setBaseValue(35.0d);
        this.getEntityAttribute(MobAttributes.movementSpeed).setBaseValue(1.3F);
        this.getEntityAttribute(MobAttributes.attackDamage).setBaseValue(4.0D);
        this.getEntityAttribute(MobAttributes.followRange).setBaseValue(10.0D);
    }

    @Override
    public String getLivingSound()
    {
        return "redshop:Spiderbug_alive";
    }

    @Override
    public String getHurtSound()
    {
        return "redshop:Spiderbug_hit";
    }

    @Override
    public String getDeathSound()
    {
        return "redshop:Spiderbug_death";
    }

    @Override
    public void playStepSound(int x, int y, int z, Block2 block)
    {
        this.playSound("mob.zombie.step", 0.15f, 1.0f);
    }

    @Override
    public boolean canDespawn()
    {
        return false;
    }

    /**
     * Returns the entity to attack.
     */
    @Override
    public Entity getSearchArea()
    {
        double searchArea = 16.0D;
        // Target search uses a 16-block radius, separate from the follow range attribute of 10.
        return this.worldObj.getClosestPlayerToEntity(this, searchArea);
    }

    @Override
    public DamageType getCategory()
    {
        return DamageType.UNDEFINED;
    }

    @Override
    public LootTable getLootTable()
    {
        return null;
    }

    @Override
    public boolean isInWater()
    {
        return super.isInWater();
    }

    @Override
    public void setInvisible(boolean state)
    {
        super.setInvisible(state);
    }
}
