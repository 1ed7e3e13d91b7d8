package unnamed;

public class NamedEntity extends Entity {
	public MultiPartOwner world;
	public String label;

	public NamedEntity(MultiPartOwner world, String label, float x, float y) {
		// The superclass receives the owner's world before the world field is set.
		super(world.getWorld());
		setSize(x, y);
		this.world = world;
		this.label = label;
	}

	@Override
	public void entityInit() {
	}

	@Override
	public void readEntityFromNBT(DataComponent c) {
	}

	@Override
	public void writeEntityToNBT(DataComponent c) {
	}

	@Override
	public boolean canBeCollidedWith() {
		return true;
	}

	@Override
	public boolean attackEntityFrom(DamageSource c, float delta) {
		// A removed part takes no damage, and the owner is not asked.
		return !isRemoved() && world.attackEntityFromPart(this, c, delta);
	}

	// Matches itself or the owner it belongs to.
	@Override
	public boolean isEntityEqual(Entity e) {
		// Equality with world is by reference, so an entity compares equal to the exact owner
		// instance passed to its constructor and to nothing else.
		return this == e || world == e;
	}

	@Override
	public LootTable getLootTable() {
		return null;
	}

	@Override
	public boolean canBeSeen() {
		return super.canBeSeen();
	}

	@Override
	public void setInUse(boolean val) {
		super.setInUse(val);
	}
}
