package unnamed;

import io.netty.buffer.ByteBuf;

/**
 * The tile entity of the detector (command) block: it holds the command logic that a rising
 * redstone edge runs and whose success count the comparator reads.
 */
public class DetectorTileEntity extends TileEntity {

    /** The command logic of a detector block, with the names the block calls it by. */
    public class Logic extends CommandLogic {
        @Override
        public void syncToWatcher() {
            // Changes to the logic are reported as changes to this tile entity.
            DetectorTileEntity.this.markDirty();
        }

        @Override
        public int getPermissionLevel() {
            return 2;
        }

        @Override
        public void writeBuffer(ByteBuf buf) {
            // The block is identified by its coordinates, written in x, y, z order as three ints.
            buf.writeInt(DetectorTileEntity.this.xCoord);
            buf.writeInt(DetectorTileEntity.this.yCoord);
            buf.writeInt(DetectorTileEntity.this.zCoord);
        }

        @Override
        public BlockPos getPosition() {
            return new BlockPos(DetectorTileEntity.this.xCoord, DetectorTileEntity.this.yCoord, DetectorTileEntity.this.zCoord);
        }

        @Override
        public World getWorld() {
            return DetectorTileEntity.this.getWorld();
        }

        /** A command block may run commands; it is no player. */
        @Override
        public boolean canUseCommands() {
            return true;
        }

        @Override
        public boolean isPlayerEntity() {
            return false;
        }

        /** Runs the command once, as a rising redstone edge does. */
        public void update(World world) {
            this.interact(world);
        }

        /** The comparator output: how often the last run succeeded. */
        public int getPower() {
            return this.getSuccessCount();
        }

        public void setCustomName(String name) {
            this.setName(name);
        }
    }

    /**
     * One logic per tile entity, made with it and never replaced.
     */
    private final Logic logic = new Logic();

    public Logic getLogic() {
        return this.logic;
    }

    @Override
    public void readFromNBT(DataComponent tag) {
        super.readFromNBT(tag);
        // The logic reads its data from the tile entity's own tag, so their keys share one tag.
        this.logic.readFromNBT(tag);
    }

    @Override
    public void writeToNBT(DataComponent tag) {
        super.writeToNBT(tag);
        // Written after the tile entity's own data, into the same tag.
        this.logic.writeToNBT(tag);
    }
}
