/*
 * Replaces the MAIL handler's letter list with the one in the buffer. read clears the list and
 * reads a letter count. For each letter it reads the attachments first, then the id, recipient,
 * sender, title, text, money and timestamp, and adds the finished Letter. write sends nothing.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PostListPacket extends Packet {

    @Override
    public ByteBuf write(ByteBuf buffer) {
        return buffer;
    }


    @Override
    public void handle(ByteBuf byteBuf) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Packet read(ByteBuf buf) {
        MailBox mailBox = (MailBox) ClientManagers.MAIL.getHandler();
        // Clearing first means the list afterwards holds exactly the letters in this packet. A
        // count of 0 leaves it empty.
        mailBox.getLetters().clear();
        int count = buf.readInt();

        for (int i = 0; i < count; ++i) {
            // On the wire, attachments come before the other fields of each letter, so they are
            // read ahead of the chain below.
            List<ItemStack> attachments = new ArrayList<>();
            int attachmentsCount = buf.readInt();
            for (int j = 0; j < attachmentsCount; ++j) {
                attachments.add(ItemIO.read(buf));
            }

            // The chained setters run in order, so the reads follow wire order: the id string,
            // four strings, an int and then a long. UUID.fromString throws
            // IllegalArgumentException on a malformed id.
            Letter letter = Letter.create().setAttachments(attachments)
                    .setId(UUID.fromString(PacketIO.readString(buf)))
                    .setRecipient(PacketIO.readString(buf))
                    .setSender(PacketIO.readString(buf))
                    .setTitle(PacketIO.readString(buf))
                    .setText(PacketIO.readString(buf))
                    .setMoney(buf.readInt())
                    .setTimestamp(buf.readLong());

            mailBox.getLetters().add(letter);
        }

        return this;
    }

    @Override
    public Enum<?> getType() {
        return PacketType.POST_LIST;
    }

    public static Packet create() {
        return new PostListPacket();
    }
}
