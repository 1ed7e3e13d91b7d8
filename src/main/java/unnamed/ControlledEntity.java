/*
 * A minecart carrying a CommandLogic that runs it on a powered activator rail and mirrors its
 * command text and last output into data-watcher slots 23 and 24. The anonymous logic pushes both
 * values into the watcher in syncToWatcher. readAdditional loads them from NBT and then pushes
 * them. onDataChanged copies a changed slot back into the logic. lastSyncTick throttles rail
 * activation to at most one run every 4 ticks.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public class ControlledEntity extends AbstractMinecart
{
    /**
     * Binds the logic to this cart: its world, a block position taken from the cart's coordinates,
     * and a buffer payload holding the cart's identity number.
     */
    public CommandLogic spawnPayload = new CommandLogic()
    {
        @Override
        public void syncToWatcher()
        {
            ControlledEntity.this.getDataWatcher().updateObject(23, this.getCommand());
            ControlledEntity.this.getDataWatcher().updateObject(24, TextSerialization.SERIALIZER.serialize(this.getLastOutput()));
        }

        @Override
        public int getPermissionLevel() {
            return 1;
        }

        @Override
        public void writeBuffer(ByteBuf buf) {
            buf.writeInt(ControlledEntity.this.getIdentity());
        }

        @Override
        public BlockPos getPosition() {
            // Y is raised by half a block before flooring. posY 64.2 gives floor(64.7) = 64, while
            // posY 64.6 gives floor(65.1) = 65.
            return new BlockPos(MathHelper.floor(ControlledEntity.this.posX), MathHelper.floor(ControlledEntity.this.posY + 0.5D), MathHelper.floor(ControlledEntity.this.posZ));
        }

        @Override
        public World getWorld() {
            return ControlledEntity.this.world;
        }
    };

    /**
     * Value of ticksExisted at the last time the rail ran the logic.
     */
    public int lastSyncTick = 0;

    public ControlledEntity(World world) {
        super(world);
    }

    public ControlledEntity(World world, double x, double y, double z) {
        super(world, x, y, z);
    }

    @Override
    public void initDataWatcher() {
        super.initDataWatcher();
        // Both slots start as empty strings and must be registered here before any updateObject
        // call on 23 or 24.
        this.getDataWatcher().addObject(23, "");
        this.getDataWatcher().addObject(24, "");
    }

    @Override
    public void readAdditional(DataComponent nbt) {
        super.readAdditional(nbt);
        this.spawnPayload.readFromNBT(nbt);
        // Pushed after readFromNBT so the watcher holds the loaded command and output rather than
        // the empty defaults.
        this.getDataWatcher().updateObject(23, this.getCommandLogic().getCommand());
        this.getDataWatcher().updateObject(24, TextSerialization.SERIALIZER.serialize(this.getCommandLogic().getLastOutput()));
    }

    @Override
    public void writeAdditional(DataComponent nbt) {
        super.writeAdditional(nbt);
        this.spawnPayload.writeToNBT(nbt);
    }

    @Override
    public int getMinecartType() {
        return 6;
    }

    @Override
    public Block2 getDefaultDisplayTile() {
        return Blocks.COMMAND_BLOCK;
    }

    public CommandLogic getCommandLogic() {
        return this.spawnPayload;
    }

    public CommandLogic getSpawnPayload() {
        return this.getCommandLogic();
    }

    @Override
    public void onActivatorRail(int x, int y, int z, boolean powered) {
        // If the logic last ran at tick 100, a powered rail at tick 103 is skipped (3 < 4), and
        // one at tick 104 runs it and sets lastSyncTick to 104.
        if (powered && this.ticksExisted - this.lastSyncTick >= 4) {
            this.getCommandLogic().interact(this.world);
            this.lastSyncTick = this.ticksExisted;
        }

    }

    @Override
    public boolean interactWith(PlayerEntity2 player)
    {
        if (this.world.isRemote) {
            player.onTradeOpen(this.getCommandLogic());
        }

        return super.interactWith(player);
    }

    @Override
    public void onDataChanged(int index) {
        super.onDataChanged(index);
        if (index == 24) {
            // A string that fails to deserialize is dropped silently, and the logic keeps its
            // previous output.
            try {
                this.spawnPayload.setLastOutput(TextSerialization.SERIALIZER.deserialize(this.getDataWatcher().getWatchableObjectString(24)));
            } catch (Throwable e) {
            }
        } else if (index == 23) {
            this.spawnPayload.setCommand(this.getDataWatcher().getWatchableObjectString(23));
        }

    }

    @Override
    public Packet getExtraFlags() {
        return null;
    }

    @Override
    public boolean canBeRidden() {
        return super.canBeRidden();
    }

    @Override
    public void setInUse(boolean inUse) {
        super.setInUse(inUse);
    }
}
