/*
 * Decodes one sound zone from the packet's NBT payload and adds it straight to ZoneRegistry when
 * the packet is read.
 */
package unnamed;

import java.io.IOException;

public class AddAmbientSoundPacket implements PacketReader {
    public SoundZone sound;

    public AddAmbientSoundPacket() {

    }

    public AddAmbientSoundPacket(SoundZone sound) {
        this.sound = sound;
    }

    @Override
    public void readFrom(PacketBuffer buffer) throws IOException {
        ZoneRegistry.add(SoundZone.loadFromNbt(buffer.readNbt()));
    }
}
