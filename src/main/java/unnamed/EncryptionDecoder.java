package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToMessageDecoder;

import java.util.List;

import javax.crypto.Cipher;

/**
 * Deciphers the bytes that arrive once the connection is encrypted; the counterpart of
 * EncryptionEncoder.
 */
public class EncryptionDecoder extends MessageToMessageDecoder<ByteBuf> {

    public CipherCodec codec;

    public EncryptionDecoder(Cipher cipher) {
        // The cipher is wrapped once, so every buffer on this connection passes through the same
        // codec in arrival order.
        this.codec = new CipherCodec(cipher);
    }

    @Override
    protected void decode(ChannelHandlerContext context, ByteBuf in, List<Object> out) throws Exception {
        // One output buffer is produced for each buffer that arrives.
        out.add(this.codec.encryptToBuffer(context, in));
    }
}
