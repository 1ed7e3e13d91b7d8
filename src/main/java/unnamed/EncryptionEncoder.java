/*
 * A Netty outbound encoder that encrypts each outgoing ByteBuf with its CipherCodec and appends
 * the cipher's output to the encoder's output buffer.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

import javax.crypto.Cipher;
import javax.crypto.ShortBufferException;

public class EncryptionEncoder extends MessageToByteEncoder
{
    public CipherCodec codec;

    public EncryptionEncoder(Cipher cipher)
    {
        this.codec = new CipherCodec(cipher);
    }

    public void encrypt(ChannelHandlerContext context, ByteBuf in, ByteBuf out) throws ShortBufferException
    {
        this.codec.encrypt(in, out);
    }

    public void encode(ChannelHandlerContext context, Object msg, ByteBuf out) throws ShortBufferException
    {
        // Casting means any message that is not a ByteBuf throws ClassCastException here.
        this.encrypt(context, (ByteBuf)msg, out);
    }
}
