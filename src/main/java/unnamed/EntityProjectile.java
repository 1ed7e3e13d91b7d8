package unnamed;

/**
 * One hit box of a multi-part entity; damage to it goes to the owner.
 */
public class EntityProjectile extends Entity {
    public final MultiPartOwner owner;
    public final String partName;

    public EntityProjectile(MultiPartOwner owner, String partName, float width, float height) {
        super(owner.getWorld());
        this.setSize(width, height);
        this.owner = owner;
        this.partName = partName;
    }

    @Override
    public boolean canBeCollidedWith() {
        return true;
    }

    @Override
    public boolean attackEntityFrom(DamageSource source, float amount) {
        return !this.isEntityInvulnerable() && this.owner.attackEntityFromPart(this, source, amount);
    }

    @Override
    public boolean isEntityEqual(Entity entity) {
        return this == entity || this.owner == entity;
    }
}
