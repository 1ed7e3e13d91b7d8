/*
 * Outbound packet that carries a single report string. write encodes reportText through
 * PacketIO.writeString. read returns the packet unchanged and handle throws. createEmpty builds an
 * instance with no text.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public class ReportPacket extends Packet {

    public String reportText;

    private ReportPacket() {
    }


    public ReportPacket(String reportText) {
        this.reportText = reportText;
    }

    @Override
    public ByteBuf write(ByteBuf buffer) {
        PacketIO.writeString(buffer, reportText);
        return buffer;
    }

    @Override
    public void handle(ByteBuf buffer) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Packet read(ByteBuf buf) {
        return this;
    }

    @Override
    public Enum<?> getType() {
        return PacketType.SEND_REPORT_PACKET;
    }

    public static Packet createEmpty() {
        return new ReportPacket();
    }
}
