package unnamed;

public class PlayerAbilities {
    public boolean invulnerable;
    public boolean flying;
    public boolean mayFly;
    public boolean instabuild;
    public boolean mayBuild = true;
    public float flySpeed = 0.05F;
    public float walkSpeed = 0.1F;
    /** Whether the player may use the chat. */
    public boolean allowChat = true;
    /** While set, the HUD's hotbar, health, food and experience are hidden. */
    public boolean disabled;

    /**
     * Stores the seven movement and building values as a child compound named "abilities";
     * allowChat and disabled are not written. The keys must match those in readAbilities exactly,
     * including the all-lowercase "mayfly".
     */
    public void writeAbilities(DataComponent parentTag) {
        DataComponent tag = new DataComponent();
        tag.putBoolean("invulnerable", this.invulnerable);
        tag.putBoolean("flying", this.flying);
        tag.putBoolean("mayfly", this.mayFly);
        tag.putBoolean("instabuild", this.instabuild);
        tag.putBoolean("mayBuild", this.mayBuild);
        tag.putFloat("flySpeed", this.flySpeed);
        tag.putFloat("walkSpeed", this.walkSpeed);
        parentTag.put("abilities", tag);
    }

    /**
     * Restores the values saved by writeAbilities; when the parent has no "abilities" compound,
     * every field keeps its current value.
     */
    public void readAbilities(DataComponent parentTag) {
        // Tag type ids: 10 = compound, 99 = any number, 1 = byte
        if (parentTag.contains("abilities", 10)) {
            DataComponent tag = parentTag.getCompound("abilities");
            this.invulnerable = tag.getBoolean("invulnerable");
            this.flying = tag.getBoolean("flying");
            this.mayFly = tag.getBoolean("mayfly");
            this.instabuild = tag.getBoolean("instabuild");
            // Both speeds are read only when flySpeed is a numeric entry, so a compound without it
            // leaves flySpeed at 0.05 and walkSpeed at 0.1 (or earlier values); walkSpeed itself
            // gets no separate check.
            if (tag.contains("flySpeed", 99)) {
                this.flySpeed = tag.getFloat("flySpeed");
                this.walkSpeed = tag.getFloat("walkSpeed");
            }

            // Without a byte "mayBuild" entry, mayBuild keeps its current value, true by default.
            if (tag.contains("mayBuild", 1)) {
                this.mayBuild = tag.getBoolean("mayBuild");
            }
        }

    }

    public float getFlySpeed() {
        return this.flySpeed;
    }

    public void setFlySpeed(float flySpeed) {
        this.flySpeed = flySpeed;
    }

    public float getWalkSpeed() {
        return this.walkSpeed;
    }

    public void setWalkSpeed(float walkSpeed) {
        this.walkSpeed = walkSpeed;
    }
}
