package unnamed;

/**
 * The ender chest in the world: counts the players that have it open and swings its lid; the items
 * themselves live in each player's InventoryEnderChest.
 */
public class TileEntityEnderChest extends TileEntity {

    public float lidAngle;
    public float prevLidAngle;
    public int numPlayersUsing;

    @Override
    public void updateEntity() {
        // The previous angle is kept so that frames can interpolate between ticks.
        this.prevLidAngle = this.lidAngle;
        if (this.numPlayersUsing > 0 && this.lidAngle < 1.0F) {
            // The lid moves 0.1 per tick, so it opens or closes fully in 10 ticks.
            this.lidAngle = Math.min(1.0F, this.lidAngle + 0.1F);
        } else if (this.numPlayersUsing == 0 && this.lidAngle > 0.0F) {
            this.lidAngle = Math.max(0.0F, this.lidAngle - 0.1F);
        }
    }

    /**
     * Event 1 carries the number of players that have the chest open.
     */
    @Override
    public boolean receiveClientEvent(int id, int param) {
        if (id == 1) {
            this.numPlayersUsing = param;
            return true;
        }
        return super.receiveClientEvent(id, param);
    }

    public void openChest() {
        ++this.numPlayersUsing;
        // Event 1 carries the new count to receiveClientEvent.
        this.world.sendBlockEvent(this.xCoord, this.yCoord, this.zCoord, 1, this.numPlayersUsing);
    }

    public void closeChest() {
        --this.numPlayersUsing;
        this.world.sendBlockEvent(this.xCoord, this.yCoord, this.zCoord, 1, this.numPlayersUsing);
    }

    /**
     * Usable while this tile is still at its place and the player is within 8 blocks of its centre.
     */
    public boolean canBeUsed(PlayerEntity2 player) {
        // The identity check rejects a tile that was removed or replaced; 64 is 8 squared.
        return this.world.getTileEntity(this.xCoord, this.yCoord, this.zCoord) == this
                && player.getDistanceSq(this.xCoord + 0.5D, this.yCoord + 0.5D, this.zCoord + 0.5D) <= 64.0D;
    }
}
