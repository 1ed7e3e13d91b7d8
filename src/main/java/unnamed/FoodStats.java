/*
 * Tracks hunger and runs one step of it per onUpdate. Exhaustion beyond 4 takes away saturation
 * first, and food only once saturation is zero. A food level of 18 or more heals and zero food
 * hurts, each on an 80-tick timer.
 */
package unnamed;

/**
 * A player's hunger: food level (0 to 20), saturation that is used up first, and exhaustion that
 * wears saturation and food down. A full bar heals, an empty one starves.
 */
public class FoodStats {
    public int foodLevel = 20;
    public float foodSaturationLevel = 5.0F;
    public float foodExhaustionLevel;
    public int foodTimer;
    public int prevFoodLevel = 20;

    public void addStats(int food, float saturationModifier) {
        this.foodLevel = Math.min(food + this.foodLevel, 20);
        // Example: food 15, saturation 2 and addStats(6, 0.6F) give food 20 (21 capped) and
        // saturation min(2 + 6 * 0.6 * 2, 20) = 9.2. Saturation never goes above the new food
        // level.
        this.foodSaturationLevel = Math.min(this.foodSaturationLevel + food * saturationModifier * 2.0F, this.foodLevel);
    }

    public void onUpdate(PlayerEntity2 player) {
        Difficulty difficulty = player.world.difficulty;
        this.prevFoodLevel = this.foodLevel;
        // Only 4 points are spent per call, so a large exhaustion drains over several updates. On
        // peaceful, food is never lost this way.
        if (this.foodExhaustionLevel > 4.0F) {
            this.foodExhaustionLevel -= 4.0F;
            if (this.foodSaturationLevel > 0.0F) {
                this.foodSaturationLevel = Math.max(this.foodSaturationLevel - 1.0F, 0.0F);
            } else if (difficulty != Difficulty.PEACEFUL) {
                this.foodLevel = Math.max(this.foodLevel - 1, 0);
            }
        }
        if (this.foodLevel >= 18 && player.getHealth() > 0.0F && player.getHealth() < player.getMaxHealth()) {
            ++this.foodTimer;
            if (this.foodTimer >= 80) {
                player.heal(1.0F);
                // Healing costs 3 exhaustion, which feeds back into the drain above.
                this.addExhaustion(3.0F);
                this.foodTimer = 0;
            }
        } else if (this.foodLevel <= 0) {
            ++this.foodTimer;
            if (this.foodTimer >= 80) {
                // Starving always hurts on hard, on normal only above 1 health, and otherwise only
                // above 10 health. The timer resets either way.
                if (player.getHealth() > 10.0F || difficulty == Difficulty.HARD || player.getHealth() > 1.0F && difficulty == Difficulty.NORMAL) {
                    player.attackEntityFrom(DamageSource.starve, 1.0F);
                }
                this.foodTimer = 0;
            }
        } else {
            this.foodTimer = 0;
        }
    }

    public void readNBT(DataComponent tag) {
        // Values are read only when a foodLevel entry is present; otherwise the current ones stay.
        // prevFoodLevel is not stored and is set again on the next onUpdate.
        if (tag.hasKey("foodLevel", 99)) {
            this.foodLevel = tag.getInteger("foodLevel");
            this.foodTimer = tag.getInteger("foodTickTimer");
            this.foodSaturationLevel = tag.getFloat("foodSaturationLevel");
            this.foodExhaustionLevel = tag.getFloat("foodExhaustionLevel");
        }
    }

    public void writeNBT(DataComponent tag) {
        tag.setInteger("foodLevel", this.foodLevel);
        tag.setInteger("foodTickTimer", this.foodTimer);
        tag.setFloat("foodSaturationLevel", this.foodSaturationLevel);
        tag.setFloat("foodExhaustionLevel", this.foodExhaustionLevel);
    }

    public int getFoodLevel() {
        return this.foodLevel;
    }

    public int getPrevFoodLevel() {
        return this.prevFoodLevel;
    }

    public boolean needFood() {
        return this.foodLevel < 20;
    }

    public void addExhaustion(float exhaustion) {
        this.foodExhaustionLevel = Math.min(this.foodExhaustionLevel + exhaustion, 40.0F);
    }

    public float getSaturationLevel() {
        return this.foodSaturationLevel;
    }

    public void setFoodLevel(int level) {
        this.foodLevel = level;
    }

    public void setFoodSaturationLevel(float level) {
        this.foodSaturationLevel = level;
    }
}
