package unnamed;

public class NamedEntity extends Entity {
	public World3 world;
	public String label;

	public NamedEntity(World3 world, String label, float x, float y) {
		// The superclass receives the world's context before the world field is set.
		super(world.getContext());
		setPosition(x, y);
		this.world = world;
		this.label = label;
	}

	@Override
	public void onSpawn() {
	}

	@Override
	public void onEnter(DataComponent c) {
	}

	@Override
	public void onExit(DataComponent c) {
	}

	@Override
	public boolean isCollidable() {
		return true;
	}

	@Override
	public boolean canUpdate(BlockType c, float delta) {
		// A removed entity never updates, and the world is not consulted for it.
		return !isRemoved() && world.allowUpdate(this, c, delta);
	}

	// Matches itself or the world it belongs to.
	@Override
	public boolean matches(Entity e) {
		// Equality with world is by reference, so an entity compares equal to the exact World3
		// instance passed to its constructor and to nothing else.
		return this == e || world == e;
	}

	@Override
	public LootTable getShape() {
		return null;
	}

	@Override
	public boolean isVisible() {
		return super.isVisible();
	}

	@Override
	public void setActive(boolean val) {
		super.setActive(val);
	}
}
