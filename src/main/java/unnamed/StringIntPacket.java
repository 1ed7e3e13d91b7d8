/*
 * Round-trip packet that sends an int id and reads back a string. The string is stored in name and
 * returned by both getName and getValue.
 */
package unnamed;

import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;

import javax.annotation.Nullable;

public class StringIntPacket implements PacketValue {
    /**
     * Stays null until readFrom runs.
     */
    String name;
    int id;

    public StringIntPacket() {}

    public StringIntPacket(int id) {
        this.id = id;
    }

    @Override
    public void writeTo(ByteBufOutputStream out) throws IOException {
        out.writeInt(this.id);
    }

    @Override
    public void readFrom(PacketBuffer input) throws IOException {
        this.name = input.readUTF();
    }

    @Nullable
    public String getName() {
        return this.name;
    }

    @Override
    @Nullable
    public Object getValue() {
        return getName();
    }
}
