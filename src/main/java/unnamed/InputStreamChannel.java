/*
 * Adapts an InputStream to an interruptible ReadableByteChannel. Each read copies the stream
 * through a reusable byte array into the target buffer in chunks of at most 8192 bytes.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.spi.AbstractInterruptibleChannel;

public class InputStreamChannel extends AbstractInterruptibleChannel implements ReadableByteChannel {
   private final InputStream inputStream;
   private static final int BUFFER_SIZE = 8192;
   /**
    * Starts empty and grows to the largest chunk size requested so far, then is reused across
    * reads.
    */
   private byte[] buffer = new byte[0];

   public InputStreamChannel(InputStream inputstream) {
      this.inputStream = inputstream;
   }

   @Override
   public int read(ByteBuffer bytebuffer) throws IOException {
      if(!this.isOpen()) {
         throw new ClosedChannelException();
      } else {
         int remaining = bytebuffer.remaining();
         int total = 0;
         int bytesRead = 0;

         while(total < remaining) {
            int chunkSize = Math.min(remaining - total, BUFFER_SIZE);
            if(this.buffer.length < chunkSize) {
               this.buffer = new byte[chunkSize];
            }

            // After the first chunk, only keep reading while data is available without blocking
            if(total > 0 && this.inputStream.available() <= 0) {
               break;
            }

            try {
               // begin and end bracket the blocking read so that an interrupt can close the
               // channel.
               this.begin();
               bytesRead = this.inputStream.read(this.buffer, 0, chunkSize);
            } finally {
               this.end(bytesRead > 0);
            }

            if(bytesRead < 0) {
               break;
            }

            total += bytesRead;
            bytebuffer.put(this.buffer, 0, bytesRead);
         }

         // Returns -1 only when the stream ended before any byte was read. A partial read followed
         // by end of stream returns the bytes already copied.
         if(bytesRead < 0 && total == 0) {
            return -1;
         } else {
            return total;
         }
      }
   }

   @Override
   protected void implCloseChannel() throws IOException {
      this.inputStream.close();
   }
}
