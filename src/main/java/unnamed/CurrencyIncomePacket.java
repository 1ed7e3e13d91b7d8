/*
 * Packet for receiving only. read takes a count and then that many pairs of reward-type ordinal
 * and amount, and posts one event for each pair on the shared event bus. write sends nothing, and
 * handle throws.
 */
package unnamed;

import io.netty.buffer.ByteBuf;

public class CurrencyIncomePacket extends Packet {
   public static Packet create() {
      return new CurrencyIncomePacket();
   }

   @Override
   public ByteBuf write(ByteBuf buf) {
      return buf;
   }

   @Override
   public void handle(ByteBuf buf) {
      throw new UnsupportedOperationException("Not supported yet.");
   }

   @Override
   public Packet read(ByteBuf buf) {
      int mapSize = buf.readInt();

      for (int i = 0; i < mapSize; i++) {
         int r = buf.readInt();
         int v = buf.readInt();
         RewardType type = RewardType.values()[r];
         // Both clan types post a LevelledEffect with the amount, so a listener cannot tell them
         // apart by class.
         if (type == RewardType.CLAN_CURRENCY) {
            EventBus2.bus.post(new LevelledEffect(v));
         }

         if (type == RewardType.CLAN_EXPERIENCE) {
            EventBus2.bus.post(new LevelledEffect(v));
         }

         if (type == RewardType.EXPERIENCE) {
            EventBus2.bus.post(new BundleIdHolder(v));
         }

         if (type == RewardType.MONEY) {
            EventBus2.bus.post(new CapacityEffect(v));
         }
      }

      return this;
   }

   @Override
   public Enum<?> getType() {
      return PacketType.CURRENCY_INCOME;
   }
}
