/*
 * Encodes a gun repair request at a table. write puts four 4-byte ints in a fixed order: table,
 * gun, repair amount, repair cost, 16 bytes in all. read returns the packet without consuming
 * bytes and handle throws, so only the sending side is supported.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public class GunTableRepairPacket extends Packet {

    private int tableId;
    private int gunId;
    private int repairAmount;
    private int repairCost;

    public GunTableRepairPacket(int tableId, int gunId, int repairAmount, int repairCost) {
        this.tableId = tableId;
        this.gunId = gunId;
        this.repairAmount = repairAmount;
        this.repairCost = repairCost;
    }

    public GunTableRepairPacket() {
    }

    @Override
    public ByteBuf write(ByteBuf data) {
        // The write order is the wire layout; reordering these calls changes which value the
        // receiver reads in each position.
        data.writeInt(this.tableId);
        data.writeInt(this.gunId);
        data.writeInt(this.repairAmount);
        data.writeInt(this.repairCost);

        return data;
    }

    @Override
    public void handle(ByteBuf data) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Packet read(ByteBuf data) {
        return this;
    }

    @Override
    public Enum<?> getType() {
        return PacketType.GUN_TABLE_REPAIR;
    }

    public static Packet create() {
        return new GunTableRepairPacket();
    }
}
