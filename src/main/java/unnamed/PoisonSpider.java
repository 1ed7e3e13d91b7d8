/*
 * A smaller spider with 12 base health that, after the base attack succeeds against a living
 * entity, adds poison whose length depends on difficulty.
 */
package unnamed;

public class PoisonSpider extends Spider {
    public PoisonSpider(World world) {
        super(world);
        this.setSize(0.7F, 0.5F);
    }

    @Override
    public void applyEntityAttributes() {
        super.applyEntityAttributes();
        this.getEntityAttribute(MobAttributes.maxHealth).setBaseValue(12.0D);
    }

    @Override
    public boolean attackEntityAsMob(Entity entity) {
        if (!super.attackEntityAsMob(entity)) {
            // A failed base attack skips the poison.
            return false;
        } else {
            if (entity instanceof EntityLiving) {
                // Poison duration in seconds depends on the difficulty; none on easy/peaceful
                int i = 0;

                if (this.world.difficulty == Difficulty.NORMAL) {
                    i = 7;
                } else if (this.world.difficulty == Difficulty.HARD) {
                    i = 15;
                }

                // Seconds are multiplied by 20 to get ticks: 140 on normal, 300 on hard, at
                // amplifier 0.
                if (i > 0) {
                    ((EntityLiving) entity).addPotionEffect(new PotionEffect(Potion.poison.id, i * 20, 0));
                }
            }

            return true;
        }
    }

    @Override
    public SpawnData modifyAppliedDamage(SpawnData spawnData)
    {
        return spawnData;
    }
}
