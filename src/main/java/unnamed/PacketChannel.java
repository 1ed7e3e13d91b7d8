/*
 * Runs request and response messaging over the mod channel. send registers the packet under the
 * lowest free request id, writes its type id, that request id and its body, then dispatches it.
 * writeExtra reads incoming data; for a request type, handleResponse uses the echoed id to find
 * the pending packet, lets it parse the reply and stores its value. sendRequest polls the response
 * map on a two-thread pool and completes with that value, or with null after two seconds. Each map
 * has its own lock, and the one nested lock takes requests before responses.
 */
package unnamed;

import gnu.trove.map.hash.TIntObjectHashMap;

import io.netty.buffer.ByteBufOutputStream;
import io.netty.buffer.Unpooled;

import java.io.IOException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class PacketChannel extends ModCore {
   /**
    * With zero delay the waiting task polls without sleeping.
    */
   private static final long NO_DELAY = 0L;
   /**
    * How long a request waits for its reply before it is dropped and the future completes with
    * null.
    */
   private static final long TIMEOUT_MILLIS = 2000L;
   /**
    * Packets still awaiting replies, keyed by request id.
    */
   private final TIntObjectHashMap<PacketSerializable> requests = new TIntObjectHashMap();
   /**
    * Parsed reply values not yet taken by their waiter, keyed by request id.
    */
   private final TIntObjectHashMap<Object> responses = new TIntObjectHashMap();
   /**
    * At most two waits poll at once; further requests queue until a thread frees.
    */
   private final ExecutorService executor = Executors.newFixedThreadPool(2);
   private final DebugMod debugger2;

   public PacketChannel(PacketRegistry registry) {
      super(registry);
      this.debugger2 = (DebugMod)ClientManagers.DEBUG.getHandler();
   }

   @Override
   public void writeExtra(PacketBuffer buffer) {
      // In debug mode the debug handler consumes the whole buffer instead.
      if (this.debugger2.isDebugEnabled()) {
         this.debugger2.readPacket(buffer, this);
      } else {
         try {
            // Incoming data starts with the packet type id; if createPacket returns null, the rest
            // is dropped without a message.
            int packetId = buffer.readInt();
            PacketDataWriter packet = this.createPacket(packetId);
            if (packet != null) {
               try {
                  // PacketSerializable is tested first, so a type implementing both interfaces is
                  // handled as a reply, not as a plain incoming message.
                  if (packet instanceof PacketSerializable) {
                     this.handleResponse(buffer);
                  } else if (packet instanceof PacketReader) {
                     ((PacketReader)packet).readFrom(buffer);
                  }
               } catch (Throwable e) {
                  // Errors from one packet are logged and swallowed, so they do not propagate out
                  // of writeExtra.
                  this.logger.warning("An error has occurred during executing a packet " + packetId + "#" + packet);
                  e.printStackTrace();
               }
            }
         } catch (IOException e) {
            e.printStackTrace();
         }

      }
   }

   public void handleResponse(PacketBuffer buffer) {
      try {
         // The response id is removed from requests before parsing; nextId reuses it once no
         // stored response remains for it.
         int id = buffer.readInt();
         PacketSerializable requestPacket;
         synchronized(this.requests) {
            requestPacket = this.requests.remove(id);
         }

         // A reply whose id has no pending request is ignored and its body is left unread.
         if (requestPacket != null) {
            requestPacket.readFrom(buffer);
            // Only PacketValue packets store a value for a waiter; other packets just parse the
            // reply.
            if (requestPacket instanceof PacketValue) {
               synchronized(this.responses) {
                  this.responses.put(id, ((PacketValue)requestPacket).getValue());
               }
            }
         }
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

   public int send(PacketSerializable packet) {
      try {
         // The packet type id is looked up first, so an unregistered packet takes no request id.
         int packetId = this.getPacketId((PacketDataWriter)packet);
         int id = this.nextId();
         synchronized(this.requests) {
            // The packet is registered before it is written and dispatched, so a reply that
            // arrives quickly still finds it.
            this.requests.put(id, packet);
         }

         ByteBufOutputStream outputStream = new ByteBufOutputStream(Unpooled.buffer());
         outputStream.writeInt(packetId);
         outputStream.writeInt(id);
         packet.writeTo(outputStream);
         this.dispatch(outputStream);
         return id;
      } catch (IOException e) {
         // nextId never issues 0, so 0 signals that no request went out.
         return 0;
      }
   }

   public <T> PacketResponse<T> send(PacketValue<T> packet) {
      // Wraps the polling future from requestAsync.
      return PacketResponse.of(this.requestAsync(packet));
   }

   public <T> PacketResponse<T> sendPacket(PacketValue<T> packet) {
      return this.send(packet);
   }

   public void sendPacket(PacketWriter packet) {
      this.send(packet);
   }

   public <T> MainThreadResult<T> request(PacketValue<T> packet) {
      // Wraps the same polling future in MainThreadResult instead of PacketResponse.
      return new MainThreadResult<>(this.requestAsync(packet));
   }

   public <T> CompletableFuture<T> requestAsync(PacketValue<T> packet) {
      return this.sendRequest(packet, NO_DELAY);
   }

   public <T> CompletableFuture<T> sendRequest(PacketValue<T> packet, long delay) {
      // The request is sent on the calling thread; only the wait runs on the pool.
      int id = this.send((PacketSerializable)packet);
      return CompletableFuture.supplyAsync(() -> {
         long startTime = System.currentTimeMillis();

         while(true) {
            synchronized(this.responses) {
               if (this.responses.containsKey(id)) {
                  // The reply is removed as it is returned, so each reply reaches exactly one
                  // waiter.
                  return (T) this.responses.remove(id);
               }
            }

            // Both entries are removed, so the id can be issued again and this caller gets null
            // even if a reply arrives later.
            if (System.currentTimeMillis() - startTime >= TIMEOUT_MILLIS) {
               synchronized(this.requests) {
                  this.requests.remove(id);
               }
               synchronized(this.responses) {
                  this.responses.remove(id);
               }
               return null;
            }

            // With delay 0 the loop spins without pausing until a reply or the timeout.
            if (delay > 0L) {
               try {
                  TimeUnit.MILLISECONDS.sleep(delay);
               } catch (InterruptedException e) {
                  e.printStackTrace();
               }
            }
         }
      }, this.executor);
   }

   /**
    * Lowest unused id, starting at 1; ids come back into use once a response is taken or its wait times out.
    */
   private int nextId() {
      int id = 1;
      synchronized(this.requests) {
         while(true) {
            // An id is free only when it is neither pending nor holding an unread reply; for
            // example, with 1 and 2 pending and a reply stored under 3, the result is 4.
            if (!this.requests.containsKey(id)) {
               synchronized(this.responses) {
                  if (!this.responses.containsKey(id)) {
                     break;
                  }
               }
            }

            ++id;
         }
      }

      return id;
   }
}
