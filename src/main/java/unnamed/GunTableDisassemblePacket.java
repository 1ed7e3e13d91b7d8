/*
 * Encodes a request to disassemble a gun at a table. write puts tableId and then gunId as two
 * 4-byte ints, 8 bytes in all. read consumes no bytes and handle throws, so this class only serves
 * the sending side.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public class GunTableDisassemblePacket extends Packet {
    private int tableId;
    private int gunId;

    /**
     * Used by create; both ids stay 0 until set by the other constructor.
     */
    public GunTableDisassemblePacket() {
    }

    public GunTableDisassemblePacket(int tableId, int gunId) {
        this.tableId = tableId;
        this.gunId = gunId;
    }

    @Override
    public ByteBuf write(ByteBuf data) {
        data.writeInt(this.tableId);
        data.writeInt(this.gunId);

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
        return PacketType.GUN_TABLE_DISASSEMBLE;
    }

    public static Packet create() {
        return new GunTableDisassemblePacket();
    }
}
