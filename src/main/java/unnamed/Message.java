package unnamed;

import io.netty.buffer.ByteBuf;

/**
 * A typed message of a channel: it writes its own fields to the payload and reads them back.
 */
public interface Message {

    /**
     * Must read the fields in exactly the order toBytes writes them.
     */
    void fromBytes(ByteBuf buf);

    void toBytes(ByteBuf buf);
}
