package unnamed;

import io.netty.buffer.ByteBuf;

import ru.cazmusw.GameClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Incoming-only packet: an outpost's casino reward. It writes nothing; read opens the reward list
 * with the items, their names, prices and groups it parses.
 */
public class OutpostRewardPacket extends Packet {
   private OutpostRewardPacket() {
   }

   @Override
   public ByteBuf write(ByteBuf buff) {
      return buff;
   }

   @Override
   public void handle(ByteBuf buff) {
      throw new UnsupportedOperationException("Not supported yet.");
   }

   @Override
   public Packet read(ByteBuf buff) {
      // Items are keyed by ItemStack, so the map relies on ItemStack's equals and hashCode.
      HashMap<ItemStack, String> itemNames = new HashMap();
      ItemStack lastItem = new ItemStack();
      // Counts are signed bytes, so a value above 127 reads as negative and its loop does not run.
      byte itemCount = buff.readByte();

      byte nameCount;
      for(nameCount = 0; nameCount < itemCount; ++nameCount) {
         ItemStack item = ItemIO.readItem(buff);
         // The stack size is forced to 1 so items with different counts are treated the same as
         // keys.
         item.stackSize = 1;
         String name = PacketIO.readString(buff);
         lastItem = item;
         itemNames.put(item, name);
      }

      HashMap<String, Float> namePrices = new HashMap();
      nameCount = buff.readByte();

      for(byte i = 0; i < nameCount; ++i) {
         namePrices.put(PacketIO.readString(buff), buff.readFloat());
      }

      HashMap<ItemStack, List<String>> itemsPerItem = new HashMap();
      byte itemPerCount = buff.readByte();

      for(byte i = 0; i < itemPerCount; ++i) {
         // The item still has to be read to advance the buffer even though it is not kept.
         ItemIO.readItem(buff);
         List<String> v = new ArrayList<>();
         byte vCount = buff.readByte();

         for(byte j = 0; j < vCount; ++j) {
            v.add(PacketIO.readString(buff));
         }

         // Each list is stored under the last item from the first section, so later entries
         // overwrite earlier ones.
         itemsPerItem.put(lastItem, v);
      }

      // The reward list rolls past the items and stops on the last one read, the reward.
      GameClient.getInstance().displayScreen(new RewardListScreen(itemNames, namePrices, itemsPerItem, lastItem));
      return this;
   }

   @Override
   public Enum<?> getType() {
      return PacketType.OUTPOST_SEND_CASINO_REWARD;
   }

    public static Packet create() {
        return new OutpostRewardPacket();
    }
}
