/*
 * Encodes a gun upgrade request at a table. write puts six 4-byte ints in a fixed order: table,
 * gun, level, cost, slot and value, 24 bytes in all. The no-argument constructor is private and
 * reachable only through create. read consumes nothing and handle throws, so only the sending side
 * is supported.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public class GunTableUpgradePacket extends Packet {

    private int tableId;

    private int gunId;
    private int upgradeLevel;
    private int upgradeCost;
    private int upgradeSlot;
    private int upgradeValue;

    private GunTableUpgradePacket(){}

    public GunTableUpgradePacket(int tableId, int gunId, int upgradeLevel, int upgradeCost, int upgradeSlot,int upgradeValue) {
        this.tableId = tableId;
        this.gunId = gunId;
        this.upgradeLevel = upgradeLevel;
        this.upgradeCost = upgradeCost;
        this.upgradeSlot = upgradeSlot;
        this.upgradeValue = upgradeValue;
    }


    @Override
    public ByteBuf write(ByteBuf data) {
        // Field order here is the wire layout; the receiver must read the six ints in this same
        // sequence.
        data.writeInt(this.tableId);
        data.writeInt(this.gunId);
        data.writeInt(this.upgradeLevel);
        data.writeInt(this.upgradeCost);
        data.writeInt(this.upgradeSlot);
        data.writeInt(this.upgradeValue);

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
        return PacketType.GUN_TABLE_UPGRADE;
    }

    public static Packet create(){
        return new GunTableUpgradePacket();
    }

}
