/*
 * Keeps a mob spawner's settings and countdown in SpawnerLogic fields, ticks the logic in
 * updateEntity, and saves and loads it into the same tag after the tile entity's own fields. The
 * logic object is bound to this tile: it reads the world and coordinates from the tile on each
 * call and sends its events through world.sendBlockEvent at the tile's position.
 */
package unnamed;

/**
 * The state of a mob spawner block: which mob it makes and the ticks until its next attempt.
 */
public class MobSpawnerTileEntity extends TileEntity {

    /** What the spawner makes and when. */
    public static class SpawnerLogic {
        /**
         * Defaults kept when a loaded tag lacks one of the optional key groups in readFromNBT.
         */
        public String entityName = "Pig";
        public int spawnDelay = 20;
        public int minSpawnDelay = 200;
        public int maxSpawnDelay = 800;
        public int spawnCount = 4;
        public int maxNearbyEntities = 6;
        public int activatingRangeFromPlayer = 16;
        public int spawnRange = 4;

        public String getEntityName() {
            return this.entityName;
        }

        public void setEntityName(String name) {
            this.entityName = name;
        }

        public void readFromNBT(DataComponent tag) {
            // EntityId and Delay are read from every tag; the remaining values are read only when
            // their keys are present.
            this.entityName = tag.getString("EntityId");
            this.spawnDelay = tag.getShort("Delay");
            // 99 matches any numeric tag type. Min delay, max delay and count are read as a group,
            // so a tag with MinSpawnDelay must also hold the other two keys.
            if (tag.hasKey("MinSpawnDelay", 99)) {
                this.minSpawnDelay = tag.getShort("MinSpawnDelay");
                this.maxSpawnDelay = tag.getShort("MaxSpawnDelay");
                this.spawnCount = tag.getShort("SpawnCount");
            }
            // The nearby-entity cap and the player range likewise form a pair.
            if (tag.hasKey("MaxNearbyEntities", 99)) {
                this.maxNearbyEntities = tag.getShort("MaxNearbyEntities");
                this.activatingRangeFromPlayer = tag.getShort("RequiredPlayerRange");
            }
            if (tag.hasKey("SpawnRange", 99)) {
                // SpawnRange is checked on its own, so a tag without it keeps the current range.
                this.spawnRange = tag.getShort("SpawnRange");
            }
        }

        public void writeToNBT(DataComponent tag) {
            // Every value is written as a short, so a saved tag contains every key and readFromNBT
            // reads all the groups back.
            tag.setString("EntityId", this.entityName);
            tag.setShort("Delay", (short) this.spawnDelay);
            tag.setShort("MinSpawnDelay", (short) this.minSpawnDelay);
            tag.setShort("MaxSpawnDelay", (short) this.maxSpawnDelay);
            tag.setShort("SpawnCount", (short) this.spawnCount);
            tag.setShort("MaxNearbyEntities", (short) this.maxNearbyEntities);
            tag.setShort("RequiredPlayerRange", (short) this.activatingRangeFromPlayer);
            tag.setShort("SpawnRange", (short) this.spawnRange);
        }
    }

    /** The logic, placed at this tile and sending its events through the spawner block. */
    public final BlockContainer logic = new BlockContainer() {
        @Override
        public void onEvent(int type) {
            // Forwards type as the block event id, with parameter 0, to the block at this tile's
            // position through the world.
            MobSpawnerTileEntity.this.world.sendBlockEvent(MobSpawnerTileEntity.this.xCoord, MobSpawnerTileEntity.this.yCoord, MobSpawnerTileEntity.this.zCoord, type, 0);
        }

        @Override
        public World getWorld() {
            return MobSpawnerTileEntity.this.world;
        }

        @Override
        public int getX() {
            return MobSpawnerTileEntity.this.xCoord;
        }

        @Override
        public int getY() {
            return MobSpawnerTileEntity.this.yCoord;
        }

        @Override
        public int getZ() {
            return MobSpawnerTileEntity.this.zCoord;
        }
    };

    public SpawnerLogic getSpawnerBaseLogic() {
        return this.logic;
    }

    @Override
    public void updateEntity() {
        // The tile's own tick delegates entirely to the logic.
        this.logic.tick();
    }

    @Override
    public void readFromNBT(DataComponent tag) {
        // The tile's own fields are read first, and the logic then reads its keys from the same
        // tag.
        super.readFromNBT(tag);
        this.logic.readFromNBT(tag);
    }

    @Override
    public void writeToNBT(DataComponent tag) {
        super.writeToNBT(tag);
        this.logic.writeToNBT(tag);
    }
}
