package unnamed;

import io.netty.buffer.ByteBuf;

/**
 * A piece of another player's speech sent by the server on the voice chat channel: the speaker's
 * entity id and one encoded audio frame. A frame of no bytes marks the end of the speech.
 */
public class VoiceMessages implements Message {
    public int entityId;
    public byte[] data;

    public VoiceMessages() {
    }

    public VoiceMessages(int entityId, byte[] data) {
        this.entityId = entityId;
        this.data = data;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        this.entityId = buf.readInt();
        // The frame is laid out as the entity id int, then a byte count int, then that many bytes.
        // toBytes writes the same order.
        this.data = new byte[buf.readInt()];
        buf.readBytes(this.data);
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(this.entityId);
        buf.writeInt(this.data.length);
        buf.writeBytes(this.data);
    }

    /**
     * Hands the frame to the speaker playback of that entity at full volume, or ends its speech.
     */
    public static class Handler implements MessageHandler<VoiceMessages, Message> {
        @Override
        public Message onMessage(VoiceMessages message, MessageContext ctx) {
            // An empty frame ends the speaker's speech instead of playing silence.
            if (message.data.length == 0) {
                MicRecorderManager.recorder.sendEnd(message.entityId);
            } else {
                // 100 is the full playback volume.
                MicRecorderManager.recorder.sendAudio(message.entityId, message.data, 100, FlagMap.create());
            }
            return null;
        }
    }
}
