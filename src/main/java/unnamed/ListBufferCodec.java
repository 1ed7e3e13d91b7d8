/*
 * Contract for objects that encode themselves and read or write an item list through a Netty
 * ByteBuf.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public interface ListBufferCodec  {
    void encode(ByteBuf buf);
    void readItems(ByteBuf buf);
    void writeItems(ByteBuf buf);
}
