/*
 * When sent, it writes only the message string. When read, it takes a success flag and a text into
 * its Result and shows the text as a translated notification, unless the text contains the success
 * message key.
 */
package unnamed;

import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;

import javax.annotation.Nullable;

public class TradeInviteResultPacket implements PacketValue {

    /**
     * A single Result is created per packet and refilled by each readFrom, so getResult returns
     * the same object every time.
     */
    private final TradeInviteResultPacket.Result result = new Result();
    private String message;

    public TradeInviteResultPacket() {}

    public TradeInviteResultPacket(String message) {
        this.message = message;
    }

    @Override
    public void writeTo(ByteBufOutputStream buf) throws IOException {
        // message is null after the no-argument constructor, and writeUTF throws on null, so it
        // must be set before sending.
        buf.writeUTF(message);
    }

    @Override
    public void readFrom(PacketBuffer buf) throws IOException {
        boolean success = buf.readBoolean();
        String message = buf.readUTF();
        this.result.success = success;
        this.result.text = message;
        // Texts that contain the success key show nothing; any other text is passed through
        // Translations.format and then String.format.
        if (!message.contains("responseTradeInviteResultSuccessMessage")) {
            MetrocraftMod.getAssetLoader().add(
                    new Notification(String.format(Translations.format(message)))
            );
        }
    }

    @Nullable
    public Result getResult() {
        return result;
    }

    @Nullable
    @Override
    public Object getValue() {
        // Exposes the Result to callers that only know PacketValue.
        return this.getResult();
    }

    public static class Result {
        private boolean success;
        private String text;
    }
}
