/*
 * Carries one chat line together with a channel ordinal. writeTo writes the int first and then the
 * UTF string, and readFrom reads them back in the same order. readFrom then parses the string as a
 * JSON chat component and adds it to that channel's scroller in the shared chat state.
 */
package unnamed;

import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;

public class ChannelSwitchMessage implements PacketReader, PacketWriter {
    private String channelName;
    private int channelOrdinal;

    public ChannelSwitchMessage(String name, int ordinal) {
        this.channelName = name;
        this.channelOrdinal = ordinal;
    }

    /**
     * Leaves both fields at their defaults; readFrom does not use them and works only from the
     * buffer.
     */
    public ChannelSwitchMessage() {
    }

    public void readFrom(PacketBuffer buffer) throws IOException {
        int channelIndex = buffer.readInt();
        String registryKey = buffer.readUTF();
        // An ordinal outside the range of ChatScope.values() throws ArrayIndexOutOfBoundsException
        // before any message is added.
        ChatScope channel = ChatScope.values()[channelIndex];
        ChatComponent message = ChatComponent.JsonHierarchyValueSerializer.fromJson(registryKey);

        // Any message on a channel other than LOCATION is also copied into LOCATION. A LOCATION
        // message skips this step, so it is added only once below.
        if (channel != ChatScope.LOCATION) {
            ChatMod.instance.getChatState().addMessage(message, ChatScope.LOCATION);
        }

        ChatMod.instance.getChatState().addMessage(message, channel);
    }

    public void writeTo(ByteBufOutputStream stream) throws IOException {
        stream.writeInt(this.channelOrdinal);
        stream.writeUTF(this.channelName);
    }
}
