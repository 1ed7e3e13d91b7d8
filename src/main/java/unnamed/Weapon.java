/*
 * A single-stack equipment item with combat stats, one slot given at construction and per-stack
 * durability. Durability is kept in the stack's tag under hardness, seeded from getMaxHardness on
 * first read; getDurabilityFactor turns it into a multiplier that getScaledDamage and
 * getScaledAltDamage apply after the GunStats percentage bonus. The hardness field and its getter
 * are separate from this per-stack value.
 */
package unnamed;

public class Weapon extends Equipment implements HasScale
{
    private float baseDamage;
    private float altDamage;
    private float penetration;
    private float bluntDamage;
    private float moveSpeedPercent;
    private float recoil;
    private float reloadSpeed;
    private float accuracy;
    private int maxHardness;
    public int hardness;
    private float weight;

    public Weapon(String name, ItemGrid2.EquipSlot part)
    {
        super(name);
        setStackLimit(1);
        addPart(part);
    }

    public float getScaledDamage(ItemStack stack)
    {
        // Example: baseDamage 20 and a computeDamage result of 50 give 20 × 1.5 = 30, then times
        // the durability factor.
        return baseDamage * (1 + GunStats.getInstance().computeDamage(stack) / 100.0F) * getDurabilityFactor(stack);
    }

    public float getBaseDamage()
    {
        return baseDamage;
    }

    public void setBaseDamage(float baseDamage)
    {
        this.baseDamage = baseDamage;
    }

    public float getScaledAltDamage(ItemStack stack)
    {
        return altDamage * (1 + GunStats.getInstance().computeDamage(stack) / 100.0F) * getDurabilityFactor(stack);
    }

    public float getAltDamage()
    {
        return altDamage;
    }

    public void setAltDamage(float altDamage)
    {
        this.altDamage = altDamage;
    }

    public float getPenetration()
    {
        return penetration;
    }

    public void setPenetration(float penetration)
    {
        this.penetration = penetration;
    }

    public float getBluntDamage()
    {
        return bluntDamage;
    }

    public void setBluntDamage(float bluntDamage)
    {
        this.bluntDamage = bluntDamage;
    }

    public float getMoveSpeedPercent()
    {
        return moveSpeedPercent;
    }

    public void setMoveSpeedPercent(float moveSpeedPercent)
    {
        this.moveSpeedPercent = moveSpeedPercent;

        // Also replaces the MOVE_SPEED modifier with minFraction scaled by the percent, so -10
        // gives minFraction × -0.1; its start time is this call and its duration 1000 ms, so it
        // reports expired one second later.
        modifiers.put(Attribute.MOVE_SPEED, AttributeModifier.builder().withAttribute(Attribute.MOVE_SPEED).withAmount(BaseAttributes.INSTANCE.minFraction * (moveSpeedPercent / 100)).withDuration(1000).build());
    }

    public float getRecoil()
    {
        return recoil;
    }

    public void setRecoil(float recoil)
    {
        this.recoil = recoil;
    }

    public float getReloadSpeed()
    {
        return reloadSpeed;
    }

    public void setReloadSpeed(float reloadSpeed)
    {
        this.reloadSpeed = reloadSpeed;
    }

    public float getAccuracy()
    {
        return accuracy;
    }

    public void setAccuracy(float accuracy)
    {
        this.accuracy = accuracy;
    }

    public int getMaxHardness()
    {
        return maxHardness;
    }

    public void setMaxHardness(int maxHardness)
    {
        this.maxHardness = maxHardness;
    }

    public int getHardness()
    {
        return hardness;
    }

    public void setHardness(int hardness)
    {
        this.hardness = hardness;
    }

    // Below a quarter of max hardness the factor drops linearly
    public float getDurabilityFactor(ItemStack stack)
    {
        // Example with max 100: current 10 gives 10 / 25 = 0.4, while current 25 is not below 0.25
        // and gives 1.0. A max of 0 with hardness 0 makes the ratio NaN, which fails the test and
        // gives 1.0.
        if((getCurrentHardness(stack) / (getMaxHardness() + 0.0F)) < 0.25F)
        {
            return getCurrentHardness(stack) / (getMaxHardness() * 0.25F);
        }
        else
        {
            return 1.0F;
        }
    }

    public int getCurrentHardness(ItemStack stack)
    {
        ensureTag(stack);
        // The first read writes the max, so an untouched stack counts as fully intact.
        if(!stack.tagCompound.hasKey("hardness"))
        {
            stack.tagCompound.setInteger("hardness", this.getMaxHardness());
        }

        return stack.tagCompound.getInteger("hardness");
    }

    public void damageHardness(ItemStack stack, int amount, PlayerEntity2 player)
    {
        // Reading through getCurrentHardness runs ensureTag and seeds the key before tagCompound
        // is written; the result is floored at 0.
        int i = this.getCurrentHardness(stack) - amount;
        stack.tagCompound.setInteger("hardness", Math.max(i, 0));

        if (getBindings().contains(ItemBinding2.PERSONAL))
            ItemBinding2.bind(stack, player);
    }

    public void setCurrentHardness(ItemStack stack, int hardness)
    {
        ensureTag(stack);
        // Unlike damageHardness, this neither floors at 0 nor caps at the max.
        stack.tagCompound.setInteger("hardness", hardness);
    }

    public float getWeight()
    {
        return weight;
    }

    public void setWeight(float weight)
    {
        this.weight = weight;
    }

    /** The name given to the stack (its display Name tag), or null when it has none. */
    public String getCustomName(ItemStack stack)
    {
        return stack.hasDisplayName() ? stack.getTagCompound().getCompoundTag("display").getString("Name") : null;
    }
}
