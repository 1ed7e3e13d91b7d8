/*
 * A block-anchored hanging entity that serves as a leash anchor. Right-clicking it on the server
 * while holding a lead moves every mob within 7 blocks that is leashed to that player onto this
 * entity. Otherwise it calls onUpdateMoveHelpers, and a player with instabuild also releases the
 * mobs tied to it. spawnAt creates a persistent instance centred in a block, and findAt finds an
 * existing one by exact block coordinates.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public class SpawnedMob extends HangingEntity {

    public SpawnedMob(World world) {
        super(world);
    }

    public SpawnedMob(World world, int x, int y, int z) {
        super(world, x, y, z, 0);
        // Centres the entity in its block, half a unit from each integer corner.
        setPosition(x + 0.5D, y + 0.5D, z + 0.5D);
    }

    @Override public void onUpdate() { super.onUpdate(); }
    @Override public void onDamaged(int damage) { }
    @Override public LootTable getInventory() { return null; }
    @Override public int getMaxSpawnTries() { return 9; }
    @Override public int getSafeDistance() { return 9; }
    /**
     * A squared distance under 1024 means closer than 32 blocks.
     */
    @Override public boolean isWithinRange(double distSq) { return distSq < 1024D; }
    @Override public void onInventoryChanged(Entity entity) { }
    @Override public boolean canHold(DataComponent nbt) { return false; }
    @Override public void onEntityAdded(DataComponent nbt) { }
    @Override public void onEntityRemoved(DataComponent nbt) { }

    @Override
    public boolean interact(PlayerEntity2 player) {
        ItemStack stack = player.getHeldItemMain();
        boolean leashRope = false;

        // Leash transfer runs only on the server and only when a lead is held.
        if (stack != null && stack.getItem() == Items.lead && !world.isRemote) {
            double radius = 7.0D;
            List mobs = world.getEntitiesOfClass(MobEntity.class, BoundingBox.fromBounds(posX - radius, posY - radius, posZ - radius, posX + radius, posY + radius, posZ + radius));

            if (mobs != null) {
                Iterator iterator = mobs.iterator();
                while (iterator.hasNext()) {
                    MobEntity mob = (MobEntity) iterator.next();
                    // Only mobs whose leash holder is this player are taken over. Setting
                    // leashRope stops the fallback branch from running on the same click.
                    if (mob.isLeashed() && mob.getLeashHolder() == player) {
                        mob.setLeashHolder(this, true);
                        leashRope = true;
                    }
                }
            }
        }

        // Reached on the server when no leash was moved, including when the player holds no lead
        // or no leashed mob is nearby.
        if (!world.isRemote && !leashRope) {
            onUpdateMoveHelpers();

            if (player.abilities.instabuild) {
                double radius = 7.0D;
                List mobs = world.getEntitiesOfClass(MobEntity.class, BoundingBox.fromBounds(posX - radius, posY - radius, posZ - radius, posX + radius, posY + radius, posZ + radius));

                if (mobs != null) {
                    Iterator iterator = mobs.iterator();
                    while (iterator.hasNext()) {
                        MobEntity mob = (MobEntity) iterator.next();
                        // Only mobs tied to this anchor are released, so leashes held by players
                        // or other anchors stay.
                        if (mob.isLeashed() && mob.getLeashHolder() == this) {
                            mob.dropLeash(true, false);
                        }
                    }
                }
            }
        }

        // Returns true on both sides whether or not anything changed, so the click counts as
        // handled.
        return true;
    }

    @Override
    public boolean isEntityAlive() {
        return super.isEntityAlive();
    }

    @Override
    public boolean onValidSurface() {
        // The entity is valid only while the block at its anchor coordinates reports render type
        // 11.
        return world.getBlock(blockX, blockY, blockZ).getRenderType() == 11;
    }

    @Override
    public void setInvisible(boolean invisible) {
        super.setInvisible(invisible);
    }

    public static SpawnedMob spawnAt(World world, int x, int y, int z) {
        SpawnedMob entity = new SpawnedMob(world, x, y, z);
        // Marked persistent before it is added to the world, so it exists with that flag from the
        // start.
        entity.persistenceRequired = true;
        world.spawnEntityInWorld(entity);
        return entity;
    }

    public static SpawnedMob findAt(World world, int x, int y, int z) {
        // The search box spans one block around the target, so neighbouring anchors can also be
        // returned. The exact coordinate test below keeps only the anchor in that block.
        List found = world.getEntitiesOfClass(SpawnedMob.class, BoundingBox.fromBounds(x - 1D, y - 1D, z - 1D, x + 1D, y + 1D, z + 1D));

        if (found != null) {
            Iterator iterator = found.iterator();
            while (iterator.hasNext()) {
                SpawnedMob candidate = (SpawnedMob) iterator.next();
                if (candidate.blockX == x && candidate.blockY == y && candidate.blockZ == z) return candidate;
            }
        }

        // Returns null when no anchor sits exactly in the given block.
        return null;
    }
}
