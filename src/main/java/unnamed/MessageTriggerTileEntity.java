/*
 * Tile entity created by MessageTriggerBlock, adding nothing to TileEntity.
 */
package unnamed;

public class MessageTriggerTileEntity extends TileEntity {
}
