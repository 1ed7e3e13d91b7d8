/*
 * Runs bytes from Netty buffers through a javax.crypto Cipher using update only, so the cipher
 * carries its state from one call to the next. Two scratch arrays are kept, only ever grown, and
 * reused by every call, so an array returned by copyReadable holds valid data only until the next
 * call on the same instance.
 */
package unnamed;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;

import javax.crypto.Cipher;
import javax.crypto.ShortBufferException;

public class CipherCodec
{
    public Cipher cipher;
    public byte[] inputBuffer = new byte[0];
    public byte[] outputBuffer = new byte[0];

    public CipherCodec(Cipher cipher)
    {
        this.cipher = cipher;
    }

    /** Copies all readable bytes into the reusable input buffer, growing it when needed. */
    public byte[] copyReadable(ByteBuf buf)
    {
        int readable = buf.readableBytes();

        if (this.inputBuffer.length < readable)
        {
            // The array is never shrunk, so after growth it can be longer than readable; bytes
            // past readable are left over from earlier calls.
            this.inputBuffer = new byte[readable];
        }

        // This consumes the input: buf's reader index advances by readable.
        buf.readBytes(this.inputBuffer, 0, readable);
        return this.inputBuffer;
    }

    public ByteBuf encryptToBuffer(ChannelHandlerContext context, ByteBuf buf)
            throws ShortBufferException
    {
        int readable = buf.readableBytes();
        byte[] input = this.copyReadable(buf);
        ByteBuf result = context.alloc().heapBuffer(this.cipher.getOutputSize(readable));
        // update writes straight into the heap buffer's backing array at its offset, and the byte
        // count it returns becomes the writer index, which marks the ciphertext as readable.
        result.writerIndex(this.cipher.update(input, 0, readable, result.array(), result.arrayOffset()));
        return result;
    }

    public void encrypt(ByteBuf buf, ByteBuf buf1) throws ShortBufferException
    {
        int readable = buf.readableBytes();
        byte[] input = this.copyReadable(buf);
        int outputSize = this.cipher.getOutputSize(readable);

        if (this.outputBuffer.length < outputSize)
        {
            this.outputBuffer = new byte[outputSize];
        }

        buf1.writeBytes(this.outputBuffer, 0, this.cipher.update(input, 0, readable, this.outputBuffer));
    }
}
